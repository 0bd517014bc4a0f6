/*
 * Renders the action bar under one group-buy order in a list and carries out what its two buttons
 * stand for. setData reads the order's status, group-finish flag and delivery type, then sets each
 * button's label, visibility and a string tag, and writes a status label into a TextView the
 * caller supplies. OnClick reads only those tags, so setData must run before any click. Each
 * action opens another screen with an Intent, shows a dialog, or starts a presenter or network
 * request whose success callback comes back into this view. Successful cancel and receipt post a
 * GroupOrderEvent on RxBus instead of redrawing the bar here.
 */
package app.zalletix.zpage.order.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.model.javabean.GroupInfoBean;
import app.zalletix.model.javabean.order.CommodityInfo;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderCancleBeanRequest;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.order.OrderReceiptGoodsPresenter;
import app.zalletix.presenter.order.OrderReceiptGoodsView;
import app.zalletix.presenter.order.contact.OrderCancelContact;
import app.zalletix.presenter.order.presenter.OrderCancelOrderPresenter;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.order.group.event.GroupOrderEvent;
import app.zalletix.zpage.pay.PayActivity;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.FastClickAvoider;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @des拼团订单列表  操作
 */
public class GroupOrderActionView extends RelativeLayout implements OrderReceiptGoodsView, OrderCancelContact.View {
    /**
     * Kept from construction and cast to Activity or BaseActivity by several actions, so those
     * actions expect the view to be created with an activity context.
     */
    private Context mContext;
    @BindView(R.id.tv_group_action_left)
    TextView tvLeft;
    @BindView(R.id.tv_group_action_main)
    TextView tvMain;
    private SharePopDialog sharePopDialog;
    /**
     * Order from the last setData call. Every action except invite reads it without a null check,
     * so setData must come first.
     */
    private OrderBeanRequest.ListBean orderBean;

    /**
     * Both presenters are created lazily the first time their action is tapped, then reused. This
     * view is passed in as their callback target.
     */
    private OrderReceiptGoodsPresenter receiptGoodsPresenter;
    private OrderCancelOrderPresenter orderCancelOrderPresenter;

    /**
     * One guard per view, shared by both buttons, so a quick second tap on either button is
     * dropped.
     */
    private FastClickAvoider mFastClickAvoider;

