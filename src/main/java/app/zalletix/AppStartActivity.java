/*
 * Runs the launch splash screen, which can show a rotating start-up advert with a skip countdown
 * before sending the user to the welcome, login or main screen. initData asks the presenter for
 * adverts (not on first launch) and starts a version check. Every outcome of the version check
 * calls startTimer, which runs the countdown only if AdSuccess has already built it and otherwise
 * moves on at once. When the countdown ends or the user skips, nextActivity picks the next screen,
 * and for a stored login it waits for the presenter's token check to answer through getLoginCheck
 * or onCheckTokenError.
 */
package app.zalletix;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.center.ChangeAppLogoCenter;
import app.zalletix.center.VersionControl;
import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.Clipboard;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.ad.StartADModule;
import app.zalletix.presenter.ad.StartAdPresenter;
import app.zalletix.presenter.ad.StartAdView;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.store.event.RefreshLoadingEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.CountDownTimer;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the presenter's view callback target and as the click handler for the advert image
 * and the skip label.
 */
public class AppStartActivity extends BaseActivity implements StartAdView, View.OnClickListener {
    @BindView(R.id.advertImage)
    ImageView advertImage;
    @BindView(R.id.timer)
    TextView timer;
    /**
     * Link type and value of the advert being shown, filled in by AdSuccess and replayed when the
     * advert is tapped.
     */
    private int mLinkType;
    private String mLinkValue;
    private Gson gson = new Gson();
    private CountDownTimer mTimer;
    private StartAdPresenter mStartAdPresenter;
    /**
     * Read once in initData; when true no advert is requested and nextActivity always goes to the
     * welcome screen.
     */
    private boolean isFirstIn = false;
    /**
     * Index of the advert to show on this launch, kept across launches through Constants so
     * successive starts cycle through the list.
     */
    private int adCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch intent only brought an existing task to the front, this instance closes
        // instead of showing the splash a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            onCreate(savedInstanceState, R.layout.activity_app_start, 0);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        ChangeAppLogoCenter.getInstance().getConfig();
        // Taps on the image do nothing until AdSuccess has loaded an advert and its link data.
        advertImage.setClickable(false);
        //广告进程
        mStartAdPresenter = new StartAdPresenter(this);

        isFirstIn = Constants.getIsFirstLoad();
        //判断是否是第一次加载广告
        if (!isFirstIn) {
            String channelId = Constants.getChannelId();
            mStartAdPresenter.getStartADPage(TextUtils.isEmpty(channelId) ? Constants.FLAVOR_CHANNELLED : channelId);
        }
        //检测版本
        checkVersion();
        Clipboard.getClipboardContent(this);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a timed analytics event that onPause ends, so it measures how long the splash
        // stays visible.
        ZhugeSDK.getInstance().startTrack("ad_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("渠道", Constants.getChannelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The channel id is attached to the event when it is closed; a JSON failure only drops
        // that property.
        ZhugeSDK.getInstance().endTrack("ad_view", jsonObject);
    }

