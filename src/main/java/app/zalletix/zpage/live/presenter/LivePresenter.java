/*
 * Drives the live room screen. Each method builds a request body, calls a remote service and
 * passes the result to the LiveContact.View given at construction. Requests subscribe through
 * BSuccessObserver bound to this presenter. enterLive failures are also forwarded to the view,
 * while config and like failures return false with no view call. initLiveSDK takes the
 * LiveConfigBean that getLiveConfig delivers, sets the streaming licence and starts the IM SDK.
 */
package app.zalletix.zpage.live.presenter;

import app.zalletix.common.App;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.model.javabean.LiveConfigBean;
import app.zalletix.model.javabean.live.MsgModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.live.contact.LiveContact;

import cn.hotapk.fastandrutils.utils.FLogUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.rtmp.TXLiveBase;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

public class LivePresenter extends BaseNPresenter implements LiveContact.Presenter {
    private LiveContact.View mLiveView;
    private RxAppCompatActivity rxAppCompatActivity;
    /**
     * Cleared after the first successful like count, so only that first count reaches the view;
     * every later result from getLike is dropped.
     */
    private boolean isFirst = true;

    public LivePresenter(LiveContact.View view, RxAppCompatActivity activity) {
        mLiveView = view;
        this.rxAppCompatActivity = activity;
    }

    @Override
    public void getEnterLive(int id) {
        MsgModule msgModule = new MsgModule();
        // The live id goes both into the LiveBean constructor and through setId; the body carries
        // only the live.
        MsgModule.LiveBean liveBean = new MsgModule.LiveBean(id);
        liveBean.setId(id);
        msgModule.setLive(liveBean);
        NetFactory.SERVICE_API.enterLive(msgModule).subscribe(new BSuccessObserver<LiveBean>(this) {
            @Override
            public void onSuccess(LiveBean model) {
                mLiveView.enterLive(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                mLiveView.enterLiveError(errorCode,errorMsg);
                return false;
            }
        });
    }

    @Override
        public void getLeaveLive(int groupId) {
        // The quit event is tracked before the request, so it is recorded even if leaving fails;
        // the view's leaveLive runs only on success.
        ZhugeSDK.getInstance().track(rxAppCompatActivity,"live_quit");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",groupId);
        // Uses the second service with a plain map body holding the id under "id".
        NetFactory.SERVICE_API_2.leaveLive(map).subscribe(new BSuccessObserver<BaseResultEntity>(this) {
            @Override
            public void onSuccess(BaseResultEntity model) {
                mLiveView.leaveLive();
            }
        });
    }

    @Override
    public void getShopList(int storeId, int id) {
        MsgModule msgModule = new MsgModule();
        MsgModule.LiveBean liveBean = new MsgModule.LiveBean(id);
        liveBean.setId(id);
        msgModule.setLive(liveBean);
        // Same live body as enterLive plus the store id, so commodities are fetched for that
        // store.
        msgModule.setStoreId(storeId);
        NetFactory.SERVICE_API.commodities(msgModule).subscribe(new BSuccessObserver<CommondEntity>(this) {
            @Override
            public void onSuccess(CommondEntity model) {
                mLiveView.showShopList(model);
            }
        });
    }

    @Override
    public void sendMsg(int liveId, String msg) {
        MsgModule msgModule = new MsgModule();
        MsgModule.LiveBean liveBean = new MsgModule.LiveBean(liveId);
        liveBean.setId(liveId);
        msgModule.setLive(liveBean);
        MsgModule.MsgBean msgBean = new MsgModule.MsgBean();
        MsgModule.MsgBean.MsgContentBean msgContentBean = new MsgModule.MsgBean.MsgContentBean();
        msgContentBean.setText(msg);
        // Sent as a text element of type TIMTextElem carrying msg alongside the live id.
        msgBean.setMsgType("TIMTextElem");
        msgBean.setMsgContent(msgContentBean);
        msgModule.setMsg(msgBean);

        NetFactory.SERVICE_API_2.sendMsg(msgModule).subscribe(new BSuccessObserver<BaseResultEntity>(this) {
            @Override
            public void onSuccess(BaseResultEntity model) {

            }
        });
    }

    @Override
    public void getLiveConfig() {
        NetFactory.SERVICE_API.getLiveConfig().subscribe(new BSuccessObserver<LiveConfigBean>(this) {
            @Override
            public void onSuccess(LiveConfigBean model) {
                mLiveView.onLiveConfigSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                return false;
            }
        });
    }
    @Override
    public void getLike(int id,String groupId) {
        MsgModule msgBean = new MsgModule();
        // The body holds the group id and the live id; LiveBean is built from the id without setId
        // here.
        msgBean.setGroupId(groupId);
        msgBean.setLive(new MsgModule.LiveBean(id));
        NetFactory.SERVICE_API.getLike(msgBean).subscribe(new BSuccessObserver<Integer>(this) {
            @Override
            public void onSuccess(Integer model) {
                if (isFirst){
                    mLiveView.onLikeSuccess(model);
                    isFirst =false;
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                return false;
            }
        });
    }

    public void initLiveSDK(LiveConfigBean configBean) {
        // Licence url and key come from the config fetched by getLiveConfig and are applied before
        // the IM SDK starts.
        String licenceURL = configBean.getLicenceUrl(); // 获取到的 licence url
        String licenceKey = configBean.getLicenceKey(); // 获取到的 licence key
        TXLiveBase.getInstance().setLicence(App.getContext(), licenceURL, licenceKey);

        // 初始化IM SDK
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(4);
        // getImAppId is parsed with Integer.valueOf, so a non-numeric app id throws here after the
        // licence has already been set and before the IM SDK is initialized.
        V2TIMManager.getInstance().initSDK(App.getContext(), Integer.valueOf(configBean.getImAppId()), v2TIMSDKConfig,
                new V2TIMSDKListener() {
                    @Override
                    public void onConnectSuccess() {
                    }

                    @Override
                    public void onConnectFailed(int code, String error) {
                        // Connection failures are only logged as "code:error"; a successful
                        // connection does nothing here.
                        FLogUtils.getInstance().e(code + ":" + error);
                    }
                });
    }
}
