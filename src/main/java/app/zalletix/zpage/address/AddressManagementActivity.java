/*
 * Shows the user's saved delivery addresses in a swipeable list where rows can be added, edited,
 * deleted or made the default, and, when opened with "confirmOrder", turns a tapped address into a
 * store match that is handed back to the caller. AddressListPresenter does the network work and
 * calls back into this activity through AddressListView and OnMatchStoreListener. The list is
 * fetched again on every resume, after returning from BuildAddressActivity, and after each delete
 * or set-default succeeds. The addressList field mirrors the last non-empty list so the swipe menu
 * can read rows by position.
 */
package app.zalletix.zpage.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.listener.OnMatchStoreListener;
import app.zalletix.model.javabean.addressbean.AddressListBean;
import app.zalletix.presenter.address.AddressListPresenter;
import app.zalletix.presenter.address.AddressListView;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.address.adapter.AddressManagementListAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FNetworkUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @cName 收货地址管理
 */

public class AddressManagementActivity extends BaseActivity implements AddressListView, OnMatchStoreListener {

    /**
     * Used for both the add and edit launches of BuildAddressActivity; onActivityResult reloads
     * whenever this code comes back, whatever the result code.
     */
    private static final int REQUEST_CODE = 2;
    @BindView(R.id.ibtBack)
    ImageButton ibtBack;
    @BindView(R.id.ibt_back)
    ImageButton ibt_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_address_list_activity_show)
    SwipeRecyclerView rvAddressList;
    @BindView(R.id.rl_address_location_activity)
    RelativeLayout rl_address_location_activity;
    @BindView(R.id.placeholderView)
    PlaceholderView placeholderView;

    /**
     * When true, a matched store is returned without overwriting the app-wide customer location
     * and address fields in App.
     */
    private boolean isDelivery;
    private AddressListPresenter mPresenter;
    private AddressManagementListAdapter mAdapter;
    /**
     * Refilled only when a non-empty list arrives; the swipe menu creator and menu click handler
     * index it by adapter position, so it has to match what the adapter shows.
     */
    private List<AddressListBean> addressList = new ArrayList<>();
    private ShareResultToast resultToast;
    /**
     * Id of the address whose delete was last requested; onDeleteSuccess compares it with App's
     * addressId, and both onError and onDeleteSuccess reset it to null.
     */
    private String deleteDeliveryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and title layout to BaseActivity's three-argument onCreate,
        // which sets up the screen.
        onCreate(savedInstanceState, R.layout.activity_address_list, R.layout.title_default);
    }

    /**
     * Read from the intent; while true the back button only shows a toast, and any row tap sets it
     * to false so leaving becomes possible.
     */
    private boolean isSelect;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("收货地址管理");
        ibt_back.setVisibility(View.GONE);
        ibtBack.setVisibility(View.VISIBLE);
        isSelect = getIntent().getBooleanExtra("isSelect", false);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddressList.setLayoutManager(llm);
        initDeleteMenu();
        // Starts with no data; showAddressList supplies rows through setNewData.
        mAdapter = new AddressManagementListAdapter(null);
        // Edit flow: BuildAddressActivity receives the "edit_address" marker plus the row id, and
        // its return triggers a reload through onActivityResult.
        mAdapter.setOnClickListener(addressListBean -> {
            Intent intent_buildAddress = new Intent(this,BuildAddressActivity.class);
            intent_buildAddress.putExtra("edit_address","edit_address");
            intent_buildAddress.putExtra("id",addressListBean.getId());
            startActivityForResult(intent_buildAddress,REQUEST_CODE);
        });
        //如果是配送页来的，点击不进行收货地址的变更
        isDelivery = getIntent().getBooleanExtra("isDelivery", false);
        // Row taps do nothing beyond clearing isSelect unless the intent carries "confirmOrder";
        // the position is then checked against the adapter's own data before store matching, and
        // an out-of-range or empty case just closes the screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //选择完地址直接计算门店
            isSelect = false;
            if (getIntent().getBooleanExtra("confirmOrder", false)) {
                List<AddressListBean> listBeans = mAdapter.getData();
                if (mPresenter != null && !ListUtils.isEmpty(listBeans) && position < listBeans.size()) {
                    // Coordinates go out as strings; the presenter answers through
                    // dealMatchStoreSuccess or dealMatchStoreFail on this activity.
                    mPresenter.matchStore(String.valueOf(listBeans.get(position).getLat()), String.valueOf(listBeans.get(position).getLng()), listBeans.get(position), false, this);
                } else {
                    finishAnimation();
                }
            }
        });
        rvAddressList.setAdapter(mAdapter);

        // Both the offline and the error placeholder retry the same full list fetch.
        placeholderView.setOnNetWorkClickListener((view) ->
                mPresenter.requestAddressList(null)
        );
        placeholderView.setOnRetryClickListener((view) ->
                mPresenter.requestAddressList(null)
        );
        ibtBack.setOnClickListener((v) -> {
            if (isSelect) {
                FToastUtils.init().setGrivity(Gravity.CENTER).show("请选择收货地址");
            } else {
                finishAnimation();
            }
        });
    }

    /**
     * Builds the per-row swipe menu and maps menu taps onto presenter calls.
     */
    private void initDeleteMenu() {
        //设置滑动菜单
        SwipeMenuCreator mSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_80);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Rows whose isDefault is 0 get "set default" at menu index 0 and delete at index 1; a
            // default row gets only delete, at index 0.
            if (addressList.get(position).getIsDefault() == 0) {
                SwipeMenuItem setDefaultItem = new SwipeMenuItem(AddressManagementActivity.this) // 各种文字和图标属性设置。
                        .setBackground(R.color.background_color)
                        .setText("设为默认")
                        .setWidth(width)
                        .setHeight(height);

                swipeRightMenu.addMenuItem(setDefaultItem); // 添加菜单到右侧。
            }

            SwipeMenuItem deleteItem = new SwipeMenuItem(AddressManagementActivity.this) // 各种文字和图标属性设置。
                    .setBackground(R.color.main_color)
                    .setImage(R.drawable.icon_msg_dele)
                    .setWidth(width)
                    .setHeight(height);

            swipeRightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        };
        //设置点击
        OnItemMenuClickListener mOnItemMenuClickListener = (menuBridge, adapterPosition) -> {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();
            // 菜单在Item中的Position：
            int position = menuBridge.getPosition();
            // Because of that layout, any tap on a default row deletes it; on another row, index 0
            // sets it as default and index 1 deletes it. For example, swiping a non-default row
            // and tapping the second item deletes it.
            if (addressList.get(adapterPosition).getIsDefault() == 1) {
                mPresenter.deleteAddress(addressList.get(adapterPosition).getId());
                deleteDeliveryId = addressList.get(adapterPosition).getId();
            } else if (position == 0) {
                mPresenter.setDefaultAddress(addressList.get(adapterPosition).getId());
            } else if (position == 1) {
                mPresenter.deleteAddress(addressList.get(adapterPosition).getId());
                deleteDeliveryId = addressList.get(adapterPosition).getId();
            }
        };
        rvAddressList.setSwipeMenuCreator(mSwipeMenuCreator);
        rvAddressList.setOnItemMenuClickListener(mOnItemMenuClickListener);
    }


    @Override
    public void initData() {
        super.initData();
        // onResume, the placeholder buttons and the menu handlers all dereference mPresenter, so
        // it has to exist before any of them run.
        mPresenter = new AddressListPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, so the list reflects changes
        // made elsewhere.
        mPresenter.requestAddressList(null);
    }

    @OnClick(R.id.btn_address_list_activity_add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_address_list_activity_add:
                Intent intent_buildAddress = new Intent(this, BuildAddressActivity.class)
                        .putExtra("mark", 1);

                startActivityForResult(intent_buildAddress, REQUEST_CODE);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A return from either add or edit reloads, even if the user cancelled.
        if (requestCode == REQUEST_CODE) {
            mPresenter.requestAddressList(null);
        }
    }

    @Override
    public void onError() {
        // Clearing the pending id means a failed delete can never later reset App's current
        // address.
        deleteDeliveryId = null;
        placeholderView.setVisibility(View.VISIBLE);
        rvAddressList.setVisibility(View.GONE);
        // The offline view is shown when there is no connection, the generic error view otherwise.
        if (!FNetworkUtils.isConnected()) {
            placeholderView.showNetworkView(this);
        } else {
            placeholderView.showErrorView(this);
        }
    }

    @Override
    public void showAddressList(List<AddressListBean> addressListBeen) {
        placeholderView.setVisibility(View.GONE);
        // An empty or null result shows the empty-state layout and leaves addressList and the
        // adapter holding their previous contents.
        if (addressListBeen == null || addressListBeen.size() == 0) {
            rl_address_location_activity.setVisibility(View.VISIBLE);
            rvAddressList.setVisibility(View.GONE);

        } else {
            this.addressList.clear();
            addressList.addAll(addressListBeen);
            mAdapter.setNewData(addressListBeen);
            rl_address_location_activity.setVisibility(View.GONE);
            rvAddressList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteSuccess(String deleteDeliveryId) {
        // The parameter comes from the presenter; an empty value is treated as no success and
        // nothing happens.
        if (!StringUtils.isEmpty(deleteDeliveryId)) {
            showMsg("删除成功");
            mPresenter.requestAddressList(null);
            // If the deleted address was the one App currently holds, App's addressId is reset to
            // "" so nothing else keeps using it.
            if(!StringUtils.isEmpty(this.deleteDeliveryId) && StringUtils.isEquals(this.deleteDeliveryId, App.getContext().addressId)){
                App.getContext().addressId = "";
            }
            this.deleteDeliveryId = null;
        }
    }

    @Override
    public void setDefaultAddress(String defaultAddress) {
        if (!StringUtils.isEmpty(defaultAddress)) {
            showMsg("修改成功");
            mPresenter.requestAddressList(null);
        }
    }

    /**
     * 匹配门店成功
     *
     * @param bean
     */
    @Override
    public void dealMatchStoreSuccess(HomePageEntity.MatchedStore bean, AddressListBean match) {
        Intent intent = new Intent();
        // Extras returned to the caller: the chosen address id, the matched store's config and
        // store ids, whether it is in scope, and the address bean itself.
        intent.putExtra("deliveryId", match.getId());
        intent.putExtra("configId", String.valueOf(bean.getConfigId()));
        intent.putExtra("storeId", bean.getStoreId());
        intent.putExtra("whetherScope", bean.isWhetherScope());
        intent.putExtra("matchedStore", match);
        // Only outside the delivery flow does the choice become the app-wide location; the display
        // text uses the area when it is non-empty and the full address otherwise.
        if(!isDelivery) {
            App.getContext().customerLat = match.getLat();
            App.getContext().customerLng = match.getLng();
            App.getContext().address = StringUtils.isEmpty(match.getArea()) ? match.getAddress() : match.getArea();
            App.getContext().addressAdCode = match.getAdCode();//收货地址编码
        }
        AddressSearchEvent addressSearchEvent = new AddressSearchEvent();
        AddressSearchEvent.AddressChangeEvent addressChangeEvent = addressSearchEvent.new AddressChangeEvent(true,false,false);
        // Broadcasts the change through AddressProxy before finishing, so listeners hear of it
        // even though this screen closes.
        AddressProxy.getInstance().onAddressChange(addressChangeEvent);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 匹配门店失败
     *
     * @param message
     */
    @Override
    public void dealMatchStoreFail(String message) {
        // On failure the screen stays open and only shows the message, so the user can pick
        // another address.
        ToastCenter.init().showCenter(message);
    }

    /**
     * One ShareResultToast is created lazily and reused for every success message.
     */
    private void showMsg(String msg) {
        if (resultToast == null) {
            resultToast = new ShareResultToast(this);
        }
        resultToast.successByContent(msg);
    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }
}
