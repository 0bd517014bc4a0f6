/*
 * Cart screen that shows the cart sections, a store coupon strip and a paged "for you"
 * recommendation list in one RecyclerView, using vlayout's DelegateAdapter. CartNPresenter does
 * the loading and calls back through the CartContact.View methods: dealResult receives the cart
 * section adapters, onCartForUSuccess receives a recommendation page, and orderCheck receives the
 * data used to open checkout. Recommendation paging goes through the base class's getData and
 * onDataPrepare using pageIndex and pageSize. Reloads happen on resume, when the fragment is
 * unhidden, on a pull, and on event-bus code 1. An edit mode toggles the delete bar.
 */
package app.zalletix.zpage.cartnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventCenter;
import app.zalletix.common.utils.Convert;
import app.zalletix.dialog.LimitingDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.cartnew.adapter.CartForUTitleAdapter;
import app.zalletix.zpage.cartnew.adapter.CartForYouAdapter;
import app.zalletix.zpage.cartnew.adapter.CouponAdapter;
import app.zalletix.zpage.cartnew.adapter.EmptyAdapter;
import app.zalletix.zpage.cartnew.contact.CartContact;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.shopcart.StatusHelper;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CartFragment extends BaseCartRefreshRecFragment implements CartContact.View {


    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    /**
     * 标题栏
     */
    @BindView(R.id.ll_cart_title)
    LinearLayout llTitle;
    @BindView(R.id.cb_check_all)
    CheckBox cb_check_all;
    private View rootView;
    @BindView(R.id.tv_cart_edit)
    CheckedTextView tvEdit;
    /**
     * 删除
     */
    @BindView(R.id.ll_delete_all)
    LinearLayout llDelete;
    @BindView(R.id.btn_delete)
    Button btDelete;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefresh;
    private CartNPresenter mCartPresenter;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapterList;

    private CouponAdapter couponAdapter;
    private CartForYouAdapter cartForYouAdapter;
    private CartForUTitleAdapter cartForUTitleAdapter;
    private EmptyAdapter emptyAdapter;

    /**
     * 顶部视图
     */
    @BindView(R.id.tv_cart_location)
    TextView tv_cart_location;

    private LimitingDialog limitingDialog;
    @BindView(R.id.llNetError)
    LinearLayout llNetWork;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    @BindView(R.id.btn_back)
    ImageButton btn_back;

    /**
     * When the network is lost, the content is hidden and the error panel is shown; its refresh
     * button requests the first recommendation page again.
     */
    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();

        rlContent.setVisibility(View.GONE);
        llNetWork.setVisibility(View.VISIBLE);
        tvRefresh.setOnClickListener(view -> {
            getData(true);
        });
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        rlContent.setVisibility(View.VISIBLE);
        llNetWork.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is reused when the view is recreated. It must be detached from its old parent
        // first, because an Android view can have only one parent and adding it to the new
        // container would otherwise throw.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, R.layout.fragment_cart, false, true);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // This registration is balanced by the unregister call in onDestroy.
        AppEventBus.getInstance().register(this);
        limitingDialog = new LimitingDialog(getContext());
        btn_back.setOnClickListener(v -> {
            if(getActivity() != null) {
                getActivity().finish();
            }
        });

        // The back button is shown only when the arguments carry extra_data set to true.
        if (getArguments() != null && getArguments().getBoolean("extra_data", false) && btn_back != null) {
            btn_back.setVisibility(View.VISIBLE);
        }

        tv_cart_location.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddressSearchActivity.class);
            intent.putExtra("mark", 1);
            startActivity(intent);
            ZhugeSDK.getInstance().track(mContext, "cart_address_click");
        });

        tvEdit.setOnClickListener(v -> {
            //编辑/完成切换
            dealEditClickStatus();
            ZhugeSDK.getInstance().track(mContext, "cart_edit_click");
        });


        // The click has already toggled the checkbox, so the presenter receives the new state.
        cb_check_all.setOnClickListener(v -> mCartPresenter.selectAll(cb_check_all.isChecked()));

        //删除
        btDelete.setOnClickListener(v -> {

            if (mCartPresenter != null) {
                mCartPresenter.deleteAll();
            }
        });

        // The notice banner is read from the stored notice JSON. When no notice is stored at all,
        // the banner keeps its visibility from the layout.
        if (!StringUtils.isEmpty(Constants.getNotice())) {
            NoticeResult noticeResult = Convert.fromJson(Constants.getNotice(), NoticeResult.class);
            if (noticeResult != null && !StringUtils.isEmpty(noticeResult.getShoppingCartPagePoint())) {
                mTvNotice.setVisibility(View.VISIBLE);
                mTvNotice.setText(noticeResult.getShoppingCartPagePoint());
            } else
                mTvNotice.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }


    /**
     * Event code 1 reloads the cart. For code 6, the payload is cast to a List of sku id strings
     * and passed to the presenter for deletion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 1) {
            onRefresh();
        } else if (eventCenter.getEventCode() == 6) {
            List<String> skuId = (List<String>) eventCenter.getData();
            mCartPresenter.deleteShopCartItems(skuId);
        }
    }


    /**
     * This override does not call super.initData, so the base class's first getData(true) does not
     * run here. Loading starts from onRefresh once mCartPresenter exists.
     */
    @Override
    public void initData() {
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getContext()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getContext()));
        smartRefresh.setEnableAutoLoadMore(false);
        // Load-more starts off, but the base getData re-enables it on every request.
        smartRefresh.setEnableLoadMore(false);

        mCartPresenter = new CartNPresenter(this, getActivity());
        mCartPresenter.setEditView(tvEdit);
        mCartPresenter.setAllSecectCheckBox(cb_check_all);

        cartForUTitleAdapter = new CartForUTitleAdapter();
        cartForYouAdapter = new CartForYouAdapter(getContext());
        // The base class keeps this adapter so it can fill it with recommendation pages.
        initAdapter(cartForYouAdapter, 0);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        // The sections of delegateAdapter are supplied later by dealResult.
        delegateAdapter = new DelegateAdapter(layoutManager);
        couponAdapter = new CouponAdapter(mCartPresenter);
        emptyAdapter = new EmptyAdapter();
        mRecycler.setAdapter(delegateAdapter);

        mCartPresenter.getStoreCouponList();
        mCartPresenter.getOptimalPromotion(null, getActivity());
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // pageIndex has already been reset or advanced by getData before this is called.
        mCartPresenter.getCartForU(Constants.getStoreId(), pageIndex, pageSize);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, tracking is ended and edit mode is forced off. Checking tvEdit first makes
        // dealEditClickStatus flip it to unchecked, which hides the delete bar and shows "编辑".
        // When shown again, tracking restarts and the cart reloads.
        if (hidden) {
            ZhugeSDK.getInstance().endTrack("cart_view", new JSONObject());
            if (tvEdit != null) {
                tvEdit.setChecked(true);
                dealEditClickStatus();
            }
        } else {
            ZhugeSDK.getInstance().startTrack("cart_view");
            updateAddress();
            onRefresh();
        }
    }

    public void updateAddress() {
        if (tv_cart_location != null) {
            tv_cart_location.setText(StringUtils.isEmpty(App.getContext().address) ? "" : App.getContext().address);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ZhugeSDK.getInstance().startTrack("cart_view");
        updateAddress();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (mCartPresenter != null) {
            mCartPresenter.getCartData(mCartPresenter.getSelectedCommodity(), false);
            getData(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("cart_view", new JSONObject());
    }

    /**
     * 页面展示接口回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The shared StatusHelper state is cleared whenever the fragment is not visible to the
        // user.
        if (!getUserVisibleHint()) {
            StatusHelper.getInstance().clear();
        }
    }

    @Override
    public void dealResult(List<DelegateAdapter.Adapter> adapters) {
        try {
            finishRefresh();
            if (adapters != null) {
                adapters.add(0, adapters.isEmpty() ? emptyAdapter : couponAdapter);
                adapters.add(cartForUTitleAdapter);
                adapters.add(cartForYouAdapter);
                delegateAdapter.setAdapters(adapters);
                if (adapterList != null) {
                    if (adapterList.size() == adapters.size()) {
                        delegateAdapter.notifyDataSetChanged();
                    } else {
                        mRecycler.setAdapter(delegateAdapter);
                    }
                } else {
                    delegateAdapter.notifyDataSetChanged();
                }
                adapterList = adapters;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finishRefresh is called only while a pull is actually running.
     */
    private void finishRefresh() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void showStoreCouponList(List<StoreCouponReceiveBean> list) {

        if (couponAdapter != null)
            couponAdapter.setData(list);
    }

    @Override
    public void getCardVoucher(DiscountCouponResult coupon) {
        if (couponAdapter != null)
            couponAdapter.updateCouponList(coupon);
    }

    @Override
    public void orderCheck(List<ConfirmShopBean> confirmBean, String tipMsg, boolean isC2m, ConfirmSubmitModule
            confirmSubmitModule) {
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra("confirmBean", confirmBean.get(0));
        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = confirmBean.get(0).getStoreDeliveryInfo().getStoreInfo().getSupportDeliveryList();
        for (int i = 0; i < supportDeliveryList.size(); i++) {
            ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean deliveryListBean = supportDeliveryList.get(i);
            if (deliveryListBean.isEnable() && deliveryListBean.getType() == 2) {
                confirmSubmitModule.setDeliveryType(2);
                break;
            } else if (deliveryListBean.isEnable() && deliveryListBean.getType() == 3) {
                confirmSubmitModule.setDeliveryType(3);
                break;
            }
        }
        intent.putExtra("module", confirmSubmitModule);
        intent.putExtra("type", isC2m);
        // commodityType is passed only when the first valid partition exists and is not null.
        if (!ListUtils.isEmpty(confirmBean.get(0).getValidPartition())) {
            if (confirmBean.get(0).getValidPartition().get(0) != null) {
                intent.putExtra("commodityType", confirmBean.get(0).getValidPartition().get(0).getCommodityType());
            }
        }
        intent.putExtra("confirmType", "addCart");
        intent.putExtra("msg", tipMsg);

        startActivity(intent);
    }


    @Override
    public void onCartForUSuccess(CategoryCommoditiesResult cartForUResult) {
        if (cartForYouAdapter != null) {
            if (cartForUResult.getList() != null && !cartForUResult.getList().isEmpty()) {
                cartForUTitleAdapter.setData(true);
                executeOnLoadDataSuccess(cartForUResult.getList(), cartForUResult.getTotal(), isDrawDown);
            } else {
                cartForUTitleAdapter.setData(false);
                smartRefresh.finishLoadMore(300);
            }
        }
    }

    @Override
    public void onDeleteSuccess() {
        // After a deletion made in edit mode, edit mode is left by the same flip as in
        // dealEditClickStatus, but the presenter is not told.
        if (llDelete.getVisibility() == View.VISIBLE) {
            tvEdit.setChecked(!tvEdit.isChecked());
            boolean isEditor = tvEdit.isChecked();
            llDelete.setVisibility(isEditor ? View.VISIBLE : View.GONE);
            tvEdit.setText(isEditor ? "完成" : "编辑");
        }
    }

    @Override
    public void onLimitingError() {
        if (limitingDialog != null && !limitingDialog.isShowing()) {
            limitingDialog.show();
        }
    }


    /**
     * edit点击事件
     */
    private void dealEditClickStatus() {
        // tvEdit being checked means edit mode is on: the delete bar is shown, the label reads
        // "完成", and the presenter is asked to show its delete controls. Unchecked reverses all
        // three.
        try {
            tvEdit.setChecked(!tvEdit.isChecked());
            boolean isEditor = tvEdit.isChecked();
            llDelete.setVisibility(isEditor ? View.VISIBLE : View.GONE);
            tvEdit.setText(isEditor ? "完成" : "编辑");
            mCartPresenter.showDelete(isEditor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog() {
        // The loading indicator is shown only while the fragment is not hidden.
        if (!isHidden())
            showLoading();

    }

    @Override
    public void hintLoadingDialog() {
        finishRefresh();
        hintLoading();
    }

    /**
     * An error only ends a running pull; the content already shown is left as is.
     */
    @Override
    public void onError(String msg) {
        finishRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        finishRefresh();
        // This balances the registration made in initView, so the destroyed fragment no longer
        // receives cart events.
        AppEventBus.getInstance().unregister(this);
    }
}
