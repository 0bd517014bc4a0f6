/*
 * Runs the app's main screen: a FragmentTabHost with four tabs (home, classify, cart, me) and a
 * row of four TextView labels that viewHandler keeps in step with the current tab. The lifecycle
 * methods set up analytics, push, chat and bus subscriptions, and build the tabs. The presenter's
 * callbacks then connect Rong IM, start the live and IM SDKs and store config flags. Tab changes
 * come from label clicks, the "extra_data" extra in onNewIntent, and bus events. The static
 * lastTabCurrent, isClassify and isShopCard hold the tab choice across pauses; onResume reads them
 * to reselect a tab unless onNewIntent has just chosen one.
 */
package app.zalletix;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import app.zalletix.center.TimeCenter;
import app.zalletix.common.App;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.RealBaseActivity;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventCenter;
import app.zalletix.common.utils.AnimUtil;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.common.utils.DoubleClickExitHelper;
import app.zalletix.common.utils.ShakeUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.ConfigVo;
import app.zalletix.model.javabean.LiveConfigBean;
import app.zalletix.model.javabean.RongUserVo;
import app.zalletix.model.javabean.TabItemBean;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.sdk.umeng.push.PushUtils;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.view.customeview.FragmentTabHost;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.cartnew.CartFragment;
import app.zalletix.zpage.imcenter.UnReadMsgManager;
import app.zalletix.zpage.main.MainPresenter;
import app.zalletix.zpage.main.contact.MainContact;
import app.zalletix.zpage.me.event.MeEvent;
import app.zalletix.zpage.me.fragment.MeFragment;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.event.HomeEvent;
import app.zalletix.zpage.store.event.SupermarketEvent;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.LogUtil;
import app.quanqiuwa.umengcenter.push.PushCenter;

import com.google.gson.Gson;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.rtmp.TXLiveBase;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 主页面
 */
