/*
 * DisposableObserver that registers itself with a BaseNPresenter when subscribed, so the
 * presenter's unSubscribe disposes it. Values go to onSuccess. Errors go to onFail, and its return
 * value decides whether NetErrorUtils shows the toast.
 */
package app.zalletix.common.observable;

import app.zalletix.common.base.BaseNPresenter;

import com.android.net.remote.HttpException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer registered with the presenter, without a loading dialog; results go to onSuccess,
 * failures to onFail.
 */
public abstract class BSuccessObserver<M> extends DisposableObserver<M> {
    private BaseNPresenter mPresenter;

    protected BSuccessObserver(BaseNPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on subscribe; adding here ties this request's lifetime to the presenter,
        // which therefore must not be null.
        mPresenter.addSubscribe(this);
    }

    @Override
    public void onNext(M value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // onFail runs first; only then does its result decide whether the default toast
            // appears.
            NetErrorUtils.handleError(e, onFail(((HttpException) e).getCode(), e.getMessage()));
        } else {
            // Failures that are not HttpException, IO errors for example, are passed to onFail
            // with the code "-9999".
            NetErrorUtils.handleError(e, onFail("-9999", e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(M t);

    /**
     * Subclasses override this to handle a failure; true leaves a toast of the message.
     */
    protected boolean onFail(String code, String message) {
        return true;
    }
}
