/*
 * Minimal DisposableObserver. onNext goes to onSuccess, and onError goes to onFail with the HTTP
 * code or "-9999". onFail's return value decides whether NetErrorUtils toasts. Nothing registers
 * this observer for disposal.
 */
package app.zalletix.common.observable;

import com.android.net.remote.HttpException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer bound to no presenter and showing no dialog; results go to onSuccess, failures to
 * onFail.
 */
public abstract class SuccessObserver<M> extends DisposableObserver<M> {

    @Override
    public void onNext(M value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            NetErrorUtils.handleError(e, onFail(((HttpException) e).getCode(), e.getMessage()));
        } else {
            NetErrorUtils.handleError(e, onFail("-9999", e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(M t);

    protected boolean onFail(String code, String message) {
        return true;
    }
}
