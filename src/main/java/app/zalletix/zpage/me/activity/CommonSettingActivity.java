/*
 * Settings screen. initView sets the title and wires each row to open a password screen, open a
 * web page through WebPageHandlePresenter, run a version check, or clear the cache; several taps
 * also log analytics events. On open it also requests write storage permission and, once that is
 * granted, queries the update API with the installed versionName to set the update label; it also
 * shows the current cache size. Logout goes through a confirm dialog. Its right button clears
 * login state, location fields, push, customer-service and WeChat data, and the cart cache, then
 * opens the login screen and finishes all activities.
 */
package app.zalletix.zpage.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.VersionControl;
import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.permission.PermissionCallBack;
import app.zalletix.common.permission.PermissionCenter;
import app.zalletix.common.utils.CacheUtil;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.common.utils.DownloadApkUtils;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.model.javabean.VersionBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.shopcart.StatusHelper;
import app.quanqiuwa.bussinessutils.utils.LogUtil;
import app.quanqiuwa.umengcenter.push.PushCenter;

import butterknife.BindView;

import com.zhuge.analysis.stat.ZhugeSDK;

//设置的基本信息
public class CommonSettingActivity  extends BaseActivity {
    @BindView(R.id.tv_title)TextView tv_title;
    @BindView(R.id.ll_pwd_login)LinearLayout ll_pwd_login;//登陆密码
    @BindView(R.id.ll_pwd_pay)LinearLayout ll_pwd_pay;//支付密码
    @BindView(R.id.ll_userpro)LinearLayout ll_userpro;//用户协议
    @BindView(R.id.ll_privitypro)LinearLayout ll_privitypro;//隐私协议
    @BindView(R.id.tv_toUpdate)TextView tv_toUpdate;//去更新
    @BindView(R.id.ll_version)LinearLayout ll_version;//更新版本
    @BindView(R.id.ll_aboutus)LinearLayout ll_aboutus;//关于我们
    @BindView(R.id.ll_clear) LinearLayout ll_clear;//清理缓存
    @BindView(R.id.tv_total_cache) TextView tv_total_cache;//总缓存
    @BindView(R.id.btn_logout)Button btn_logout;//退出登录
    /**
     * Convenience launcher that starts this screen from the caller's context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CommonSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_commonsetting,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("设置");

        /*点击登陆密码*/
        ll_pwd_login.setOnClickListener(view -> startActivity(new Intent(this,SettingLoginPasswordActivity.class)));

        /*点击新增或修改密码*/
        ll_pwd_pay.setOnClickListener(view -> startActivity(new Intent(this,PayPasswordActivity.class)));

        /*用户协议*/
        ll_userpro.setOnClickListener(view -> {
            // The event is tracked before the agreement page opens. The about row tracks its event
            // after opening its page.
            ZhugeSDK.getInstance().track(this,"setting_user-agreement_click");
            WebPageHandlePresenter webPageHandlePresenter1 = new WebPageHandlePresenter(this);
            webPageHandlePresenter1.startPage(Constants.USER_DETAIL);
        });

        /*隐私协议*/
        ll_privitypro.setOnClickListener(view -> {
            ZhugeSDK.getInstance().track(this,"setting_privacy-agreement_click");
            WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
            webPageHandlePresenter.startPage(Constants.USER_DETAIL_INTIMATE);
        });

        /*更新版本*/
        ll_version.setOnClickListener(view -> {
            // Passes true to checkUpdate. The listener shows a toast when there is no update or
            // when the lookup fails, and leaves onGoNext empty.
            VersionControl.getInstance().checkUpdate(this, true)
                    .setVersionUpdateListener(new VersionControl.VersionUpdateListener() {
                @Override
                public void onNoUpdate() {
                    ToastCenter.init().showCenter("已是最新版本");
                }

                @Override
                public void onGoNext() {

                }

                @Override
                public void onError(String errorMsg) {
                    ToastCenter.init().showCenter("获取版本内容失败,请重试");
                }

            });
        });

        /*关于我们*/
        ll_aboutus.setOnClickListener(view -> {
            WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
            // The installed version name from DownloadApkUtils is appended to ABOUT_DETAIL as the
            // appVersion query parameter.
            webPageHandlePresenter.startPage(Constants.ABOUT_DETAIL+"?appVersion="+DownloadApkUtils.getInstance().getVersionName(this));
            ZhugeSDK.getInstance().track(this,"about_click");
        });

