/*
 * Shows the details of one goods-return request sent back by express, and lets the user act on it.
 * The request is identified by storeId and orderBackId from the launching Intent. Each onResume
 * asks OrderRefundsDetailsPresenter for the details. The answer arrives in
 * orderRefundsDetailsSuccess, which stores it in data and then fills the commodity lists, the
 * header, the footer and the status-dependent layout, in that order. Click handlers read data to
 * copy the return number, open the linked order or the return-edit screen, contact customer
 * service, or cancel the request through OrderCancelRefundsPresenter, whose success callback
 * closes the screen.
 */
package app.zalletix.zpage.me.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;
import app.zalletix.presenter.order.OrderRefundsDetailsPresenter;
import app.zalletix.presenter.order.OrderRefundsDetailsView;
import app.zalletix.presenter.order.contact.CancelRefundContact;
import app.zalletix.presenter.order.presenter.OrderCancelRefundsPresenter;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.me.adapter.RefundDetailsAdapter;
import app.zalletix.zpage.me.adapter.RefundDetailsPicAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters: it receives the detail result through
 * OrderRefundsDetailsView and the cancel result through CancelRefundContact.View. It also handles
 * every click on this screen itself in onClick, switching on the view id.
 */
public class ReturnedGoodsDetailsExpressActivity extends BaseActivity implements View.OnClickListener, OrderRefundsDetailsView, CancelRefundContact.View   {
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.rc_refund_details)
    RecyclerView rc_refund_details;
    @BindView(R.id.price_view)
    TextView price_view;
    @BindView(R.id.tv_back_reason)
    TextView tvBackReason;
    @BindView(R.id.moreList)
    RecyclerView moreList;
    @BindView(R.id.btn_edit)
    Button btn_edit;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    /**
     * Built in initPresenter with this activity passed as both constructor arguments; onResume
     * uses it to fetch the details.
     */
    private OrderRefundsDetailsPresenter orderRefundsDetailsPresenter;
    /**
     * Built in initPresenter and used only when tv_cancel is tapped; the matching success callback
     * in this class is cancelRefundsSuccess.
     */
    private OrderCancelRefundsPresenter orderCancelRefundsPresenter;
    /**
     * Both ids come from the launching Intent extras and stay null if the caller did not put them.
     * The details request sends both ids, while cancelling uses only orderBackId.
     */
    private String storeId;
    private String orderBackId;
    @BindView(R.id.layout_user)
    RelativeLayout layout_user;
    @BindView(R.id.llDetails)
    LinearLayout llDetails;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.moreLayout)
    ConstraintLayout moreLayout;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_userinfo)
    TextView tv_userinfo;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.layout_result)
    RelativeLayout layout_result;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_orderBackOrder)
    TextView tv_orderBackOrder;
    @BindView(R.id.tv_orderBackNo)
    TextView tv_orderBackNo;
    @BindView(R.id.tv_orderBackReason)
    TextView tv_orderBackReason;
    @BindView(R.id.tv_time_foot)
    TextView tv_time_foot;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    @BindView(R.id.tv_return_goods)
    TextView tv_return_goods;
    @BindView(R.id.tv_platform_back)
    TextView tv_platform_back;
    @BindView(R.id.layout_processed)
    LinearLayout layout_processed;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvUnfold)
    TextView tvUnfold;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.rlData)
    RelativeLayout rlData;
    @BindView(R.id.backType)
    TextView tv_backType;
    @BindView(R.id.llRelated)
    LinearLayout llRelated;
    @BindView(R.id.ivPic1)
    ImageView ivPic1;
    @BindView(R.id.ivPic2)
    ImageView ivPic2;
    @BindView(R.id.ivPic3)
    ImageView ivPic3;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.ll_backExpress)
    LinearLayout llBackExpress;
    @BindView(R.id.rl_backExpress)
    RelativeLayout rlBackExpress;
    @BindView(R.id.tv_logistics_name)
    TextView tvLogisticsName;
    @BindView(R.id.tv_logistics_no)
    TextView tvLogisticsNo;
    @BindView(R.id.rl_backExpress_details)
     RelativeLayout rlBackExpressDetails;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_call)
    TextView tv_call;
    /**
     * Latest detail result. It is null until the first load and is replaced on every reload from
     * onResume. initHeadView, initFootView, setStatus and most click branches dereference it.
     */
    private OrderRefundsDetailRequest data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two ids are the only input this screen takes. They are kept in fields because
        // onResume and the cancel click need them long after onCreate returns.
        storeId = getIntent().getStringExtra("storeId");
        orderBackId = getIntent().getStringExtra("orderBackId");
        onCreate(savedInstanceState, R.layout.activity_return_goods_details_express, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("退货详情");
        // The screen starts collapsed: the commodity strip moreList and its container are visible,
        // and the full list rc_refund_details is hidden. tvUp and tvUnfold switch between the two
        // later, and orderRefundsDetailsSuccess may override this once data arrives.
        moreList.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        rc_refund_details.setVisibility(View.GONE);
        // The presenters are created here, and onResume relies on orderRefundsDetailsPresenter
        // already being non-null when it runs.
        initPresenter();
    }

    private void initPresenter() {
        orderRefundsDetailsPresenter = new OrderRefundsDetailsPresenter(this, this);
        orderCancelRefundsPresenter = new OrderCancelRefundsPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void initHeadView() {

        // The refund amount is the currency string from resources followed directly by the raw fee
        // value, with no formatting; a fee of 12.5 shows as that string then 12.5.
        price_view.setText(getResources().getString(R.string.RMB) + data.getRefundProFee());
        tvBackReason.setText(data.getOrderBackReason());

        // These listeners are attached only after data exists, so before the first load a tap on
        // these views never reaches onClick. Each reload attaches them again, which replaces the
        // previous listener.
        btn_edit.setOnClickListener(this);
        rlBackExpressDetails.setOnClickListener(this);
        tvUnfold.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        copy.setOnClickListener(this);
    }

    private void initFootView() {

        // The bottom bar is shown only for statuses 10 and 8. setStatus decides tv_cancel on its
        // own and also shows it for 22.
        if (data.getStatus() == 10 || data.getStatus() == 8) {
            layout_bottom.setVisibility(View.VISIBLE);
        } else {
            layout_bottom.setVisibility(View.GONE);
        }
        tv_orderBackReason.setText("申请原因：" + data.getOrderBackReason());
        tv_orderBackNo.setText("退货单号：" + data.getOrderBackNo());
        tv_orderBackOrder.setText("关联订单：" + data.getOrderNo());
        tv_time_foot.setText("申请时间：" + data.getCreateTime());
        // Optional rows such as the remark and the group order number are hidden when
        // StringUtils.isEmpty reports no value; otherwise they get a label followed by the value.
        if (StringUtils.isEmpty(data.getRemark())) {
            tv_mark.setVisibility(View.GONE);
        } else {
            tv_mark.setText("退货说明：" + data.getRemark());
        }
        // backType is looked up in the static typeMap of ServiceCenterActivity. An unknown type
        // leaves the type label with whatever text it already had.
        if (ServiceCenterActivity.typeMap.containsKey(data.getBackType())) {
            tv_backType.setText("退货类型：" + ServiceCenterActivity.typeMap.get(data.getBackType()));
        }
        if (StringUtils.isEmpty(data.getGroupOrderNo())) {
            tvTeam.setVisibility(View.GONE);
        } else {
            tvTeam.setText("关联团单号：" + data.getGroupOrderNo());
        }
        if (StringUtils.isEmpty(data.getOrderBackUrl())) {
            llRelated.setVisibility(View.GONE);
        } else {
            llRelated.setVisibility(View.VISIBLE);
            // orderBackUrl holds comma-separated image URLs, and only counts of one, two or three
            // fill the ImageViews in order. For example, "a,b" loads a into ivPic1 and b into
            // ivPic2 and leaves ivPic3 untouched.
            String[] split = data.getOrderBackUrl().split(",");
            if (split.length == 1) {
                PicassoUtils.loadImage(this, split[0], ivPic1);
            }
            if (split.length == 2) {
                PicassoUtils.loadImage(this, split[0], ivPic1);
                PicassoUtils.loadImage(this, split[1], ivPic2);
            }
            if (split.length == 3) {
                PicassoUtils.loadImage(this, split[0], ivPic1);
                PicassoUtils.loadImage(this, split[1], ivPic2);
                PicassoUtils.loadImage(this, split[2], ivPic3);
            }
        }
        llOrder.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new Intent is made on every click, but only the ll_order and edit branches use it,
        // through the base class overload startActivity(intent, false).
        Intent intent = new Intent();
        switch (view.getId()) {
            //收起
            case R.id.tvUp:
                // Collapsing restores the initial layout from initView: the strip is visible, the
                // full list is hidden, and the expand button shows again.
                moreList.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                rc_refund_details.setVisibility(View.GONE);
                tvUp.setVisibility(View.GONE);
                tvUnfold.setVisibility(View.VISIBLE);
                break;
            //展开
            case R.id.tvUnfold:
                // Expanding is the exact inverse of the tvUp branch, so after either click exactly
                // one of the two toggle buttons is visible.
                tvUp.setVisibility(View.VISIBLE);
                tvUnfold.setVisibility(View.GONE);
                moreList.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                rc_refund_details.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_cancel:
                // Cancels by orderBackId with this activity as the view. The success path ends in
                // cancelRefundsSuccess, which closes the screen.
                orderCancelRefundsPresenter.cancelRefunds(orderBackId, this);
                break;

            //联系客服
            case R.id.tv_call:
                // The commercial string resource picks the contact path. "0" opens an online chat
                // when UIHelper.isShowService allows it, "1" offers a phone call, and any other
                // value does nothing.
                if ("0".equals(getResources().getString(R.string.commercial))) {
                    if (UIHelper.isShowService(this)) {
                        tv_call.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                            Gson gson = new Gson();
                            // The customer id and phone come from the customer JSON held by
                            // Constants.getInfo, which Gson parses into CustomerInfoBean.
                            LoginResult.CustomerInfoBean customerInfoBean = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                            ChatParamsBody body = new ChatParamsBody();
                            body.templateId = Constants.getPlatFormTemplatedId();
                            // erpparam joins these parts with underscores: customer id, a fixed 2,
                            // a fixed version literal, Android, the app name, the phone, the
                            // channel id and the linked order number. For example, customer 7 with
                            // order N1 gives a string that starts with 7_2_ and ends with _N1.
                            body.erpparam = customerInfoBean.getCustomerId() + "_2_" + "1.0.6" + "_Android_" + getResources().getString(R.string.app_name) + "_" + customerInfoBean.getPhone() + "_" + Constants.getChannelId() + "_"+data.getOrderNo();
                            CustomerServiceChatUtils.getInstance().startChat(this, body);
                        } else {
                            FToastUtils.init().setGrivity(Gravity.CENTER);
                            FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                        }
                    }else {
                        // When the service check fails, the contact button is hidden, so it can no
                        // longer be tapped on this screen.
                        tv_call.setVisibility(View.GONE);
                    }
                } else if ("1".equals(getResources().getString(R.string.commercial))) {
                    // Phone mode only shows a confirmation dialog with the fixed number; dialling
                    // happens only from the dialog's right button.
                    showDialog("400-000-0000");
                }
                break;
            //复制退货单号
            case R.id.copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the return number as plain text to the system clipboard, then confirms
                // with a centred toast.
                cm.setText(data.getOrderBackNo());
                FToastUtils.init().setGrivity(Gravity.CENTER).show("复制成功!");
                break;
            case R.id.ll_order:
                intent.setClass(this, OrderDetailsExpressActivity.class);
                intent.putExtra("orderNo", data.getOrderNo());
                // Opens the linked order's detail screen, keyed by the order number of the loaded
                // return.
                startActivity(intent, false);
                break;

            // The express details row and the edit button open the same edit screen with the same
            // extras.
            case R.id.rl_backExpress_details:
            case R.id.btn_edit:
                intent.setClass(this, ApplyEditReturnedGoodsActivity.class);
                intent.putExtra("orderBackNo", data.getOrderBackNo());
                if (!ListUtils.isEmpty(data.getExpressInfos())) {
                    // Only the first express record is passed, cast to Serializable. When the list
                    // is empty the extra is left out, so the edit screen receives none.
                    intent.putExtra("expressInfoBean", (Serializable) data.getExpressInfos().get(0));
                }
                if (data.getSupplierInfo() != null) {
                    intent.putExtra("supplierInfoBean", data.getSupplierInfo());
                }
                // The cast needs the commodity list to be an ArrayList of Parcelable items at
                // runtime, or a ClassCastException is thrown; a null list goes through as a null
                // extra.
                intent.putParcelableArrayListExtra("orderBackCommodity", (ArrayList<? extends Parcelable>) data.getOrderBackCommodityList());
                startActivity(intent, false);
                break;
        }
    }

    /**
     * Builds the hint dialog with the number as its message, cancel on the left and call on the
     * right; the centre callback does nothing.
     */
    private void showDialog(final String phoneNum) {
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(ReturnedGoodsDetailsExpressActivity.this, phoneNum);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    @Override
    public void orderRefundsDetailsSuccess(OrderRefundsDetailRequest orderRefundsDetailRequest) {

        // data is replaced even when the result is null. Everything below, including the three
        // init steps, runs only for a non-null result.
        data = orderRefundsDetailRequest;
        if (orderRefundsDetailRequest != null) {
            List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList = new ArrayList<>();
            if (!ListUtils.isEmpty(orderRefundsDetailRequest.getOrderBackCommodityList())) {
                // Flattens the commodities so each one is followed directly by its gift, which is
                // flagged with setGift(true). For example, A with gift G and B without a gift give
                // [A, G, B]. Both adapters receive this flattened list.
                for (OrderRefundsDetailRequest.OrderBackCommodity obj : orderRefundsDetailRequest.getOrderBackCommodityList()) {
                    orderBackCommodityList.add(obj);
                    if (obj.getGiftDto() != null) {
                        obj.getGiftDto().setGift(true);
                        orderBackCommodityList.add(obj.getGiftDto());
                    }
                }


                // A single row goes straight into the full vertical list and the strip is hidden.
                // Two or more rows, which includes one commodity plus its gift, fill the
                // horizontal strip and also prepare the full list for expanding.
                if (orderBackCommodityList.size() == 1) {
                    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
                    recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(recyclerViewLayoutManager);
                    //禁止RecyclerView纵向滑动
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(mLayoutManager);
                    // The full list uses RefundDetailsAdapter, while the strip in the other branch
                    // uses RefundDetailsPicAdapter; both work over the same flattened list.
                    rc_refund_details.setAdapter(new RefundDetailsAdapter(orderBackCommodityList));
                    rc_refund_details.setVisibility(View.VISIBLE);
                    moreList.setVisibility(View.GONE);
                    moreLayout.setVisibility(View.GONE);
                } else {
                    // The strip lays the rows out sideways. rc_refund_details keeps the hidden
                    // state from initView until tvUnfold is tapped.
                    LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
                    recyclerViewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    moreList.setLayoutManager(recyclerViewLayoutManager);
                    moreList.setAdapter(new RefundDetailsPicAdapter(orderBackCommodityList));
                    //禁止RecyclerView纵向滑动
                    LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(mLayoutManager2);
                    rc_refund_details.setAdapter(new RefundDetailsAdapter(orderBackCommodityList));
                }

            } else {
                // With no commodities, the product areas are hidden and tvBack is shown instead.
                // The header, footer and status are still filled below.
                rlData.setVisibility(View.GONE);
                llDetails.setVisibility(View.GONE);
                constraint.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
            }
            // Order matters here. The head and foot steps set texts and listeners, and then
            // setStatus applies the status-specific visibility, overriding tv_cancel and the other
            // views it touches.
            initHeadView();
            initFootView();
            setStatus();
        }
    }

    private void setStatus() {
        // backType 0 shows the return-goods step and its connecting line. The supplier address and
        // express rows below also need backType 0 together with deliveryType 1.
        if (data.getBackType() == 0) {
            tv_return_goods.setVisibility(View.VISIBLE);
            view_line1.setVisibility(View.VISIBLE);
        } else {
            tv_return_goods.setVisibility(View.GONE);
            view_line1.setVisibility(View.GONE);
        }
        // Each listed status sets progress lines, step icons, and either layout_processed or
        // layout_result. Statuses not listed leave those views as they were.
        switch (data.getStatus()) {
            //等待退换货商品(不可用户操作)
            case 0:
                view_line1.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                tvStatusName.setText("等待退回商品");
                layout_result.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE );
                // setCompoundDrawables uses the drawable's bounds as given, so each icon is first
                // bounded to its minimum width and height; without setBounds it would have empty
                // bounds and draw nothing.
                Drawable drawable3= getResources().getDrawable(R.drawable.icon_return_return);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),drawable3.getMinimumHeight());
                tv_return_goods.setCompoundDrawables(null, drawable3, null, null);
                // The supplier's contact and address come from getSupplierInfo, which must be
                // non-null whenever backType is 0 and deliveryType is 1.
                if (data.getBackType() == 0 && data.getDeliveryType() == 1) {
                    llAddress.setVisibility(View.VISIBLE);
                    layout_user.setVisibility(View.VISIBLE);
                    tv_userinfo.setText(data.getSupplierInfo().getContactName() + "  " + data.getSupplierInfo().getContactTel());
                    tv_address.setText(data.getSupplierInfo().getAddress());
                    // With express records, the first record's company and number are shown,
                    // together with the details row that opens the edit screen. Without records,
                    // rlBackExpress is shown in their place.
                    if (!ListUtils.isEmpty(data.getExpressInfos())) {
                        rlBackExpress.setVisibility(View.GONE);
                        llBackExpress.setVisibility(View.VISIBLE);
                        rlBackExpressDetails.setVisibility(View.VISIBLE);
                        tvLogisticsName.setText(data.getExpressInfos().get(0).getExpressCompany());
                        tvLogisticsNo.setText(data.getExpressInfos().get(0).getExpressCompanyNo());
                    }else {
                        rlBackExpress.setVisibility(View.VISIBLE);
                        llBackExpress.setVisibility(View.GONE);
                        rlBackExpressDetails.setVisibility(View.GONE);
                    }
                }
                break;
            //等待平台退款(不可用户操作)
            case 6:
            case 9:
                // Both progress lines get the same background and both the return and platform
                // step icons are replaced, while the address and express block follows the same
                // rules as status 0.
                view_line2.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                view_line1.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                tvStatusName.setText("等待平台退款");
                tv_cancel.setVisibility(View.GONE);
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                Drawable drawable2= getResources().getDrawable(R.drawable.icon_return_return);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),drawable2.getMinimumHeight());
                tv_return_goods.setCompoundDrawables(null, drawable2, null, null);
                Drawable drawable1= getResources().getDrawable(R.drawable.icon_platform_indent);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
                tv_platform_back.setCompoundDrawables(null, drawable1, null, null);
                if (data.getBackType() == 0 && data.getDeliveryType() == 1) {
                    llAddress.setVisibility(View.VISIBLE);
                    layout_user.setVisibility(View.VISIBLE);
                    tv_userinfo.setText(data.getSupplierInfo().getContactName() + "  " + data.getSupplierInfo().getContactTel());
                    tv_address.setText(data.getSupplierInfo().getAddress());
                    if (!ListUtils.isEmpty(data.getExpressInfos())) {
                        rlBackExpress.setVisibility(View.GONE);
                        llBackExpress.setVisibility(View.VISIBLE);
                        rlBackExpressDetails.setVisibility(View.VISIBLE);
                        tvLogisticsName.setText(data.getExpressInfos().get(0).getExpressCompany());
                        tvLogisticsNo.setText(data.getExpressInfos().get(0).getExpressCompanyNo());
                    }else {
                        rlBackExpress.setVisibility(View.VISIBLE);
                        llBackExpress.setVisibility(View.GONE);
                        rlBackExpressDetails.setVisibility(View.GONE);
                    }

                }


                break;
            //等待商家退款确认，（用户可操作）
            case 10:
            case 8:
            case 22:
                // Only this group shows tv_cancel, so cancelling is offered for statuses 10, 8 and
                // 22; the lines and icons are left unchanged.
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);

                break;
            //已取消状态
            case 12:
                // The cancelled and merchant-refused results (12 and 5) show the request's
                // creation time next to the result, while 3 and 4 hide the time.
                tvTime.setVisibility(View.VISIBLE);
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);

                tv_status.setText("已取消申请");
                tvTime.setText(data.getCreateTime());
                Drawable drawable5 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable5, null, null, null);
                break;
            //商家拒绝状态
            case 5:
                tvTime.setVisibility(View.VISIBLE);
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_status.setText("商家拒绝申请");
                tvTime.setText(data.getCreateTime());
                Drawable drawable6 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable6, null, null, null);
                break;
            //已完成状态
            case 2:
                // Completed refunds reuse the address and express block. With no express records,
                // however, every express row is hidden rather than showing rlBackExpress.
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE );
                tv_status.setText("退款成功");
                tvTime.setText(data.getCreateTime());
                if (data.getBackType() == 0 && data.getDeliveryType() == 1) {
                    llAddress.setVisibility(View.VISIBLE);
                    layout_user.setVisibility(View.VISIBLE);
                    tv_userinfo.setText(data.getSupplierInfo().getContactName() + "  " + data.getSupplierInfo().getContactTel());
                    tv_address.setText( data.getSupplierInfo().getAddress());
                    if (!ListUtils.isEmpty(data.getExpressInfos())) {
                            rlBackExpress.setVisibility(View.GONE);
                            llBackExpress.setVisibility(View.VISIBLE);
                            rlBackExpressDetails.setVisibility(View.VISIBLE);
                            tvLogisticsName.setText( data.getExpressInfos().get(0).getExpressCompany());
                            tvLogisticsNo.setText(data.getExpressInfos().get(0).getExpressNo());
                        }else {
                        rlBackExpress.setVisibility(View.GONE);
                        llBackExpress.setVisibility(View.GONE);
                        rlBackExpressDetails.setVisibility(View.GONE);
                    }
                }
                Drawable drawable7 = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable7, null, null, null);
                break;
            //拒绝退款
            case 3:
                // Refused refund and refused return share the cancel icon with 12 and 5, but they
                // show no time.
                tvTime.setVisibility(View.GONE );
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_status.setText("拒绝退款");
                Drawable drawable4 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable4, null, null, null);
                break;
            //拒绝退货
            case 4:
                tvTime.setVisibility(View.GONE );
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_status.setText("拒绝退货");
                Drawable drawable8 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable8.setBounds(0, 0, drawable8.getMinimumWidth(), drawable8.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable8, null, null, null);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the details when the user comes back from the edit
        // or order screens; the result arrives in orderRefundsDetailsSuccess.
        orderRefundsDetailsPresenter.getRefundsDetails(orderBackId, storeId);
        // Starts a named timed event for this screen; the endTrack with the same name in onPause
        // closes it, so each resume is paired with one pause.
        ZhugeSDK.getInstance().startTrack("c2m-refund-view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("c2m-refund-view", null);
    }


    @Override
    public void cancelRefundsSuccess(String data) {
        FToastUtils.init().show(data);
        finishAnimation();
    }

}
