/*
 * Abstract base for the chat screens. attachBaseContext applies the saved language before
 * creation, then onCreate drops the title bar, styles the status bar, sets screen density and
 * inflates the subclass layout. setOnNetWorkListener registers connectivity and screen-on
 * receivers; both call checkNetStatus, which reports WiFi, mobile or no connection to the
 * listener. onDestroy unregisters those receivers and restores the density.
 */
package cn.lorrolor.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.lorrolor.multilingual.LocaleUtils;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.XNStatusBarUtil;

import com.lorrolor.nttools.NSPHelper;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.nttools.XNScreenTool;

import java.util.Locale;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * XN基本的实现
 */
public abstract class NBaseActivity extends SkinBaseActivity {

    /**
     * Set in onCreate and again in onResume; toast and checkNetStatus read it, so they assume
     * onCreate has run.
     */
    protected Context context; //全局变量上下文

    private ToastUtils toastUtils;  //全局toast
    /**
     * Both receivers are created once and kept, so onDestroy can unregister exactly what was
     * registered.
     */
    private BroadcastReceiver networkConnectReceiver;
    private BroadcastReceiver screenBroadcastReceiver;  //屏幕广播监听

    private Locale locale;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉系统标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置状态栏
        setStasusBar();

        //设置屏幕适配
        XNScreenTool.setCustomDensity(this, getApplication());

        // Times layout inflation only and prints the result in milliseconds to standard output.
        long start = System.currentTimeMillis();
        setContentView(initLayout());
        long end = System.currentTimeMillis() - start;
        System.out.println("---- 初始化耗时 ---- " + end);

        context = this;
        toastUtils = new ToastUtils();
    }


    //设置状态栏
    protected void setStasusBar() {
        // The global flag picks dark status-bar mode; otherwise the bar is made transparent.
        // Subclasses may override this method.
        if (GlobalUtilFactory.statusBarDarkMode) {
            XNStatusBarUtil.StatusBarDarkMode(this);
        } else {
            //一般View自由实现该方法
            XNStatusBarUtil.transparencyBar(this);
        }
    }


    /**
     * App被动关闭,有可能处于其他位置影响程序结果
     */
    private void intGC() {

        // An appStatus of -1 in the global factory triggers a full restart.
        if (GlobalUtilFactory.appStatus == -1) {
            handleAnrError();
        }
    }


    private void handleAnrError() {

        // Relaunches the app's launch activity with CLEAR_TOP, then System.exit(0) kills the
        // process; if there is no launch intent, it only exits.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        System.exit(0);
    }


    //控件查找
    protected <T extends View> T $(int id) {
        // Unchecked cast: the type the caller asks for is not checked here, and a mismatch fails
        // with ClassCastException where the result is assigned.
        return (T) super.findViewById(id);
    }

    //设置view
    // 解析子类
    protected abstract int initLayout();

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-points the shared context at this activity each time it comes back to the front.
        context = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    //全局Toast显示
    protected void toast(String str) {
        toastUtils.showToast(context, str);
    }

    @Override
    protected void onDestroy() {

        // Only receivers registered through setOnNetWorkListener are non-null here.
        if (networkConnectReceiver != null) {
            unregisterReceiver(networkConnectReceiver);
        }

        if (screenBroadcastReceiver != null) {
            unregisterReceiver(screenBroadcastReceiver);
        }
        XNScreenTool.restore(this);
        super.onDestroy();
    }


    /**
     * 设置屏幕广播，监听广播内容
     *
     * @param netWorListener
     */
    private void setOnScreenListener(final OnNetWorkListener netWorListener) {
        //注册广播
        if (screenBroadcastReceiver == null) {
            // The filter also lets SCREEN_OFF and USER_PRESENT through, but only SCREEN_ON
            // triggers a network check.
            screenBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String action = intent.getAction();
                        if (Intent.ACTION_SCREEN_ON.equals(action)) {
                            //开屏
                            checkNetStatus(netWorListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
        }

        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenBroadcastReceiver, filter);
    }


    /**
     * 网络状态OnNetWorkListener监听设置
     * 网络状态监听器
     *
     * @param netWorListener
     */
    protected void setOnNetWorkListener(final OnNetWorkListener netWorListener) {

        // The receiver, and the listener it captured, are made only on the first call; later calls
        // register that same receiver again.
        if (networkConnectReceiver == null) {
            networkConnectReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        checkNetStatus(netWorListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkConnectReceiver, filter);
        setOnScreenListener(netWorListener);
    }


    /**
     * 检测网络状态的服务
     *
     * @param netWorListener
     */
    private void checkNetStatus(final OnNetWorkListener netWorListener) {
        try {
            // A connected network is reported by type name: "WIFI" calls onWIFI, "MOBILE" calls
            // onMOBILE, and other types call nothing. No active or connected network calls
            // onERROR. A null listener throws, and the catch swallows it.
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    String name = networkInfo.getTypeName();
                    if (name.equalsIgnoreCase("WIFI")) {
                        netWorListener.onWIFI();
                    } else if (name.equalsIgnoreCase("MOBILE")) {
                        netWorListener.onMOBILE();
                    }
                } else {
                    netWorListener.onERROR();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新语言转换
     *
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        //需要从缓存中加载
        try {
            // attachBaseContext runs before onCreate, so the saved value is read through base; if
            // this throws, the catch falls back to the default locale.
            String lan = new NSPHelper("xnlanguage", base).getString("xnlanguage");
            // "zh_CN" becomes Locale("zh","CN"), an empty value uses the device default, and "en"
            // becomes Locale("en"). The "_" check comes first, so "_" alone would index past the
            // split.
            if (lan.contains("_")) {
                locale = new Locale(lan.split("_")[0], lan.split("_")[1]);
            } else if (TextUtils.isEmpty(lan)) {
                locale = Locale.getDefault();
            } else {
                locale = new Locale(lan);
            }
            // Only a successful read updates the shared language; the catch path leaves it
            // unchanged.
            LocaleUtils.language = locale;
        } catch (Exception e) {
            locale = Locale.getDefault();
        }
        // The wrapped context carries the chosen locale, so resources load in that language.
        super.attachBaseContext(LocaleUtils.UpdateLanguage(base, locale));
    }

    //获得网络状态回调
    public interface OnNetWorkListener {
        /**
         * Called on the main thread from the broadcast receivers, once per connectivity change or
         * screen-on.
         */
        void onWIFI();

        void onMOBILE();

        void onERROR();
    }

}
