/*
 * Brings up the whole application process. onCreate sets up the local database, logging, the
 * managers backed by shared preferences, the IM client and its custom message types, analytics,
 * the push channels, the HTTP layer and crash handling, all in a fixed order before any activity
 * runs. A single static instance is stored first in onCreate so other code can reach it through
 * getContext. Mutable public fields hold the location, address and store choices that screens
 * share. A static activity list, fed by insertActivity and clearActivity, keeps currentActivity on
 * the newest entry and lets finishAllActivity tear everything down, as the uncaught-exception
 * handler does before exiting.
 */
package app.zalletix.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.AppStartActivity;
import app.zalletix.Kit.UrlDevKit;
import app.zalletix.Kit.UrlMasterKit;
import app.zalletix.R;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.common.utils.DownloadApkUtils;
import app.zalletix.db.DaoMaster;
import app.zalletix.db.DaoSession;
import app.zalletix.im.ExtensionModule;
import app.zalletix.model.javabean.addressbean.AddressBean;
import app.zalletix.remote.ParserRequestInterceptor;
import app.zalletix.sdk.umeng.push.UNotificationClickHandler;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.imcenter.MyExtensionModule;
import app.zalletix.zpage.imcenter.coupon.CouponProvider;
import app.zalletix.zpage.imcenter.coupon.CouponsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsgProvider;
import app.quanqiuwa.bussinessutils.utils.DeviceUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;
import app.quanqiuwa.bussinessutils.utils.UnCaughtExHandler;
import app.quanqiuwa.umengcenter.push.PushCenter;

import cn.hotapk.fastandrutils.utils.FUtils;
import cn.lorrolor.api.Lorrolor;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.config.CrashCaptureConfig;
import com.didichuxing.doraemonkit.kit.IKit;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import rx.plugins.RxJavaHooks;

public class App extends Application {

    private static final String TAG = App.class.getName();

