/*
 * Fetches the current user's balance, either plainly through BalanceRequest or together with a
 * payment code straight from the service API, and reports both to the same view. Each call reads
 * the login info first, shows a loading dialog and subscribes a fresh observer. That observer
 * hides the dialog and passes the result to dealResult, or passes the error message to the view's
 * onError.
 */
package app.zalletix.zpage.balance;

import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Loads the logged-in customer's balance, or the balance with its payment code.
 */
public class BalancePresenter extends BasePresenter implements BalanceContract.Presenter {
    private BalanceContract.View mView;
    private BalanceRequest balanceRequest = new BalanceRequest();

    public BalancePresenter(BalanceContract.View view, RxAppCompatActivity activity) {
        super(view, activity);
        this.mView = view;
    }

    @Override
    public void getUserBalance() {
        LoginResult.CustomerInfoBean info = LoginManager.getInstance().getUserInfo();
        // With no logged-in user nothing is requested and no dialog is shown.
        if (info == null) {
            return;
        }
        mView.showLoadingDialog();
        balanceRequest.getUserBalance(info.getPhone(), info.getChannelNo(), info.getChannelId(), observer());
    }

    @Override
    public void getUserBalanceCode() {
        LoginResult.CustomerInfoBean info = LoginManager.getInstance().getUserInfo();
        if (info == null) {
            return;
        }
        mView.showLoadingDialog();
        NetFactory.SERVICE_API.getUserBalanceCode(info.getPhone(), info.getChannelNo(), info.getChannelId()).subscribe(observer());
    }

    /**
     * Both requests return through this one handler, so dealResult receives either kind of balance
     * result in the same type.
     */
    private BaseObserver<CurrentBalanceResult> observer() {
        return new BaseObserver<CurrentBalanceResult>() {
            @Override
            public void onNext(CurrentBalanceResult result) {
                super.onNext(result);
                mView.hintLoadingDialog();
                mView.dealResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onError(e.getMessage());
            }
        };
    }
}