    /**
     * All three constructors store the context and call initView, so the bound buttons exist
     * whichever constructor builds the view.
     */
    public GroupOrderActionView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public GroupOrderActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public GroupOrderActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mFastClickAvoider = new FastClickAvoider();
        // Inflating with this view as parent attaches the layout's children to it and returns this
        // view. The bind call that follows then fills the @BindView fields from those children, so
        // it must come after the inflate.
        View view = LayoutInflater.from(mContext).inflate(R.layout.action_group_order_list, this);
        // 绑定ButterKnife
        ButterKnife.bind(view, this);
    }

    /**
     * Maps status plus groupFinish, and for shipping states deliveryType, to button labels and
     * tags. For example, status 5, groupFinish 1, deliveryType 1 shows left "confirm receipt"
     * tagged goods and main "order again" tagged again, with status text "awaiting receipt".
     * tvStatus may be null, in which case only the buttons change.
     */
    public void setData(OrderBeanRequest.ListBean orderBean, TextView tvStatus) {
        this.orderBean = orderBean;
        int status = orderBean.getOrderStatus();
        int groupFinish = orderBean.getGroupFinish();
        int deliveryType = orderBean.getDeliveryType();

        // Status 1 is unpaid. The bar offers cancel and pay.
        if (status == 1) {
            //待付款
            setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvMain.setVisibility(View.VISIBLE);

            tvLeft.setText("取消订单");
            tvMain.setText("去付款");
            tvLeft.setTag("cancel");
            tvMain.setTag("pay");
            if (tvStatus != null) {
                tvStatus.setText("待支付");
            }

        } else if (status == 3 && groupFinish == 0) {
            //待分享
            setVisibility(View.VISIBLE);
            // Status 3 with groupFinish 0 means the group is not yet complete, so only the invite
            // button is shown.
            tvLeft.setVisibility(View.GONE);
            tvMain.setVisibility(View.VISIBLE);

            tvMain.setText("邀请好友");
            tvMain.setTag("invite");
            if (tvStatus != null) {
                tvStatus.setText("待分享");
            }

        } else if ((status == 3 || status == 5) && groupFinish == 1) {
            //进行中
            setVisibility(View.VISIBLE);

            // Delivery type 1 is shipping. Status 3 shows only reorder, and status 5 adds confirm
            // receipt. The left tag is set to goods in both cases, but the left button is visible
            // only for status 5.
            if (deliveryType == 1) {
                //物流
                if (status == 3) {
                    tvLeft.setVisibility(View.GONE);
                    tvMain.setVisibility(View.VISIBLE);
                    tvMain.setText("再来一单");
                } else {
                    tvLeft.setVisibility(View.VISIBLE);
                    tvMain.setVisibility(View.VISIBLE);
                    tvLeft.setText("确认收货");
                    tvMain.setText("再来一单");
                }
                tvLeft.setTag("goods");
                tvMain.setTag("again");

                if (tvStatus != null) {
                    if (status == 3) {
                        tvStatus.setText("待发货");
                    } else {
                        tvStatus.setText("待收货");
                    }
                }

            } else if (deliveryType == 2) {
                // Delivery type 2 offers only reorder. The status text separates status 3,
                // awaiting shipment, from status 5, in delivery.
                tvLeft.setVisibility(View.GONE);
                tvMain.setVisibility(View.VISIBLE);
                tvMain.setText("再来一单");
                tvMain.setTag("again");

                if (tvStatus != null) {
                    if (status == 3) {
                        tvStatus.setText("待发货");
                    } else {
                        tvStatus.setText("配送中");
                    }
                }

            } else {
                // Any delivery type other than 1 or 2 is treated as self-pickup. The pickup-code
                // button is shown whether status is 3 or 5.
                tvLeft.setVisibility(View.VISIBLE);
                tvMain.setVisibility(View.VISIBLE);
                tvLeft.setText("查看自提码");
                tvMain.setText("再来一单");
                tvLeft.setTag("code");
                tvMain.setTag("again");

                if (tvStatus != null) {
                    tvStatus.setText("待自提");
                }
            }

        } else if (status == 6 && groupFinish == 1) {
            //团成功
            setVisibility(View.VISIBLE);

            // Status 6 with groupFinish 1 is completed. The evaluate button appears only while
            // isEvaluate is 0.
            if (orderBean.getIsEvaluate() == 0) {
                //未评价
                tvLeft.setVisibility(View.VISIBLE);
                tvMain.setVisibility(View.VISIBLE);
                tvLeft.setText("评价");
                tvMain.setText("再来一单");
                tvLeft.setTag("evaluate");
                tvMain.setTag("again");

            } else {
                //已评价
                tvLeft.setVisibility(View.GONE);
                tvMain.setVisibility(View.VISIBLE);
                tvMain.setText("再来一单");
                tvMain.setTag("again");
            }

            if (tvStatus != null) {
                tvStatus.setText("已完成");
            }

        } else if (status == 13 && groupFinish == 1) {
            //申请售后
            tvLeft.setVisibility(View.GONE);
            // After-sales and refund states hide both buttons and the whole bar and set no tags,
            // so only the status text shows the state.
            tvMain.setVisibility(View.GONE);
            setVisibility(View.GONE);

            if (tvStatus != null) {
                tvStatus.setText("售后中");
            }

        } else if (status == 13 && groupFinish == 2) {
            //退款中
            tvLeft.setVisibility(View.GONE);
            tvMain.setVisibility(View.GONE);
            setVisibility(View.GONE);

            if (tvStatus != null) {
                tvStatus.setText("退款中");
            }

        } else if (status == 6 && groupFinish == 2) {
            //退款成功
            tvLeft.setVisibility(View.GONE);
            tvMain.setVisibility(View.GONE);
            setVisibility(View.GONE);

            if (tvStatus != null) {
                tvStatus.setText("退款成功");
            }

        } else if (status == 2) {
            //取消
            setVisibility(View.VISIBLE);
            // Status 2 is cancelled. Only reorder is offered.
            tvLeft.setVisibility(View.GONE);
            tvMain.setVisibility(View.VISIBLE);
            tvMain.setText("再来一单");
            tvMain.setTag("again");

            if (tvStatus != null) {
                tvStatus.setText("已取消");
            }
        }
    }

    @OnClick({R.id.tv_group_action_left, R.id.tv_group_action_main})
    public void OnClick(View view) {
        // Repeated taps the avoider flags are ignored before any tag is read.
        if (mFastClickAvoider.isFastClick()) {
            return;
        }

        // Both button ids share one case, so the action depends only on the tag set by setData,
        // not on which button was tapped.
        String tag = (String) view.getTag();

        switch (view.getId()) {
            case R.id.tv_group_action_left:
            case R.id.tv_group_action_main:
                // Sends the order's store id and its first commodity id, parsed to int, to the
                // server, which returns a list of goods ids. The goods detail screen opens with
                // the first id, and an empty result does nothing. The commodity list must have at
                // least one entry.
                if (StringUtils.isEquals("again", tag)) {
                    //再来一单
                    NetFactory.SERVICE_API.getGoodsIdSwitchStoreId(new GoodsStoreModule(Collections.singletonList(orderBean.getStore().getStoreId()), Collections.singletonList(BaseParser.parseInt(orderBean.getCommodityInfos().get(0).getCommodityId()))))
                            .subscribe(new SuccessObserver<List<Long>>() {
                                @Override
                                public void onSuccess(List<Long> model) {
                                    if (!ListUtils.isEmpty(model)) {
                                        UIHelper.startGoodsDetail((Activity) mContext, String.valueOf(model.get(0)));
                                    }
                                }
                            });


                    // The reorder analytics event fires right after the request is subscribed,
                    // without waiting for its result.
                    ZhugeSDK.getInstance().track(mContext, "order_reoder_click");

                } else if (StringUtils.isEquals("pay", tag)) {
                    //去付款
                    Intent intent = new Intent(mContext, PayActivity.class);
                    ConfirmSuccessBean successBean = new ConfirmSuccessBean();
                    successBean.setAmount(orderBean.getOrderAmount());
                    successBean.setOrderNo(orderBean.getOrderNo());
                    successBean.setOrderType(orderBean.getOrderType());
                    successBean.setDeliveryType(orderBean.getDeliveryType());
                    successBean.setOrderGroupNo(orderBean.getGroupOrderNo());
                    if (!ListUtils.isEmpty(orderBean.getCommodityInfos())) {
                        successBean.setPicUrl(orderBean.getCommodityInfos().get(0).getPicUrl());
                    }

                    intent.putExtra("successBean", successBean);
                    mContext.startActivity(intent);

                    ZhugeSDK.getInstance().track(mContext, "order_pay");

                } else if (StringUtils.isEquals("invite", tag)) {
                    //邀请好友
                    getShareData();

                } else if (StringUtils.isEquals("cancel", tag)) {
                    //取消订单
                    if (orderCancelOrderPresenter == null) {
                        // The presenter must exist before cancelOrder runs, because the dialog's
                        // confirm callback uses it.
                        orderCancelOrderPresenter = new OrderCancelOrderPresenter(this);
                    }
                    cancelOrder();

                } else if (StringUtils.isEquals("goods", tag)) {
                    //确认收货
                    if (receiptGoodsPresenter == null) {
                        // Receipt confirmation goes through the presenter, and a success returns
                        // in receiptGoodsSuccess.
                        receiptGoodsPresenter = new OrderReceiptGoodsPresenter(this);
                    }
                    receiptGoodsPresenter.requestGoods(orderBean.getOrderNo(), (Activity) mContext);

                } else if (StringUtils.isEquals("code", tag)) {
                    //取货码
                    PickGoodsCodeDialog pickGoodsCodeDialog = DialogUtils.getInstance().getPickGoodsCodeDialog((BaseActivity)mContext, orderBean.getOrderNo(),orderBean.isMultiPackage());
                    pickGoodsCodeDialog.show();

                } else if (StringUtils.isEquals("evaluate", tag)) {
                    //评价
                    if (orderBean.getIsEvaluate() == 1) {
                        //查看评价
                        Intent intent = new Intent(mContext, SeeEvaluationActivity.class);
                        // isEvaluate 1 opens the existing review by order id and delivery type.
                        intent.putExtra("orderId", orderBean.getOrderId());
                        intent.putExtra("deliveryType", orderBean.getDeliveryType());
                        mContext.startActivity(intent);

                    } else if (orderBean.getIsEvaluate() == 0) {
                        //评价中心
                        Intent intent = new Intent(mContext, PublishAssessmentCenterActivity.class);
                        // isEvaluate 0 opens the review-writing screen with the whole order plus a
                        // copied commodity list from dealEvaluateData.
                        intent.putExtra("orderBean", orderBean);
                        intent.putExtra("data", dealEvaluateData());
                        mContext.startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The analytics event is recorded when the confirm dialog opens, not when the user
        // confirms.
        ZhugeSDK.getInstance().track(mContext, "order-unfinished_icon_click");
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(mContext, "取消订单", "您确定要取消订单吗？",
                "再想想", "确定", null);
        hintDialog.setLeftColor(Color.parseColor("#007aff"));
        hintDialog.setRightColor(Color.parseColor("#007aff"));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onCentreClickListener() {
            }

            @Override
            public void onRightClickListener() {
                // Confirming asks the presenter to cancel. Success arrives in cancelOrderSuccess,
                // and failure arrives in onError.
                orderCancelOrderPresenter.cancerOrder(orderBean.getOrderNo(), (Activity) mContext);
            }
        });
        hintDialog.show();
    }

    /**
     * 分享团
     */
    private void shareGroup(GroupInfoBean model, Bitmap picBmp) {
        // The share dialog is created once per view and reused. It is shown at the bottom of the
        // root view only if it is not already showing, and the message is built each time either
        // way.
        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog((Activity) mContext, R.style.PopAnim);
            sharePopDialog.setOnDismissListener((Activity) mContext);
        }
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("storeId", Constants.getStoreId());
        // The share path carries the current store id from Constants, the first commodity's ids,
        // the sharer's customer id and the group order number. All of it is serialized with Gson
        // into the info query parameter.
        hashMap.put("commodityId", orderBean.getCommodityInfos().get(0).getCommodityId());
        hashMap.put("storeCommodityId", orderBean.getCommodityInfos().get(0).getStoreCommodityId());
        hashMap.put("isShare", true);
        hashMap.put("shareCustomerId", LoginManager.getInstance().getUserInfo().getCustomerId());
        hashMap.put("groupOrderNo", orderBean.getGroupOrderNo());

        String path = "/pageGroup/sharePage/sharePage?info=" + new Gson().toJson(hashMap);
        // For example, needPeopleNum 2, finalPrice 9.9 and commodity name X give
        // "【仅剩2个名额】我9.9元拼了X".
        String title = String.format("【仅剩%s个名额】我%s元拼了%s", model.getNeedPeopleNum(), model.getFinalPrice(), model.getCommodityName());
        sharePopDialog.buildWxMsg("", path, title, picBmp);
    }

    /**
     * 获取分享图片
     */
    @SuppressLint("CheckResult")
    public void getMainBmp(RequestManager requestManager, GroupInfoBean model) {
        // Loads the commodity image as a Bitmap through the given Glide request manager and passes
        // it, with the group info, to shareGroup when it arrives.
        BmpCenter.getBmpByUrl(requestManager, model.getCommodityUrl(), new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                shareGroup(model, bitmap);
            }
        });

    }

    /**
     * 获取分享数据
     */
    private void getShareData() {
        // First step of the invite flow: group info is fetched by group order number, then
        // getMainBmp loads the image, and shareGroup shows the dialog. A null order or a null
        // response stops the chain.
        if (orderBean != null) {
            NetFactory.SERVICE_API.getGroupInfo(orderBean.getGroupOrderNo())
                    .subscribe(new SuccessObserver<GroupInfoBean>() {
                        @Override
                        public void onSuccess(GroupInfoBean model) {
                            if (model != null) {
                                getMainBmp(Glide.with(mContext), model);
                            }
                        }
                    });
        }
    }

    /**
     * 数据处理（拼团评价）
     */
    public ArrayList<CommodityInfo> dealEvaluateData() {
        // Copies each order commodity, in order, into the CommodityInfo type the review screen
        // takes. An empty commodity list gives an empty result.
        List<OrderBeanRequest.CommodityInfo> infoList = orderBean.getCommodityInfos();

        ArrayList<CommodityInfo> list = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            CommodityInfo commodityInfo = new CommodityInfo();
            commodityInfo.setCommodityId(infoList.get(i).getCommodityId());
            commodityInfo.setCommodityNo(infoList.get(i).getCommodityNo());
            commodityInfo.setCount(infoList.get(i).getCount());
            commodityInfo.setFinalPrice(infoList.get(i).getFinalPrice());
            commodityInfo.setGift(infoList.get(i).isGift());
            commodityInfo.setName(infoList.get(i).getName());
            commodityInfo.setOrderFee(infoList.get(i).getOrderFee());
            commodityInfo.setWeight(infoList.get(i).getWeight());
            commodityInfo.setPicUrl(infoList.get(i).getPicUrl());
            commodityInfo.setPrice(infoList.get(i).getPrice());
            commodityInfo.setPicUrl(infoList.get(i).getPicUrl());
            commodityInfo.setScore(infoList.get(i).getScore());
            commodityInfo.setAnonymity(infoList.get(i).getAnonymity());
            commodityInfo.setContent(infoList.get(i).getContent());
            list.add(commodityInfo);
        }
        return list;
    }

    /**
     * 确认收货成功
     */
    @Override
    public void receiptGoodsSuccess(String data) {
        // Shows a centered toast and posts a GroupOrderEvent carrying true. The bar itself is not
        // redrawn here.
        ToastCenter.init().showCenter("收货成功");
        RxBus.getDefault().post(new GroupOrderEvent(true));
    }

    /**
     * 取消订单成功
     */
    @Override
    public void cancelOrderSuccess(OrderCancleBeanRequest data) {
        ToastCenter.init().showCenter("订单已取消");
        RxBus.getDefault().post(new GroupOrderEvent(true));
    }

    /**
     * Both loading callbacks are empty, so this view shows no progress indicator during presenter
     * requests.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hintLoadingDialog() {
    }

    @Override
    public void onError(String msg) {
        // Presenter errors appear only as a toast with the given message.
        FToastUtils.init().show(msg);
    }
}