    public static String MIPUSHBODY;
    public static UMessage uMessage;
    /**
     * Null until onCreate assigns it, so getContext returns null if it is called before the
     * Application is created.
     */
    public static App context;
    public boolean isActive = true;
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new DecorationAnimHeader(context));
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer，默认是 BallPulseFooter
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
    }

    public AddressBean addressBean;
    public String current_city_code;
    public String cityName;
    public double current_lng;
    public double current_lat;
    public String channelId;
    public String storeId;
    public String catageCode;
    public String configId;
    public boolean isNewUser;//是否为新用户

    /**
     * Ordered oldest to newest, and clearActivity treats the last element as the current activity;
     * inserting the same activity twice keeps both entries, and remove drops only the first.
     */
    public static List<Activity> activityArray = new ArrayList<>();
    private static final String DATABASE_NAME = "quanqiuwa.db";
    private DaoSession daoSession;

    /**
     * Starts false and changes only through setIsAppStart; onCreate never sets it.
     */
    private boolean isAppStart = false;

    /**
     * 计算距离参数
     */
    public double customerLng = 0.00;
    public double customerLat = 0.00;
    public String customerCityType = "";
    public String address = "";
    public String addressId = "";
    public String addressDetails = "";//详细地址
    public String addressAdCode = "140100";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so later steps that call getContext(), such as the
        // string lookups for the analytics key, see a non-null instance.
        context = this;

        //初始化工具库
        FUtils.init(this);

        // Opens the database synchronously first, so getDaoSession is ready for anything
        // initialised after it.
        initGreenDao();
        //初始化log
        initLogger(context.getResources().getString(R.string.app_name), !isRelease());
        //获取默认sp的实例
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        //初始化登录token
        LoginManager.init(prefs);
        // LoginManager, SpManager and, through initRong, RongManager all receive the same default
        // SharedPreferences instance.
        SpManager.init(prefs);
        //初始化融云
        initRong(prefs);
        //添加拦截器
        CommonDataResponse.init(context, new ParserRequestInterceptor());
        RxRetrofitApp.init(this, true);
        //设置打开日志（测试必须打开，生产环境必须关闭）
        UMConfigure.setLogEnabled(false);
        //友盟初始化
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, getContext().getString(R.string.UmSerect));
        //设置页面统计模式(手动)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        //友盟集成推送
        PushCenter pushCenter = new PushCenter(this);
        // The click handler gets this Application as its context, and the package name is passed
        // so the push channel is tied to this app.
        pushCenter.register(true, new UNotificationClickHandler(this),getPackageName());
        pushCenter.setPushEventListener(msg -> {

        });
        // Every request built through HttpManager gets the base URL from Constants.URL, a channel
        // tuple of channel number, app version name and phone model, and TokenErrorInterceptor.
        HttpManager.getInstance()
                .initBaseUrl(Constants.URL)
                .withChannelNo(getContext().getString(R.string.easy_channel_no),DownloadApkUtils.getInstance().getVersionName(this), DeviceUtils.getPhoneModel())
                .addInterceptor(new TokenErrorInterceptor());
        //小米
        MiPushRegistar.register(this, getString(R.string.UmXiaoMiPushID), getString(R.string.UmXiaoMiPushKey));
        //华为
        HuaWeiRegister.register(this);
        //魅族
        MeizuRegister.register(this, getString(R.string.UmMeiZuPushID), getString(R.string.UmMeiZuPushKey));
        //oppo
        OppoRegister.register(this, getString(R.string.UmOppoPushID), getString(R.string.UmOppoPushKey));

        // Application.onCreate runs once in every process of the app, so this check confines the
        // share and customer-service SDKs to the process named after the package; everything
        // outside the block runs in every process. If getCurProcessName returns null, equals is
        // false and the block is skipped.
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            //设置第三方分享SDK
            PlatformConfig.setWeixin(Constants.getWxAppId(), Constants.getWxAppSecret());
            //初始化小能客服
            Lorrolor.getInstance().enableDebug(true);
            Lorrolor.getInstance().initSDK(this, getString(R.string.nt_id));//产品ID
        }
        //屏蔽RxJava 线程,NetworkOnMainThreadException等其他异常
        RxJavaPlugins.setErrorHandler(throwable -> {});
        RxJavaHooks.setOnError(throwable -> {
        });
        //初始化自定义域名
        String url = getContext().getString(R.string.zhuge_upload);
        String bakUrl = getContext().getString(R.string.zhuge_upload_mark);
        // Both the primary and the backup upload address come from string resources and are set
        // before init.
        ZhugeSDK.getInstance().setUploadURL(url, bakUrl);
        //初始化appKey，进行服务连接
        ZhugeSDK.getInstance().init(getContext(), getString(R.string.zhuge_release), "android");
        //埋点用户信息
        if (!StringUtils.isEmpty(Constants.getInfo())) {
            // The user is reported only when Constants.getInfo() is non-empty, so a logged-out
            // start sends nothing here.
            BuriedCommon.getDefault().notifyUser(Constants.getInfo());
        }

        //初始化捕获错误
        initUnCaughtExHandler();
        // Debug builds get DoraemonKit crash capture, and the check just below turns on Zhuge
        // exception tracking only for non-debug builds, so each build type has exactly one of the
        // two.
        testInitDoraemonKit();

        if (!Constants.isDebug){
            ZhugeSDK.getInstance().openExceptionTrack();
        }
        // Registered last, so activityCount starts counting from zero just before the first
        // activity can start.
        addLifecycleCallbacks();

    }

    /**
     * Does nothing unless Constants.isDebug; otherwise it installs DoraemonKit with the two URL
     * kits and crash capture turned on.
     */
    private void testInitDoraemonKit() {
        if (Constants.isDebug) {
            List<IKit> list = new ArrayList<>();
            list.add(new UrlDevKit());
            list.add(new UrlMasterKit());
            CrashCaptureConfig.setCrashCaptureOpen(this, true);
            //自定义区域
            DoraemonKit.install(this,list);
        }
    }

    /**
     * Number of activities that have started but not yet stopped, across the whole app.
     */
    private int activityCount = 0;

    private void addLifecycleCallbacks() {
        activityCount = 0;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Started and stopped events come in pairs, so the count returns to 0 when the
                // last visible activity stops, for example after pressing Home.
                activityCount--;
                if (activityCount == 0) {//从前台转入后台
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


    /**
     * Order matters: RongManager and RongIM are initialised with the app key first, each custom
     * message type is registered before its display template, and the extension module is swapped
     * in last.
     */
    private void initRong(SharedPreferences prefs) {
        ///初始化融云
        RongManager.init(prefs);
        RongIM.init(this, getString(R.string.rong_appkey));
        RongIM.getInstance()
                .registerMessageType(GoodsMsg.class);//注册消息类型-商品消息
        RongIM.getInstance()
                .registerMessageType(CouponsMsg.class);//注册消息类型-优惠券消息
        RongIM.getInstance()
                .registerMessageTemplate(new GoodsMsgProvider());//绑定商品消息布局
        RongIM.getInstance()
                .registerMessageTemplate(new CouponProvider());//绑定优惠券消息布局
        registerExtensionPlugin();
    }

    /**
     * 注册插件模块（自定义插件）
     */
    private void registerExtensionPlugin() {
        // Looks for the first registered DefaultExtensionModule and replaces it with
        // MyExtensionModule; if the list is null or holds no such module, nothing is changed.
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList  = RongExtensionManager.getInstance().getExtensionModules();
        if( moduleList != null ){

            for(IExtensionModule module : moduleList) {
                if( module instanceof DefaultExtensionModule ) {
                    defaultModule = module;
                    break;
                }
            }

            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                /**
                 * 注册我们自己实现的融云IM插件，其中可以定义自己的plugin和emoji
                 */
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    /**
     * True only when the resource string is exactly "true"; any other value, empty included,
     * counts as not release, so onCreate turns logging on.
     */
    public boolean isRelease() {
        return "true".equals(getString(R.string.DEBUG_RELEASE));
    }

    /**
     * 获取Application
     *
     * @return App
     */
    public static App getContext() {
        return context;
    }

    /**
     * Moves the pointer without touching activityArray, so the next insertActivity or
     * clearActivity can overwrite it.
     */
    public static void setCurrentActivity(Activity currentActivity) {
        App.currentActivity = currentActivity;
    }

    private static Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    private void initUnCaughtExHandler() {
        // clearActivies finishes every tracked activity and then ends the process with status 2;
        // getReLoginActivityClass reports the throwable through CrashReport and names
        // AppStartActivity as the activity to return to.
        new UnCaughtExHandler(this) {
            @Override
            protected void clearActivies() {
                App.finishAllActivity();
                System.exit(2);
            }

            @Override
            public Class<?> getReLoginActivityClass(Throwable ex) {
                Log.e("UnCaughtExHandler", AppStartActivity.class.toString());
                CrashReport.postCatchedException(ex);
                return AppStartActivity.class;
            }
        };
    }


    /**
     * @param tag          log标签
     * @param isShowLog    是否显示log
     */
    public void initLogger(String tag, boolean isShowLog) {
        // FULL logs everything when isShowLog is set and NONE silences the Logger; thread info is
        // hidden in both cases.
        LogLevel logLevel;
        if (isShowLog) {
            logLevel = LogLevel.FULL;
        } else {
            logLevel = LogLevel.NONE;
        }
        Settings logSettings = Logger.init(tag);
        logSettings.logLevel(logLevel).hideThreadInfo();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    /**
     * Defaults to true and changes only through setIsActive.
     */
    public boolean getIsActive(){
        return  isActive;
    }


    public void setIsActive(boolean isActive){
        this.isActive = isActive;
    }


    /**
     * APP是否已经启动
     */
    public boolean isAppStart(){
        return isAppStart;
    }

    /**
     * 修改APP启动状态
     */
    public void setIsAppStart(boolean isAppStart){
        this.isAppStart = isAppStart;
    }

    /**
     * 加入Activity到管理器
     * @param baseActivity
     */
    public static void insertActivity(Activity baseActivity) {
        if (activityArray != null) {
            Log.d("App", "App add Activity ---->" + baseActivity.toString());
            // Adding an activity also makes it the current one.
            currentActivity = baseActivity;
            activityArray.add(baseActivity);
        }
    }

    /**
     * 删除指定Activity
     * @param activity
     */
    public static void clearActivity(Activity activity){
        if (activityArray != null) {
            Log.d("App", "App remove Activity ---->" + activity.toString());
            // After removal the newest remaining entry becomes current. For example, removing C
            // from [A, B, C] makes B current, while removing B leaves C current. An empty list
            // sets the pointer to null.
            activityArray.remove(activity);
            if(activityArray.size() == 0){
                currentActivity = null;
            }else{
                currentActivity = activityArray.get(activityArray.size() - 1);

            }
        }
    }

    /**
     * 清空所有Activity
     */
    public static void clearAllActivities(){
        // Only empties the list; the activities are not finished and currentActivity is left as it
        // was.
        activityArray.clear();
    }


    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        // Calls finish on each tracked activity, then empties the list and nulls currentActivity.
        if (activityArray != null) {
            for (Activity aty : activityArray) {
                aty.finish();
            }
            clearAllActivities();
            currentActivity = null;
        }

    }

    /**
     * Returns the first line of /proc/<pid>/cmdline, or null if reading fails. String.trim strips
     * characters at or below U+0020, so the trailing NUL padding of cmdline is removed.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Scans the running processes for this pid and returns that process's name, or null when none
     * matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;

            }

        }

        return null;

    }

    /**
     * 设置插件模块
     */
    public void setExtensionModule(){
        // Uses the same lookup as registerExtensionPlugin but installs ExtensionModule; if no
        // DefaultExtensionModule is registered when it is called, nothing changes.
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList  = RongExtensionManager.getInstance().getExtensionModules();
        if( moduleList != null ){

            for(IExtensionModule module : moduleList) {
                if( module instanceof DefaultExtensionModule ) {
                    defaultModule = module;
                    break;
                }
            }

            if( defaultModule != null ) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ExtensionModule());
            }
        }
    }

    //初始化GreenDao
    private void initGreenDao() {
        // GreenDao's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored rows do not survive a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DATABASE_NAME);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    //返回DaoSession对象
    public DaoSession getDaoSession(){
        return daoSession;
    }
}
