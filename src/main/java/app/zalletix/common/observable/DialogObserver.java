/*
 * DisposableObserver that shows a CustomDialog from subscription until completion or error. Values
 * go to onSuccess. Errors go first to onFail and then to NetErrorUtils for the default toast.
 */
package app.zalletix.common.observable;

import android.app.Activity;

import app.zalletix.view.customeview.dialog.CustomDialog;

import com.android.net.remote.HttpException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer that shows the loading dialog over the activity while the request runs; results go to
 * onSuccess, failures to onFail.
 */
public abstract class DialogObserver<M> extends DisposableObserver<M> {
    private Activity mActivity;
    private CustomDialog dialog;

    protected DialogObserver(Activity activity) {
        mActivity = activity;
        dialog = CustomDialog.getInstance(activity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog is not shown over a finishing activity, or when it is already showing.
        if (mActivity != null && !mActivity.isFinishing() && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onNext(M value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        // Dismissed before onFail runs, so a failure handler starts with the dialog gone.
        dismiss();
        if (e instanceof HttpException) {
            NetErrorUtils.handleError(e, onFail(((HttpException) e).getCode(), e.getMessage()));
        } else {
            NetErrorUtils.handleError(e, onFail("-9999", e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
        // Hidden on completion, not after each onNext, so for a stream with several values the
        // dialog stays up until the end.
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public abstract void onSuccess(M t);

    protected boolean onFail(String code, String message) {
        return true;
    }
}