public class MainActivity extends RealBaseActivity
        implements AddressProxy.OnAddressChangeListener, ShakeUtils.OnShakeListener, MainContact.View {

    /**
     * Index (0 to 3) of the last selected tab. It is static, so every instance shares it. It is
     * saved and restored with the instance state, and onResume reselects it.
     */
    public static int lastTabCurrent = 0;
    private FragmentTabHost mTabHost;
    private LinearLayout bottomeTagLl;
    private DoubleClickExitHelper mClickExitHelper;
    private MainPresenter mainPresenter;
    private List<TabItemBean> items = new ArrayList<>();
    /**
     * Icons for unselected tabs. Both this array and pressedDrawableIds are indexed in tab order:
     * 0 home, 1 goods, 2 cart, 3 me.
     */
    private int[] drawableIds = {R.drawable.tab_home, R.drawable.tab_classify
            , R.drawable.tab_trolley, R.drawable.tab_me};
    /**
     * Icons shown on the selected tab, at the same indexes as drawableIds.
     */
    private int[] pressedDrawableIds = {R.drawable.selector_tab_home, R.drawable.selector_tab_goods
            , R.drawable.selector_tab_shop_cart, R.drawable.selector_tab_me};
    /**
     * Tab labels in the same index order as the tabs added in initData; viewHandler walks this
     * array to restyle them.
     */
    private TextView[] views = new TextView[4];
    private TextView mShoppingCartNum; //购物车数量
    /**
     * Cleared in onPause and read in onResume, where isShopCard wins over isClassify and either
     * one wins over lastTabCurrent.
     */
    public static boolean isClassify = false;
    public static boolean isShopCard = false;
    TextView tab_top;//首页
    private boolean isShopCartFirstLoad = true;
    /**
     * Set by an address change and used up by the next classify click, which then posts one
     * refresh.
     */
    private boolean isReloadClassifyData = false;//重新加载分类数据
    private ShakeUtils mShakeUtils;//摇一摇
    /**
     * Lets onShake react. It becomes true in onResume, except on the resume that follows
     * onNewIntent, and false in onPause.
     */
    private boolean isFirstShake = false;//第一次摇动过后
    /**
     * Set by onNewIntent so the next onResume does not override the tab that the intent just
     * selected. That onResume clears it again.
     */
    private boolean isNewIntent = false;
    @Override
    public void finishAnimation() {
        super.finishAnimation();
    }

    @Override
    protected void onCreate(Bundle arg0) {

        super.onCreate(arg0);
        onCreate(arg0, R.layout.activity_main, 0);
    }

    @Override
    public void init() {
        super.init();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        super.initView();
        // Needed for onEvent(EventCenter) to receive events; it is unregistered in onDestroy.
        AppEventBus.getInstance().register(this);
        EasyFloat.init(App.getContext(), false);

        ZhugeSDK.getInstance().init(this, getString(R.string.zhuge_release), "android", null);

        // Registers the methods marked with the rxbus Subscribe annotation; onDestroy unregisters
        // them.
        RxBus.getDefault().register(this);
        //初始化小能客服聊天工具
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        if (customerInfoBean != null) {
            CustomerServiceChatUtils.getInstance().hasLoginUt(customerInfoBean.getCustomerId(), customerInfoBean.getNickName());
        }

        //两次退出按钮
        mClickExitHelper = new DoubleClickExitHelper(this);

        if (customerInfoBean != null) {
            PushCenter pushCenter = new PushCenter(this);
            // The alias is built from "open-road-", the channel id resource and the customer id;
            // channel "x" with id 42 gives "open-road-x-42".
            pushCenter.initPush("open-road-" + getResources().getString(R.string.easy_channel_id) + "-" + customerInfoBean.getCustomerId(),"kUMessageAliasTypeTaobao");
        }
        // Delivers push payloads that App held before this activity existed.
        getPush();

        TimeCenter.getServerTime();

        //底部tag布局
        bottomeTagLl = (LinearLayout) findViewById(R.id.tab_rg_menu);
        bottomeTagLl.setBackgroundColor(getResources().getColor(R.color.white));
        //购物车数量
        mShoppingCartNum = (TextView) findViewById(R.id.shopping_cart_num);
        // Runs before the tab labels are looked up; it only needs mShoppingCartNum.
        getShoppingCartNum();

        views[0] = (TextView) findViewById(R.id.tab_new_home);
        tab_top = (TextView) findViewById(R.id.tab_top);
        views[1] = (TextView) findViewById(R.id.tab_goods);
        views[2] = (TextView) findViewById(R.id.tab_shop_cart);
        views[3] = (TextView) findViewById(R.id.tab_me);
        // All five labels share one listener, which dispatches on the view id.
        views[0].setOnClickListener(onClickListener);
        tab_top.setOnClickListener(onClickListener);
        views[1].setOnClickListener(onClickListener);
        views[2].setOnClickListener(onClickListener);
        views[3].setOnClickListener(onClickListener);
        // onDestroy removes this registration, so address changes stop reaching a destroyed
        // activity.
        AddressProxy.getInstance().setOnAddressChangeListener(this);

        //摇一摇
        mShakeUtils = new ShakeUtils(this);
        mShakeUtils.setOnShakeListener(this);
    }

    public View getShopCart() {
        return views[2];
    }

    private void getPush() {

        // Each pending payload is cleared after it is dispatched, so a second call to getPush does
        // not handle it again.
        if (App.uMessage != null) {
            PushUtils.getPushUtils(this).onMsg(App.uMessage, null);
            App.uMessage = null;
        }
        if (App.MIPUSHBODY != null) {
            PushUtils.getPushUtils(this).onMsg(null,App.MIPUSHBODY);
            App.MIPUSHBODY = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting these means the next onResume restores lastTabCurrent unless a flag is set
        // again before it runs. Shaking stays off until that resume.
        isClassify = false;
        isShopCard = false;
        isFirstShake = false;
        // Ends the "home_view" timing that onResume starts.
        ZhugeSDK.getInstance().endTrack("home_view", new JSONObject());
    }


    private View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.tab_new_home://首页
                dealHome();
                break;
            case R.id.tab_top://返回首页
                // Posts code 4 on AppEventBus and does not change the tab.
                AppEventBus.getInstance().post(4);
                break;
            case R.id.tab_goods:
                dealClassificationClick();
                break;
            case R.id.tab_shop_cart:
                dealShopClick();
                ZhugeSDK.getInstance().track(this, "cart_click");
                break;
            case R.id.tab_me:
                dealMClick();
                break;
        }
    };

    private void dealHome() {
        // Each deal* method selects its tab, records the index in lastTabCurrent and refreshes the
        // cart count. Some also post a refresh event to that tab's fragment.
        viewHandler(0);
        lastTabCurrent = 0;
        getShoppingCartNum();
        RxBus.getDefault().post(new HomeEvent().new RefreshHomeEvent(true));
        ZhugeSDK.getInstance().track(this, "home_click");
    }

    public void dealShopClick() {
        viewHandler(2);
        lastTabCurrent = 2;
        isShopCartFirstLoad = false;
        isClassify = false;
        getShoppingCartNum();
    }

    public void dealClassificationClick() {
        viewHandler(1);
        lastTabCurrent = 1;
        // The classify data is reloaded only once after an address change; the flag is reset right
        // after the post.
        if (isReloadClassifyData) {
            RxBus.getDefault().post(new SupermarketEvent().new RefreshSupermarketEvent(true));
            isReloadClassifyData = false;
        }
        getShoppingCartNum();
        ZhugeSDK.getInstance().track(this, "cat_click");
    }

    public void dealMClick() {
        viewHandler(3);
        lastTabCurrent = 3;
        getShoppingCartNum();
        // Passes true; the unread-message listener in connectRong posts the same event type with
        // false.
        RxBus.getDefault().post(new MeEvent().new RefreshMetDataEvent(true));

    }

    @SuppressLint("ResourceAsColor")
    public void viewHandler(int position) {
        // Positions outside 0..3 are ignored. For viewHandler(2), views[2] gets #222222 text, the
        // selected state and pressedDrawableIds[2], and the other three get #999999 and their
        // normal icons.
        if (position >= 0 && position <= 3) {
            for (int i = 0; i < views.length; i++) {
                TextView view = views[i];
                if (position == i) {
                    view.setTextColor(Color.parseColor("#222222"));
                    view.setSelected(true);
                    // setCompoundDrawables draws nothing without bounds, which getDrawableById
                    // sets.
                    view.setCompoundDrawables(null, getDrawableById(pressedDrawableIds[i]), null, null);
                } else {
                    view.setTextColor(Color.parseColor("#999999"));
                    view.setSelected(false);
                    view.setCompoundDrawables(null, getDrawableById(drawableIds[i]), null, null);
                }
            }

            // Needs mTabHost, which is assigned in initData, so viewHandler must not run before
            // initData.
            mTabHost.setCurrentTab(position);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Each request reports back through the MainContact.View callbacks below:
        // onRongTokenSuccess, onLiveConfigSuccess and onConfigSuccess.
        mainPresenter = new MainPresenter(this);
        mainPresenter.getRongToken();
        mainPresenter.getLiveConfig();
        mainPresenter.getGeneralConfig();
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Fragments are swapped inside the realtabcontent container, using the support fragment
        // manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // 初始化
        items.add(new TabItemBean(R.drawable.selector_tab_home, StoreHomeFragment.class, "首页"));
        items.add(new TabItemBean(R.drawable.selector_tab_goods, StoreClassifyFragment.class, "分类"));
        items.add(new TabItemBean(R.drawable.selector_tab_shop_cart, CartFragment.class, "购物车"));
        items.add(new TabItemBean(R.drawable.selector_tab_me, MeFragment.class, "我的"));
        for (int i = 0; i < items.size(); i++) {
            final TabItemBean item = items.get(i);
            // The tag and the indicator are the index as text, "0" to "3".
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i + "").setIndicator(i + "");
            mTabHost.addTab(tabSpec, item.getClzz(), null);
        }
        mTabHost.initTab();
    }

    private Drawable getDrawableById(int res) {
        Drawable drawable = getResources().getDrawable(res);
        // The bounds come from the drawable's minimum size, because setCompoundDrawables uses the
        // bounds as given.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }

    public void getShoppingCartNum() {
        // When logged out, the badge is left unchanged.
        if (Constants.getLoginStatus()) {
            // 获取数量
            BusinessCommon pojo = new BusinessCommon();
            pojo.getShopCarNum(mShoppingCartNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
        RxBus.getDefault().unRegister(this);
        AddressProxy.getInstance().removeOnAddressChangeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        // Codes 2 and 5 pass the home label and tab_top in the same order, 2 over 300 ms and 5
        // with no duration. Code 3 passes them in reverse with no duration. Other codes are
        // ignored.
        if (eventCenter.getEventCode() == 2) {
            AnimUtil.FlipAnimatorXViewShow(views[0], tab_top, 300);
        } else if (eventCenter.getEventCode() == 3) {
            AnimUtil.FlipAnimatorXViewShow(tab_top, views[0], 0);
        }else if (eventCenter.getEventCode() == 5) {//重置tab
            AnimUtil.FlipAnimatorXViewShow(views[0], tab_top, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!isNewIntent) {
            // Restores a tab only when views[0] is the view currently in the layout, that is,
            // after initView has filled the array. For example, with both flags false and
            // lastTabCurrent 3, the me tab is selected.
            if (views != null && views[0] == (findViewById(R.id.tab_new_home))) {
                if (isShopCard) {
                    viewHandler(2);
                } else {
                    viewHandler(isClassify ? 1 : lastTabCurrent);
                }

            }
            // Shaking is only handled after a normal resume.
            isFirstShake = true;
        }else{
            // Skips exactly one restore, the one right after onNewIntent.
            isNewIntent = false;
        }
        ZhugeSDK.getInstance().startTrack("home_view");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Set before the switch, so the onResume that follows keeps the tab chosen here.
            isNewIntent = true;
            String string = intent.getStringExtra("extra_data");
            // "shop", "classification", "me" and "home" map to the cart, classify, me and home
            // tabs. A missing, empty or unknown value changes nothing.
            if (!TextUtils.isEmpty(string)) {
                if(string.equals("shop")) {
                    dealShopClick();
                }else if(string.equals("classification")) {
                    dealClassificationClick();
                }else if(string.equals("me")) {
                    dealMClick();
                }else if(string.equals("home")) {
                    dealHome();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "extra_tab_state" and read back in onRestoreInstanceState.
        outState.putInt("extra_tab_state", lastTabCurrent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0, the home tab, if the key is absent.
        lastTabCurrent = savedInstanceState.getInt("extra_tab_state");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to the double-click exit helper; other keys follow the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return mClickExitHelper.onKeyDown(keyCode, event);
        else
            return super.onKeyDown(keyCode, event);
    }

    @app.quanqiuwa.bussinessutils.rxbus.Subscribe(threadMode = app.quanqiuwa.bussinessutils.rxbus.ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.ToMainFragment event) {
        // Waits 500 ms on the main thread before switching; the switch happens only when isGoHome
        // is true.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (event.isGoHome) {
                        viewHandler(0);
                        lastTabCurrent = 0;
                    }
                });
    }

    @app.quanqiuwa.bussinessutils.rxbus.Subscribe(threadMode = app.quanqiuwa.bussinessutils.rxbus.ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.ToClassifyFragment event) {
        // Selects index 2, which is the cart tab in the initData order.
        if (event.isGoClass) {
            viewHandler(2);
            lastTabCurrent = 2;
        }
    }

    @app.quanqiuwa.bussinessutils.rxbus.Subscribe(sticky = true, threadMode = app.quanqiuwa.bussinessutils.rxbus.ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.RefreshCartNum event) {
        // Delays the cart count reload by 500 ms; it happens only when isRefreshCartNum is true.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (event.isRefreshCartNum) {
                        getShoppingCartNum();
                    }
                });

    }

    @app.quanqiuwa.bussinessutils.rxbus.Subscribe(threadMode = app.quanqiuwa.bussinessutils.rxbus.ThreadMode.MAIN)
    public void onEvent(StoreHomeEvent.ToClassifyFragmentEvent event) {
        if (event.isToClassify) {
            // Switches to the classify tab at index 1 when isToClassify is true.
            viewHandler(1);
            lastTabCurrent = 1;
        }
    }

    @Override
    public void OnAddressChange(AddressSearchEvent.AddressChangeEvent event) {
        // Only sets a flag; the reload waits for the next classify click.
        if (event.isChange) {
            isReloadClassifyData = true;
        }
    }

    @Override
    public void onShake() {
        // Shakes before the first normal resume, or after a pause, are ignored.
        if (!isFirstShake) {
            return;
        }
        // The sensor is stopped while the dialog is open and restarted when it is dismissed, so
        // repeated shakes do not stack dialogs.
        mShakeUtils.stop();
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        MemberCodeDialog memberCodeDialog = DialogUtils.getInstance().getMemberCodeDialog(this);
        memberCodeDialog.show();
        memberCodeDialog.setOnDismissListener(dialog -> mShakeUtils.start());
        ZhugeSDK.getInstance().track(this,"vipcode_shake");
    }

    //RONGIM连接token回调
    @Override
    public void onRongTokenSuccess(String token) {
        // The token from the presenter goes straight into connectRong.
        connectRong(token);
    }

    @Override
    public void onLiveConfigSuccess(LiveConfigBean liveConfigBean) {
        // A null config skips both the live licence and the IM setup. Integer.parseInt throws
        // NumberFormatException if the IM app id is not numeric.
        if (liveConfigBean != null) {
            TXLiveBase.getInstance().setLicence(this, liveConfigBean.getLicenceUrl(), liveConfigBean.getLicenceKey());

            //im sdk
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(4);
            //初始化sdk
            V2TIMManager.getInstance().initSDK(this, Integer.parseInt(liveConfigBean.getImAppId()), config,
                    new V2TIMSDKListener() {
                        @Override
                        public void onConnectSuccess() {
                            LogUtil.e("初始化IM直播成功");
                        }

                        @Override
                        public void onConnectFailed(int code, String error) {
                            LogUtil.e("初始化IM直播失败" + code + error);
                        }
                    });
        }
    }


    @Override
    public void onRongUserInfoSuccess(RongUserVo rongUserVo) {
        // Builds a Rong UserInfo from the numeric id as a string, the nickname and the avatar URI,
        // then refreshes Rong's cache with it.
        UserInfo userInfo = new UserInfo(String.valueOf(rongUserVo.getVal().getId()), rongUserVo.getVal().getNickName(), Uri.parse(rongUserVo.getVal().getAvatar()));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    @Override
    public void onConfigSuccess(ConfigVo configVo) {
        //是否开通余额
        SpManager.getInstance().keepBalance(configVo.isOpenBalance());
        //是否开通宠物卡
        SpManager.getInstance().keepOpenPetCard(configVo.isOpenPetCard());
    }

    /**
     * Limits re-requesting the token after an "incorrect token" reply to once per activity
     * instance.
     */
    private boolean isFirstReq = true;

    private void connectRong(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
            * Token 错误。
            */
            @Override
            public void onTokenIncorrect() {
                LogUtil.e("融云链接失败 token错误");
                // One retry asks the presenter for a new token; its success callback calls
                // connectRong again.
                if(isFirstReq){
                    mainPresenter.getRongToken();
                    isFirstReq =false;
                }
            }

            /**
            * 连接融云成功
            * @param userid 当前用户 id
            */
            @Override
            public void onSuccess(String userid) {
                LogUtil.e("融云链接成功" + userid);
                // Answers any requested id with the logged-in user's nickname and avatar.
                RongIM.setUserInfoProvider(userId -> {
                    LoginResult.CustomerInfoBean customerInfoBean = LoginManager.getInstance().getUserInfo();
                    return new UserInfo(userId, customerInfoBean.getNickName(), Uri.parse(customerInfoBean.getAvatarUrl()));
                }, true);

                // On each incoming message, reads the total unread count, saves it and posts a Me
                // refresh with false. A failed count read does nothing.
                RongIM.setOnReceiveMessageListener((message, i) -> {
                    RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            UnReadMsgManager.getInstance().saveUnReadMsg(integer);
                            RxBus.getDefault().post(new MeEvent().new RefreshMetDataEvent(false));
                        }
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                    return false;
                });

            }

            /**
            * 连接融云失败
            * @param errorCode 错误码
            */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.e("融云链接失败 " + errorCode);
            }
        });
    }
}
