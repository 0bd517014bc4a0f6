/*
 * RxJava observer that shows a loading dialog while a request runs and routes results to
 * subclasses. onStart registers the observer with the presenter and shows the dialog, and onNext
 * passes each value to onSuccess. onError and onComplete dismiss the dialog. Errors go to
 * NetErrorUtils.handleError together with the boolean returned by onFail, which subclasses may
 * override; an HttpException supplies its own code and message.
 */
package app.zalletix.common.observable;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.view.customeview.dialog.CustomDialog;

import com.android.net.remote.HttpException;

import io.reactivex.observers.DisposableObserver;

import org.jetbrains.annotations.NotNull;

public abstract class BDialogObserver<M> extends DisposableObserver<M> {
    private BaseNPresenter mPresenter;
    private Activity        mActivity;
    private CustomDialog    dialog;

    protected BDialogObserver(BaseNPresenter presenter, Activity activity) {
        mPresenter = presenter;
        mActivity = activity;
        dialog = CustomDialog.getInstance(activity);
    }

    /**
     * Passing false leaves dialog null, so no dialog is ever shown or dismissed.
     */
    protected BDialogObserver(BaseNPresenter presenter, Activity activity, boolean needShowLoading) {
        mPresenter = presenter;
        mActivity = activity;
        if (needShowLoading) {
            dialog = CustomDialog.getInstance(activity);
        }
    }

    @Override
    public void onNext(M value) {
        onSuccess(value);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        if(mActivity != null && dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        if(e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            NetErrorUtils.handleError(e,onFail(httpException.getCode(),httpException.getMessage()));
        }else {
            // Errors that are not HttpException get a fixed code in place of a server code.
            NetErrorUtils.handleError(e,onFail("-9999",e.getMessage()));
        }
    }


    @Override
    public void onComplete() {
        if(mActivity != null){
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            // With the activity reference dropped, later calls neither show nor dismiss the
            // dialog.
            mActivity = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.addSubscribe(this);
        // Skips showing when the activity is finishing or the dialog is already visible.
        if(mActivity!= null && !mActivity.isFinishing() && dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    public abstract void onSuccess(M t);

    protected boolean onFail(String code,String message){
        return true;
    }
}
