/*
 * Shows one store's page: a header with logo, name, distance and membership badge, a background,
 * and a bottom tab bar whose fragments live in a FragmentTabHost. initData reads the store,
 * channel and supermarket ids from the launching intent and asks StoreHomePresenter for the page
 * frame and the store details. The presenter answers through the StoreHomeView callbacks
 * getMerHomeFramePage and getStoreHome. The frame's first module sets the background, and its
 * second picks either a four-tab bar with a home tab or a three-tab bar without one. Follow and
 * unfollow go through CollectStorePresenter and end by reloading the store details, while storeId
 * and channelId are overwritten by the intent, the store picker result and each store response.
 */
package app.zalletix.zpage.store;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.model.javabean.TabItemBean;
import app.zalletix.model.javabean.classifybean.StorePrimaryClassificationBean;
import app.zalletix.model.javabean.store.StoreHomeBeanResult;
import app.zalletix.presenter.collect.CollectStorePresenter;
import app.zalletix.presenter.collect.CollectStoreView;
import app.zalletix.presenter.store.StoreHomeModule;
import app.zalletix.presenter.store.StoreHomePresenter;
import app.zalletix.presenter.store.StoreHomeView;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.view.customeview.FragmentTabHost;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.cartnew.CartFragment;
import app.zalletix.zpage.search.NewSearchActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;
import app.zalletix.zpage.store.fragment.StoreServiceFragment;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters; several callbacks of their view interfaces are left
 * empty here.
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener,StoreHomeView,CollectStoreView {
    public static final String CHANNEL_ID = "channelId";
    public static final String STORE_ID = "storeId";
    /**
     * Used both as an intent extra key and as the value that extra is compared with in onClick and
     * onKeyDown.
     */
    public static final String STORE_SUPERMARKET="762";
    /**
     * Created in initPresenter from initView; initData dereferences it, so it relies on initView
     * having run first.
     */
    private StoreHomePresenter storeHomePresenter;

    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.ll_cart)
    LinearLayout ll_cart;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;

    @BindView(R.id.iv_home_big)
    ImageView iv_home_big;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.tv_cart)
    TextView tv_cart;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_store_logo)
    ImageView iv_store_logo;
    @BindView(R.id.tv_storename)
    TextView tv_storename;
    @BindView(R.id.tv_AllianceMember)
    TextView tv_AllianceMember;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.ll_store_activity_background)
    LinearLayout ll_store_activity_background;

    /**
     * Tab definitions appended by getBottomView in tab order; tab i gets the string of i as both
     * its tag and its indicator.
     */
    private List<TabItemBean> items = new ArrayList<>();
    /**
     * Index-aligned with views: viewHandler sets pressedDrawableIds[i] as the top icon of
     * views[i].
     */
    private int[] pressedDrawableIds = new int[]{
            R.drawable.selector_tab_store_home,
            R.drawable.selector_tab_store_goods,
            R.drawable.selector_tab_store_cart,
            R.drawable.selector_tab_store_kefu
    };
    /**
     * Index-aligned with views_two for the three-tab bar used by viewHandler_two.
     */
    private int[] pressedDrawableIds_two = new int[]{
            R.drawable.selector_tab_store_goods,
            R.drawable.selector_tab_store_cart,
            R.drawable.selector_tab_store_kefu
    };
    private FragmentTabHost mTabHost;
    /**
     * Latest store response; it stays null until the first getStoreHome call, which is why the
     * settings popup checks it.
     */
    private StoreHomeBeanResult storeData;

    /**
     * Filled only when the frame asks for the four-tab bar; views_two is filled only for the
     * three-tab bar.
     */
    private TextView[] views = new TextView[4];
    private TextView[] views_two = new TextView[3];

    private String storeId;
    private String channelId;
    private String mStoreSupermarket;//762超市
    private CollectStorePresenter collectStorePresenter;
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the store layout to BaseActivity's three-argument onCreate.
        onCreate(savedInstanceState, R.layout.activity_store, 0);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void initView() {
        super.initView();
        initPresenter();

    }

    @Override
    public void initData() {
        super.initData();
        // If the intent is null, all three ids stay null and both requests are still sent with
        // them.
        Intent intent=getIntent();
        if(null!=intent){
            storeId=intent.getStringExtra(STORE_ID);
            channelId=intent.getStringExtra(CHANNEL_ID);
            mStoreSupermarket=intent.getStringExtra(STORE_SUPERMARKET);
        }
        // The frame is requested with the intent's channel id; a later store response may replace
        // channelId, but the frame is not requested again.
        storeHomePresenter.getMerHomeFramePage(channelId);
        getStoreInfo();
    }

    /**
     * Sends the app's current latitude and longitude as strings, so distance comes from the latest
     * location; called at start, after a store is picked and after a follow change.
     */
    private void getStoreInfo() {
        StoreHomeModule module=new StoreHomeModule();
        module.setLat(String.valueOf(App.getContext().current_lat));
        module.setLng( String.valueOf(App.getContext().current_lng));
        storeHomePresenter.getStoreHome(storeId,module);
    }

    /**
     * Reached through the ButterKnife binding for these ids.
     */
    @OnClick({R.id.iv_close,R.id.tv_search,R.id.iv_setting,R.id.iv_store_logo,R.id.tv_storename})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Entered from the supermarket: an event asking the main screen to switch
                // fragments is posted and the cached store-page flag is cleared before closing.
                if(STORE_SUPERMARKET.equals(mStoreSupermarket)){
                    RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
                    Constants.cacheIsStorePageId(false);
                    finishAnimation();
                }
                finishAnimation();
                break;
            case R.id.tv_search:
                // Opens search with FORM_CONTEXT set to 2.
                Intent intent=new Intent(this, NewSearchActivity.class);
                intent.putExtra("FORM_CONTEXT", 2);
                startActivity(intent,false);
                break;
            case R.id.iv_setting:
                if(storeData!=null){
                    // The popup gets the current store data; its callback passes a store id and
                    // type to getFollow, and the answer arrives in getFollowSucceed.
                    PopUtils.getInstance().getStoreSettingPopWindow(this,0,storeData,(storeId, type) -> {
                        collectStorePresenter.getFollow(storeId,type);
                    })
                            .showAsDropDown(iv_setting,0,0);
                }

                break;
            case R.id.iv_store_logo:
                // The chosen store comes back in onActivityResult.
                Intent intent1=new Intent(this, StoreListActivity.class);
                startActivityForResult(intent1,REQCODE,false);
                break;
        }
    }

    /**
     * The request code checked in onActivityResult, together with StoreListActivity's
     * RESULT_CODE.
     */
    private static final int REQCODE=100;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match before the new storeId is read and the details are reloaded; the
        // frame and the tab bar are not rebuilt.
        if(resultCode==StoreListActivity.RESULT_CODE&& requestCode==REQCODE){
            storeId=data.getStringExtra(STORE_ID);
            getStoreInfo();
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen with the same supermarket handling as the close button; any
        // other key gets the default handling.
        boolean result=false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(STORE_SUPERMARKET.equals(mStoreSupermarket)){
                RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
                Constants.cacheIsStorePageId(false);
                finishAnimation();
            }else {
                finishAnimation();
            }


        } else {
            result=super.onKeyDown(keyCode, event);
        }
        return result;

    }

    @Override
    public void getStoreHome(StoreHomeBeanResult storeData) {
        // Kept for the settings popup and getFollowSucceed; the response's ids replace the current
        // ones and are cached through Constants.
        this.storeData=storeData;
        PicassoUtils.loadCircleImage(this,storeData.getStoreUrl(),iv_store_logo);
        tv_storename.setText(storeData.getName());
        storeId=storeData.getStoreId();
        channelId=storeData.getChannelId();
        Constants.cacheStoreId(storeId);
        Constants.cacheChannelId(channelId);
        // The distance value is placed between a fixed prefix and a unit suffix.
        tv_distance.setText("距您"+storeData.getDistance()+"米");
        if(storeData.isAllianceMember()){
            tv_AllianceMember.setVisibility(View.VISIBLE);
        }else {
            tv_AllianceMember.setVisibility(View.GONE);
        }

    }

    @Override
    public void getStoreCategoryList(List<StorePrimaryClassificationBean> getStoreCategoryList) {

    }

    @Override
    public void getMerHomeFramePage(MerHomeFramePageResult result) {
        if(result!=null){
            List<MerHomeFramePageResult.PageModuleListBean> pageModuleList = result.getPageModuleList();
            // Requires at least two modules, with at least one content entry in the first;
            // otherwise get throws.
            String url=pageModuleList.get(0).getPmContentList().get(0).getValue();

            // Style 2 means the value is an image URL. The bitmap is loaded and the drawable
            // built from it is set as the page background.
            if(pageModuleList.get(0).getStyle()==2){
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The drawable wraps the loaded bitmap and is set only once Glide
                                // delivers it, so the old background stays until then.
                                Drawable drawable=new BitmapDrawable(resource);
                                ll_store_activity_background.setBackgroundDrawable(drawable);
                            }
                        });
            }else {
                // value has the form "rgba(a,r,g,b)"
                String channelBg=url.substring(5);
                // Text after the five-character prefix is cut at the closing parenthesis and split
                // on commas: "rgba(255,10,20,30)" gives 255, 10, 20, 30, passed as alpha, red,
                // green, blue.
                String[] channel=channelBg.substring(0,channelBg.indexOf(")")).split(",");
                ll_store_activity_background.setBackgroundColor(Color.argb(Integer.valueOf(channel[0]),Integer.valueOf(channel[1]),Integer.valueOf(channel[2]),Integer.valueOf(channel[3])));
            }
            // Style 1 builds the four-tab bar and style 2 the three-tab bar; any other style
            // leaves the tab host unset.
            int bottomViewStyle=pageModuleList.get(1).getStyle();
            if(bottomViewStyle==1){
                ll_home.setVisibility(View.VISIBLE);
                // The label views get their own listener; these ids route to onClickListener, not
                // to onClick.
                views[0] = (TextView) findViewById(R.id.tv_home);
                views[1] = (TextView) findViewById(R.id.tv_classify);
                views[2] = (TextView) findViewById(R.id.tv_cart);
                views[3] = (TextView) findViewById(R.id.tv_service);
                views[0].setOnClickListener(onClickListener);
                views[1].setOnClickListener(onClickListener);
                views[2].setOnClickListener(onClickListener);
                views[3].setOnClickListener(onClickListener);
                getBottomView(bottomViewStyle);
            }else if(bottomViewStyle==2){
                ll_home.setVisibility(View.GONE);
                views_two[0] = (TextView) findViewById(R.id.tv_classify);
                views_two[1] = (TextView) findViewById(R.id.tv_cart);
                views_two[2] = (TextView) findViewById(R.id.tv_service);
                views_two[0].setOnClickListener(onClickListener_two);
                views_two[1].setOnClickListener(onClickListener_two);
                views_two[2].setOnClickListener(onClickListener_two);
                getBottomView(bottomViewStyle);
            }
        }

    }

    /**
     * mTabHost must be assigned first because viewHandler and viewHandler_two call setCurrentTab
     * on it.
     */
    private void getBottomView(int merchantSyle) {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        if (merchantSyle == 1) {
            viewHandler(0);
            items.add(new TabItemBean(R.drawable.selector_tab_store_home, StoreHomeFragment.class, "首页"));
            items.add(new TabItemBean(R.drawable.selector_tab_store_goods, StoreClassifyFragment.class, "分类"));
            items.add(new TabItemBean(R.drawable.selector_tab_store_cart, CartFragment.class, "购物车"));
            items.add(new TabItemBean(R.drawable.selector_tab_store_kefu, StoreServiceFragment.class, "客服"));

        } else if (merchantSyle == 2) {
            viewHandler_two(0);
            items.add(new TabItemBean(R.drawable.selector_tab_store_goods, StoreClassifyFragment.class, "分类"));
            items.add(new TabItemBean(R.drawable.selector_tab_store_cart, CartFragment.class, "购物车"));
            items.add(new TabItemBean(R.drawable.selector_tab_store_kefu, StoreServiceFragment.class, "客服"));

        }

        // Fragments are placed in the realtabcontent container through the support fragment
        // manager, and each tab gets its fragment class with no arguments.
        mTabHost.setup(StoreActivity.this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < items.size(); i++) {
            TabItemBean item = items.get(i);
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + i).setIndicator("" + i);
            mTabHost.addTab(tabSpec, item.getClzz(), null);
        }
        mTabHost.initTab();
    }

    /**
     * Maps each label of the four-tab bar to its index: home 0, classify 1, cart 2, service 3.
     */
    private View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.tv_home:
                viewHandler(0);
                break;
            case R.id.tv_classify:
                viewHandler(1);
                break;
            case R.id.tv_cart:
                viewHandler(2);
                break;
            case R.id.tv_service:
                viewHandler(3);
                break;
        }
    };

    /**
     * In the three-tab bar there is no home tab, so classify is index 0 and service is index 2.
     */
    private View.OnClickListener onClickListener_two = v -> {
        switch (v.getId()) {
            case R.id.tv_classify:
                viewHandler_two(0);
                break;
            case R.id.tv_cart:
                viewHandler_two(1);
                break;
            case R.id.tv_service:
                viewHandler_two(2);
                break;
        }
    };

    /**
     * This screen shows no loading, error or empty state of its own.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void getAppCategoryCommodities(CategoryCommoditiesResult appCategoryCommodities) {

    }
    @SuppressLint("ResourceType")
    @Override
    public void getFollowSucceed(String msg) {
        // storeData still holds the state from before the request, so true here means the store
        // was just unfollowed; the reload below then refreshes storeData.
        if(storeData.isFocusOn()){
            FToastUtils.init().
                    setImgResid(R.drawable.dianpu_toast_icon_qxcg).
                    setRoundRadius(5).
                    setGrivity(Gravity.CENTER).
                    setDirection(1)
                    .show("取消关注成功");
        }else {
            FToastUtils.init().
                    setImgResid(R.drawable.dianpu_toast_icon_cg).
                    setRoundRadius(5)
                    .setGrivity(Gravity.CENTER).
                    setDirection(1)
                    .show("关注成功");
        }
        getStoreInfo();
    }

    @Override
    public void getSucceedList(CollectStoreResult result) {

    }

    /**
     * Gives every label its sized icon, highlights the chosen one, greys the rest, then switches
     * the tab host to that index.
     */
    @SuppressLint("ResourceAsColor")
    public void viewHandler(int position) {

        // Indices outside 0 to 3 are ignored without changing the tab.
        if (position < 0 || position > 3)
            return;

        for (int i = 0; i < views.length; i++) {
            final TextView view = views[i];
            Drawable draw = getDrawableById(pressedDrawableIds[i]);
            view.setCompoundDrawables(null, draw, null, null);
            if (i == position) {
                // For the home tab, the large logo image replaces the home label instead of
                // coloring its text.
                if(position==0){
                    iv_home_big.setVisibility(View.VISIBLE);
                    tv_home.setVisibility(View.GONE);
                    iv_home_big.setImageResource(R.drawable.dianpu_tab_logo_z);
                }else {
                    iv_home_big.setVisibility(View.GONE);
                    tv_home.setVisibility(View.VISIBLE);
                    view.setTextColor(getResources().getColor(R.color.main_color));
                    view.setSelected(true);
                }


                // Choosing the service tab also opens the call dialog.
                if (position == 3) {
                    showDialog();
                }
            } else {
                view.setTextColor(getResources().getColor(R.color.tv_color_666));
                view.setSelected(false);
            }
        }
        mTabHost.setCurrentTab(position);
    }
    /**
     * Works like viewHandler for the three-tab bar, without the home image, and opens the call
     * dialog for service at index 2.
     */
    @SuppressLint("ResourceAsColor")
    public void viewHandler_two(int position) {
        if (position < 0 || position > 2)
            return;

        for (int i = 0; i < views_two.length; i++) {
            final TextView view = views_two[i];
            Drawable draw = getDrawableById(pressedDrawableIds_two[i]);
            view.setCompoundDrawables(null, draw, null, null);
            if (i == position) {
                view.setTextColor(getResources().getColor(R.color.main_color));
                view.setSelected(true);

                if (position == 2) {
                    showDialog();
                }
            } else {
                view.setTextColor(getResources().getColor(R.color.tv_color_666));
                view.setSelected(false);
            }
        }
        mTabHost.setCurrentTab(position);
    }


    /**
     * setCompoundDrawables draws a drawable within its bounds, so bounds are set to its minimum
     * size; without them the icon would have zero size.
     */
    private Drawable getDrawableById(int id) {
        Drawable draw = getResources().getDrawable(id);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        return draw;
    }
    private void initPresenter() {
        // Both presenters take this activity as context and as the view they report back to.
        storeHomePresenter=new StoreHomePresenter(this,this);
        collectStorePresenter=new CollectStorePresenter(this,this);
    }
    private void showDialog() {
        // The dialog shows a fixed number with a cancel button on the left and a call button on
        // the right.
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, "010-55550100", "", "取消", "呼叫", null);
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
                hintDialog.dismiss();
                // Calling closes the dialog first, then UIHelper dials the same number shown in
                // the dialog.
                UIHelper.startToPhone(StoreActivity.this, "010-55550100");
            }
        });
        hintDialog.show();
    }
}
