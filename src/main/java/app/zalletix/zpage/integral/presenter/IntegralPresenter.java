/*
 * Drives the integral page. getData loads the channel's config and, on a first load, then loads
 * the sign-in list; sign posts a sign-in and afterwards reloads the config as a re-request.
 * getData stores its activity and channel id in fields, and sign reuses them. getExplainData
 * fetches an explanation text separately.
 */
package app.zalletix.zpage.integral.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.contact.IntegralContact;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntegralPresenter extends BaseNPresenter implements IntegralContact.Presenter {

    private IntegralContact.View view;
    private Activity activity;
    private String channelId;

    public IntegralPresenter(IntegralContact.View view, RxAppCompatActivity context) {
        this.view = view;
    }

    @Override
    public void getExplainData(String channelId, Activity activity) {
        NetFactory.SERVICE_API.getExplainConfig(channelId)
                .subscribe(new BDialogObserver<String>(this, activity) {
                    @Override
                    public void onSuccess(String model) {
                        view.dealExplainData(model);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getData(Activity activity, String channelId, boolean isReQuest) {
        this.activity = activity;
        this.channelId = channelId;
        NetFactory.SERVICE_API.getIntegralConfig(channelId)
                .subscribe(new BDialogObserver<IntegralConfigEntity>(this, activity, !isReQuest) {
                    @Override
                    public void onSuccess(IntegralConfigEntity model) {
                        view.dealConfig(model, isReQuest);
                        if (!isReQuest) {
                            getSignData();
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        return false;
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // The base handling runs before the view switches to its empty state.
                        super.onError(e);
                        view.empty(e);
                    }
                });
    }


    @Override
    public void getSignData() {
        // Uses the channel id from Constants, not the one stored by getData.
        NetFactory.SERVICE_API.getIntegralSign(Constants.getChannelId())
                .subscribe(new BSuccessObserver<List<IntegralSignEntity>>(this) {
                    @Override
                    public void onSuccess(List<IntegralSignEntity> list) {
                        view.onResultSign(list);
                    }
                });
    }

    @Override
    public void sign(BaseObserver<Boolean> observer) {
        NetFactory.SERVICE_API.sign(Constants.getChannelId())
                .subscribe(new SuccessObserver<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // The caller may pass null; otherwise it receives true once the server
                        // accepts the sign-in.
                        if(observer!=null){
                            observer.onNext(true);
                        }
                        // Reloads the config with isReQuest true, so getSignData is not chained.
                        // If getData has never run, activity and channelId are still null here.
                        getData(activity, channelId, true);
                    }
                });
    }

}
