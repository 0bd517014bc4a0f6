/*
 * Renders the header of a self-pickup order detail screen: the pickup time window, a pickup
 * notice, a multi-package banner, the store name and address, and the call and navigate buttons. A
 * caller constructs it, then calls one of the two bindData overloads. That call stores the order
 * in mDetailData, fills the views and wires the click handlers. bindPickBackTimeData should come
 * after it, since it hides the notice while mDetailData is null. Time-over events from the
 * embedded status layout are forwarded to the listener set through setOnHeaderReachListener.
 */
package app.zalletix.zpage.order.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.SpManager;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.order.OrderDetailsDepositBean;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.view.controls.OrderDetailsTopPickSelfLayout;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.order.activity.MultiPackageActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Header_ReachLayout extends FrameLayout {

    @BindView(R.id.tv_reach_time)
    TextView tv_reach_time;
    @BindView(R.id.tv_notice)
    TextView tv_notice;

    /**
     * Read once from SpManager when the view is built, so a later change to that preference is not
     * seen by an existing instance. It gates both the pickup notice and the overtime styling of
     * the time window.
     */
    private boolean isOpenReach=SpManager.getInstance().getIsSelfPickOrderCancelDays();
    @BindView(R.id.layout_details_status_zt)
    OrderDetailsTopPickSelfLayout layoutDetailsStatusZt;
    @BindView(R.id.iv_call)
    TextView ivCall;

    @BindView(R.id.iv_nav)
    TextView iv_nav;
    //店铺名
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    //店铺地址
    @BindView(R.id.tv_store_adress)
    TextView tvStoreAdress;
    @BindView(R.id.tv_store)
    TextView tvStore;

    //多包裹拆单
    @BindView(R.id.ll_multipackage)
    LinearLayout ll_multipackage;
    @BindView(R.id.tv_multipackage)
    TextView tv_multipackage;

    /**
     * Set only by the Activity constructor. It is used for the call dialog, the phone intent,
     * permission requests and the navigation cast.
     */
    private Activity mActivity;
    /**
     * Holds the last order given to bindData. The deposit overload's click handlers read this
     * field at click time, so they follow any later bind.
     */
    private OrderDetailsBeanRequest mDetailData;
    /**
     * This is the only constructor that sets mActivity. The nav button casts it to
     * OrderDetailsReachActivity.
     */
    public Header_ReachLayout(Activity activity) {
        super(activity);
        mActivity = activity;
        init();
    }


    /**
     * mActivity stays null here; init() inflates with getContext().
     */
    public Header_ReachLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Header_ReachLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates the layout with this view as the attached parent, then binds the annotated fields.
     * Every constructor calls it, so the views exist before any bind method runs.
     */
    private void init() {
        final View rooView = LayoutInflater.from(getContext()).inflate(R.layout.header_order_details_reach, this, true);
       ButterKnife.bind(this, rooView);
    }
    /**
     * Shows the notice only when an order has been bound and isOpenReach is set, and hides it
     * otherwise. It compares the formatted TimeCenter.getRealCurrentTime against the first split's
     * bespokeTimeTo with DateUtils.isDateOneBigger. A true result shows the deadline from
     * getOverTime; a false result shows the day count from getOverDays. The first split and its
     * self-pickup info must exist, because they are read without checks.
     */
    public void   bindPickBackTimeData(SelfPickBackTimeVo selfPickBackTimeVo){
        if (mDetailData!=null && isOpenReach){
             boolean isToday = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()),
                    mDetailData.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo());
            if (isToday){
                tv_notice.setVisibility(VISIBLE);
                tv_notice.setText("请在"+selfPickBackTimeVo.getOverTime()+"前提货，超时将自动退款");
            }else{
                tv_notice.setVisibility(VISIBLE);
                tv_notice.setText("超"+selfPickBackTimeVo.getOverDays()+"天后未提货,将自动退款");
            }
        }else {
            tv_notice.setVisibility(GONE);
        }
    }

    /**
     * Returns without touching any view when the wrapper, its deposit info or its details bean is
     * null, so content from an earlier bind stays. Otherwise it fills the same views as the other
     * overload and passes the whole wrapper to the status layout.
     */
    public void bindData(OrderDetailsDepositBean depositBean){
        if (depositBean==null|| depositBean.getDepositInfoBean() == null){
            return;
        }
        if (depositBean.getDetailsBean() == null) {
            return;
        }

        mDetailData = depositBean.getDetailsBean();
        ivCall.setOnClickListener(view -> {
            showDialog(mDetailData.getStore().getStoreContact());
        });
        // Click handlers are replaced on each bind. The nav handler needs mActivity to be an
        // OrderDetailsReachActivity, whose fragment manager hosts the navigation dialog built from
        // the store's latitude and longitude.
        iv_nav.setOnClickListener(view -> {
            OrderDetailsReachActivity activity1 = (OrderDetailsReachActivity) mActivity;
            DialogUtils.getInstance().getNaviDialog(mDetailData.getStore().getLatitude(), mDetailData.getStore().getLongitude()).show(activity1.getSupportFragmentManager(), null);
        });
        // The banner shows only for orderStatus 3 with a non-empty package list. A
        // notSendPackageNum of 0 gives a fixed sentence with no count. Any other value is inserted
        // into the text, so 2 yields the lead-in followed by 2.
        if (mDetailData.getOrderStatus() == 3 && mDetailData.getOrderPackage() != null && mDetailData.getOrderPackage().getPackageList() != null && mDetailData.getOrderPackage().getPackageList().size() > 0) {
            ll_multipackage.setVisibility(View.VISIBLE);
            if (mDetailData.getOrderPackage().getNotSendPackageNum() == 0) {
                tv_multipackage.setText("该订单已拆成多个包裹备货,还有包裹待提货");
            } else {
                tv_multipackage.setText("该订单已拆成多个包裹备货，" + mDetailData.getOrderPackage().getNotSendPackageNum() + "个包裹待提货");
            }

        }else {
            ll_multipackage.setVisibility(View.GONE);
        }

        // The null check is on the self-pickup end time, which the text below is built from.
        if (mDetailData.getOrderSplits().get(0).getSelfPickUpInfo()!=null && mDetailData.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo()!=null) {
            // bespokeTimeTo must hold a day part and a time part separated by a space, because
            // reachTo[1] keeps only the time. For example, an end of '<day> 18:00' shows as
            // '<from> - 18:00'.
            String[] reachTo=mDetailData.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo().split(" ");
            boolean isOverTime = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()),
                    mDetailData.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo());
            // The overtime prefix and price_color need all four conditions: a true comparison,
            // orderStatus 3, first-split outboundStatus 6 and isOpenReach. Any other case shows
            // the plain window in tv_color_black.
            if (isOverTime&&mDetailData.getOrderStatus()==3&&mDetailData.getOrderSplits().get(0).getOutboundStatus()==6&&isOpenReach){
                tv_reach_time.setText("已超时  "+mDetailData.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeFrom()+ " - "+reachTo[1]);
                tv_reach_time.setTextColor(getResources().getColor(R.color.price_color));
            }else{
                tv_reach_time.setText(mDetailData.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeFrom()+" - "+reachTo[1]);
                tv_reach_time.setTextColor(getResources().getColor(R.color.tv_color_black));
            }

        }





        // Tracks the click with ZhugeSDK, then opens MultiPackageActivity for this order number.
        // The handler is set even when the banner is hidden.
        tv_multipackage.setOnClickListener((view) -> {
            ZhugeSDK.getInstance().track(getContext(), "order detail_multi package_click");
            MultiPackageActivity.start(getContext(), mDetailData.getOrderNo());
        });

        List<OrderDetailsBeanRequest.OrderSplit> orderSplits = mDetailData.getOrderSplits();
        // A non-empty storeDeliveryInfo JSON on the first split's self-pickup info is parsed with
        // Gson into SelfPickConfigVos and takes precedence for name and address. Otherwise the
        // order's store is used, or a placeholder goes into both views when the store is null.
        if (!ListUtils.isEmpty(orderSplits)) {
            OrderDetailsBeanRequest.OrderSplit.SelfPickUpInfo selfPickUpInfo = orderSplits.get(0).getSelfPickUpInfo();

            if (StringUtils.isEmpty(selfPickUpInfo.getStoreDeliveryInfo())) {
                if (mDetailData.getStore() != null) {
                    tvStoreAdress.setText("地址:" + mDetailData.getStore().getStoreAddress());
                    tvStoreName.setText(mDetailData.getStore().getName());
                } else {
                    tvStoreAdress.setText("暂无门店信息");
                    tvStoreName.setText("暂无门店信息");
                }
            } else {
                ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfig = new Gson().fromJson(selfPickUpInfo.getStoreDeliveryInfo(), ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos.class);
                tvStoreAdress.setText("地址:" + selfPickConfig.getAddress());
                tvStoreName.setText(selfPickConfig.getName());


            }
        }
        // A null store shows the same placeholder as the fallback branch above.
        tvStore.setText(mDetailData.getStore() != null ? mDetailData.getStore().getName() : "暂无门店信息");
        // mlistener is read only when the status layout fires its time-over callback, so
        // setOnHeaderReachListener must be called before that happens.
        layoutDetailsStatusZt.setData(depositBean);
        layoutDetailsStatusZt.setOnTimeOverListener(()->{
            mlistener.onTimeOver();
        });
    }
    /**
     * Repeats the deposit overload's steps, but with no null guard on detailBean. Its handlers
     * capture detailBean itself rather than reading mDetailData, so they keep pointing at this
     * order even after a later bind.
     */
    public void bindData(OrderDetailsBeanRequest detailBean) {
        mDetailData = detailBean;
        ivCall.setOnClickListener(view -> {
            showDialog(detailBean.getStore().getStoreContact());
        });
        iv_nav.setOnClickListener(view -> {
            OrderDetailsReachActivity activity1 = (OrderDetailsReachActivity) mActivity;
            DialogUtils.getInstance().getNaviDialog(detailBean.getStore().getLatitude(), detailBean.getStore().getLongitude()).show(activity1.getSupportFragmentManager(), null);
        });
        if (detailBean.getOrderStatus() == 3 && detailBean.getOrderPackage() != null && detailBean.getOrderPackage().getPackageList() != null && detailBean.getOrderPackage().getPackageList().size() > 0) {
            ll_multipackage.setVisibility(View.VISIBLE);
            if (detailBean.getOrderPackage().getNotSendPackageNum() == 0) {
                tv_multipackage.setText("该订单已拆成多个包裹备货,还有包裹待提货");
            } else {
                tv_multipackage.setText("该订单已拆成多个包裹备货，" + detailBean.getOrderPackage().getNotSendPackageNum() + "个包裹待提货");
            }

        }else {
            ll_multipackage.setVisibility(View.GONE);
        }

        if (detailBean.getOrderSplits().get(0).getSelfPickUpInfo()!=null && detailBean.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo()!=null) {
            String[] reachTo=detailBean.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo().split(" ");
            boolean isOverTime = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()),
                    detailBean.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo());
            if (isOverTime&&detailBean.getOrderStatus()==3&&detailBean.getOrderSplits().get(0).getOutboundStatus()==6&&isOpenReach){
                tv_reach_time.setText("已超时  "+detailBean.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeFrom()+ " - "+reachTo[1]);
                tv_reach_time.setTextColor(getResources().getColor(R.color.price_color));
            }else{
                tv_reach_time.setText(detailBean.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeFrom()+" - "+reachTo[1]);
                tv_reach_time.setTextColor(getResources().getColor(R.color.tv_color_black));
            }

        }





        tv_multipackage.setOnClickListener((view) -> {
            ZhugeSDK.getInstance().track(getContext(), "order detail_multi package_click");
            MultiPackageActivity.start(getContext(), detailBean.getOrderNo());
        });

        List<OrderDetailsBeanRequest.OrderSplit> orderSplits = detailBean.getOrderSplits();
        if (!ListUtils.isEmpty(orderSplits)) {
            OrderDetailsBeanRequest.OrderSplit.SelfPickUpInfo selfPickUpInfo = orderSplits.get(0).getSelfPickUpInfo();

            if (StringUtils.isEmpty(selfPickUpInfo.getStoreDeliveryInfo())) {
                if (detailBean.getStore() != null) {
                    tvStoreAdress.setText("地址:" + detailBean.getStore().getStoreAddress());
                    tvStoreName.setText(detailBean.getStore().getName());
                } else {
                    tvStoreAdress.setText("暂无门店信息");
                    tvStoreName.setText("暂无门店信息");
                }
            } else {
                ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfig = new Gson().fromJson(selfPickUpInfo.getStoreDeliveryInfo(), ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos.class);
                tvStoreAdress.setText("地址:" + selfPickConfig.getAddress());
                tvStoreName.setText(selfPickConfig.getName());


            }
        }
        tvStore.setText(detailBean.getStore() != null ? detailBean.getStore().getName() : "暂无门店信息");
        // Passes the bare detail bean, rather than a deposit wrapper, to the status layout.
        layoutDetailsStatusZt.setData(detailBean);
        layoutDetailsStatusZt.setOnTimeOverListener(()->{
            mlistener.onTimeOver();
        });
    }

    /**
     * Builds a hint dialog on mActivity that shows the number with cancel and call buttons. The
     * left button only dismisses, the right one dismisses and then hands the number to
     * UIHelper.startToPhone, and the centre does nothing.
     */
    public void showDialog(String phoneNum) {
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(mActivity, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(mActivity, phoneNum);
            }

            @Override
            public void onCentreClickListener() {
            }
        });
        hintDialog.show();
    }

    /**
     * Places a direct tel: call when EasyPermissions reports CALL_PHONE as held. Otherwise it
     * requests that permission with request code 0; the result goes to mActivity, and this method
     * is not re-run. The ActivityCompat check returns before startActivity whenever the permission
     * is not granted.
     */
    public void checkPermission(String phone) {
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mActivity.startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(mActivity, "需要获取您的电话使用权限", 0, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * The null guard matters because the binding's unbind clears layoutDetailsStatusZt.
     */
    public void setPayTime(String endTime){
        if (layoutDetailsStatusZt!=null){
            layoutDetailsStatusZt.setPayTime(endTime);
        }
    }
    private OnHeaderReachListener mlistener;

    public void setOnHeaderReachListener(OnHeaderReachListener listener) {
        this.mlistener = listener;
    }
    /**
     * Raised when the embedded status layout reports that its time is over.
     */
    public interface OnHeaderReachListener {
        void onTimeOver();
    }


}