    @OnClick({R.id.advertImage, R.id.timer})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.advertImage://广告
                // Stops the countdown first so its onFinish cannot also navigate after the tap has
                // already chosen a screen.
                cancelTimer();
                if (Constants.getLoginStatus()) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent, true);
                    List<DecorationEntity.DecorationDetail> list = new ArrayList<>();
                    DecorationEntity.DecorationDetail decorationDetail = new DecorationEntity.DecorationDetail();
                    decorationDetail.setLinkValue(mLinkValue);
                    decorationDetail.setLinkType(mLinkType);
                    list.add(decorationDetail);
                    // Link type 21 raises a flag in MainActivity and posts a refresh event before
                    // the jump, and every other type clears that flag.
                    if (mLinkType == 21) {
                        RxBus.getDefault().post(new RefreshLoadingEvent().new RefreshEvent(true));
                        MainActivity.isClassify = true;
                    } else {
                        MainActivity.isClassify = false;
                    }
                    // Types 8, 9 and 10 set the shop-card flag, which is never cleared here.
                    if (mLinkType == 8 || mLinkType == 9 || mLinkType == 10) {
                        MainActivity.isShopCard = true;
                    }
                    DecorationClickProxy.getInstance().jumpByLinkType(view.getContext(), list.get(0));
                } else {
                    startPage(LoginActivity.class);
                }
                // The splash closes on a tap whether or not the user was logged in.
                finish();
                ZhugeSDK.getInstance().track(this, "ad_click");
                break;
            case R.id.timer: //跳过
                cancelTimer();
                nextActivity();
                break;
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void AdSuccess(List<StartADModule> result) {
        if (!ListUtils.isEmpty(result)) {
            //数据返回成功,设置点击事件可用
            advertImage.setClickable(true);
            // Picks one advert per launch. With three adverts and a stored count of 3, the count
            // is reset to 0, advert 0 is shown and 1 is stored, so the next launch shows advert 1.
            adCount = Constants.getAdCount();
            if (adCount >= result.size()) {
                adCount = 0;
            }
            // Because a stored index equal to or larger than the list size was reset to 0 above,
            // this check only admits indexes up to size - 1.
            if (adCount <= result.size()) {
                StartADModule startADModule = result.get(adCount);
                String jsonStr = startADModule.getExtend();
                List<StartADModule.pageModuleListBean> pageModuleListBeans = startADModule.getPageModuleList();
                if (!ListUtils.isEmpty(pageModuleListBeans)) {
                    // Only the first content item of the first page module is used, for both the
                    // image and the link data.
                    List<StartADModule.pageModuleListBean.pmContentListBean> contentListBeans = startADModule.getPageModuleList().get(0).getPmContentList();
                    if (!ListUtils.isEmpty(contentListBeans)) {
                        Glide.with(this).load(contentListBeans.get(0).getValue()).into(advertImage);
                        mLinkType = contentListBeans.get(0).getLinkType();
                        mLinkValue = contentListBeans.get(0).getLinkValue();
                    }
                }
                // The advert's extend JSON holds the display time in seconds; if it parses to null
                // no timer is built and startTimer skips straight to the next screen.
                StartADModule.AdExtend adExtend = gson.fromJson(jsonStr, StartADModule.AdExtend.class);
                if (adExtend != null) {
                    int time = adExtend.getTime();
                    createTimer(time);
                }
                adCount++;
                Constants.cacheAdCount(adCount);
            }
        }
    }

    /**
     * Builds but does not start the countdown, replacing any earlier one; startTimer starts it
     * once the version check has finished.
     */
    private void createTimer(int activedTime) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(activedTime * 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Integer division drops the fraction, so 2500 ms left shows as 2 s.
                long time = millisUntilFinished / 1000;
                if (timer != null) {
                    timer.setText("跳过 " + time + "s");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Running to the end behaves the same as pressing skip.
                nextActivity();
            }
        };
    }

    private void startTimer() {
        // Stops a late version-check callback from navigating once the splash is already closing.
        if (!isFinishing()) {
            if (mTimer != null) {
                if (timer != null) {
                    timer.setVisibility(View.VISIBLE);
                }
                mTimer.start();
            } else {
                nextActivity();
            }
        }
    }

    @Override
    public void getLoginCheck(LoginResult result) {
        // A non-empty token means the server accepted the stored session, so it is saved together
        // with the new-user flag before opening the main screen.
        if (!StringUtils.isEmpty(result.getToken())) {
            //Token有效
            LoginManager.getInstance().loginIn(result);//保存登入状态
            App.getContext().isNewUser = result.isIsNewUser();
            startPage(MainActivity.class);
        } else {
            //Token无效跳转到登录页面
            startPage(LoginActivity.class);
        }
    }

    //没有广告图，还是跳过
    @Override
    public void onAdError(String error) {
    }

    @Override
    public void onCheckTokenError(String errorInfo) {
        // Clears the stored login and every cached address and location field, so the next session
        // starts without stale user data.
        Constants.cacheLoginStatus(false);//清空用户登录状态
        LoginManager.getInstance().logout();//清空登录信息
        App.getContext().cityName = null;
        App.getContext().addressId = null;
        App.getContext().address = null;
        App.getContext().customerCityType = null;
        App.getContext().customerLat = 0.0d;
        App.getContext().customerLng = 0.0d;
        App.getContext().addressBean = null;
        App.getContext().current_lng = 0.0d;
        App.getContext().current_lat = 0.0d;
        App.getContext().current_city_code = null;
        startPage(LoginActivity.class);
        // Resets the remembered tab so the main screen opens on its first tab after the next
        // login.
        MainActivity.lastTabCurrent = 0;
        //清空栈内容
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a running countdown from calling nextActivity after the screen is
        // gone.
        cancelTimer();
    }

    private void checkVersion() {
        // Each listener outcome, whether no update, go on or error, ends up in startTimer, so
        // navigation continues whatever the version check reports.
        VersionControl.getInstance().checkUpdate(this, true)
                .setVersionUpdateListener(new VersionControl.VersionUpdateListener() {
                    @Override
                    public void onNoUpdate() {
                        startTimer();
                    }

                    @Override
                    public void onGoNext() {
                        startTimer();
                    }

                    @Override
                    public void onError(String e) {
                        startTimer();
                    }
                });
    }

    private void nextActivity() {
        if (isFirstIn) {
            startPage(WelcomeActivity.class);
        } else {
            if (Constants.getLoginStatus()) {
                // A login flag with no stored user info sends the user to log in again rather than
                // asking the server to check the token.
                if (StringUtils.isEmpty(Constants.getInfo())) {
                    startPage(LoginActivity.class);
                } else {
                    // Navigation continues asynchronously in getLoginCheck or onCheckTokenError.
                    mStartAdPresenter.getLoginCheck();
                }
            } else {
                startPage(LoginActivity.class);
            }
        }
    }

    private void startPage(Class clazz) {
        startActivity(new Intent(this, clazz), true);
    }

}