        /*点击退出登录*/
        btn_logout.setOnClickListener(view -> {
            showHintDialog();
            ZhugeSDK.getInstance().track(this,"personal-info_logout_click");
        });

        /*检查版本*/
        checkUpdate(this);
        /*获取缓存*/
        try {
            // If reading the size throws, the error is only logged and the label keeps its layout
            // text. On success the size text is shown with a trailing B.
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            tv_total_cache.setText(totalCacheSize+"B");
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*清理缓存*/
        ll_clear.setOnClickListener(v -> {
            ZhugeSDK.getInstance().track(this,"setting_clear-cache_click");
            // After clearing, the label is set directly rather than measuring the cache again.
            CacheUtil.clearAllCache(this);
            ToastCenter.init().showCenter("清除成功啦!");
            tv_total_cache.setText("0MB");
        });

    }

    /*提示退出登录*/
    private void showHintDialog() {
        // The left button only dismisses the dialog. The right button dismisses it and then
        // performs the full logout.
        HintDialog hintDialog  = DialogUtils.getInstance().getHintDialog(this, "您确定退出登录！",
                "", "取消", "确认",null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();

                // Clears the cached login flag and the login manager. It then resets every saved
                // address and location field on the app context to null or zero, so the next
                // session starts without them.
                Constants.cacheLoginStatus(false);
                LoginManager.getInstance().logout();
                App.getContext().cityName = null;
                App.getContext().addressId = null;
                App.getContext().address = null;
                App.getContext().customerCityType=null;
                App.getContext().customerLat = 0;
                App.getContext().customerLng = 0;
                App.getContext().addressBean = null;
                App.getContext().current_lng=0.0;
                App.getContext().current_lat=0.0;
                App.getContext().current_city_code = null;
                PushCenter pushCenter = new PushCenter(CommonSettingActivity.this);
                pushCenter.disablePush();

                Intent intent = new Intent(CommonSettingActivity.this, LoginActivity.class);
                // The login screen is started before AppManager's finishAllActivity runs.
                // MainActivity.lastTabCurrent is reset to 0 in between.
                startActivity(intent, true);
                MainActivity.lastTabCurrent = 0;
                AppManager.getAppManager().finishAllActivity();
                //客服退出登录
                CustomerServiceChatUtils.getInstance().utLogOut();
                // The saved WeChat account and name are overwritten with empty strings, and the
                // cart cache is cleared last.
                SpManager.getInstance().keepWxAccount("");
                SpManager.getInstance().keepWxName("");

                // 清空购物车cache
                StatusHelper.getInstance().clear();
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    public void checkUpdate(Activity activity){
        // getVersionData runs only once WRITE_EXTERNAL_STORAGE is granted. A denial shows a toast,
        // and the update label keeps its layout text.
        PermissionCenter.getInstance().checkPermission(activity, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
                getVersionData(activity);
            }

            @Override
            public void onfail(String permission) {
                ToastCenter.init().showCenter("请到设置中打开权限");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }
    public void getVersionData(Context context){
        NetFactory.UPDATE_API
                .getVersion(getVersionName(context),"android")
                .subscribe(new SuccessObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean versionBean) {
                        // Code 1 sets the 已经是最新版本啦 text in grey, and code 2 sets 去更新 in red. A
                        // null bean or any other code leaves the label unchanged.
                        if (versionBean!=null){
                            LogUtil.e("版本更新信息:"+versionBean.toString());
                            if (versionBean.getCode()==1){
                                tv_toUpdate.setText("已经是最新版本啦");
                                tv_toUpdate.setTextColor(getResources().getColor(R.color.tv_color_999));
                            }else if (versionBean.getCode()==2){
                                tv_toUpdate.setText("去更新");
                                tv_toUpdate.setTextColor(getResources().getColor(R.color.color_red));
                            }
                        }
                    }
                });
    }
    /**
     * Reads versionName from PackageManager for the context's own package. If the lookup throws
     * NameNotFoundException, it returns an empty string.
     */
    public String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo != null ? packInfo.versionName : "";
    }
}
