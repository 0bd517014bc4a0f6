/*
 * Base fragment that subclasses drive through the five-argument onCreateView. That method inflates
 * the layout, optionally binds annotated views, then calls init, initView and initData in that
 * fixed order, so every hook can rely on view being set. A NetWatcher is started on resume when
 * connection watching is enabled and stopped on pause, and its reconnect callback calls the
 * abstract onRefresh. One loading dialog is created lazily per fragment and shared by showLoading,
 * showAnimLoading and the BaseView methods. onError hides it before toasting, and onDestroy hides
 * it and releases the ButterKnife binding.
 */
package app.zalletix.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.center.ToastCenter;
import app.zalletix.view.customeview.dialog.CustomDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the app's fragments: inflates the layout, binds its views, then runs init,
 * initView and initData; reports network loss and return (reloading through onRefresh), and offers the loading
 * dialog and error toasts.
 */
public abstract class BaseFragment extends RxFragment implements BaseView, NetWatcher.Listener {
    protected static final String TAG = "zalletix";
    /**
     * Created with this fragment as listener; it tracks its own registration, so start and stop
     * may each be called repeatedly.
     */
    private final NetWatcher mNetWatcher = new NetWatcher(this);
    /**
     * True by default; onResume consults it, but onPause stops the watcher whatever its value.
     */
    private boolean connectionChangeEnable = true;
    protected Context mContext;
    protected View view;
    private Unbinder mUnbinder;
    private CustomDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so mContext is null before that callback.
        mContext = getActivity();
    }

    /**
     * attachToRoot: inflate into the container; bindView: bind the fragment's annotated views.
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, int layoutId,
                             boolean attachToRoot, boolean bindView) {
        // This overload does not override the framework's onCreateView; a subclass must call it
        // from its own onCreateView and return the result.
        view = inflater.inflate(layoutId, container, attachToRoot);
        if (bindView) {
            // Kept only when bindView is true; onDestroy checks mUnbinder for null, so fragments
            // that skip binding still tear down correctly.
            mUnbinder = ButterKnife.bind(this, view);
        }
        init();
        initView();
        initData();
        return view;
    }

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * isFinish: the screen holding this fragment closes once the next one is started.
     */
    public void startActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        // The new screen starts first, then the current one finishes; if the fragment is detached,
        // getActivity is null and only the start happens.
        if (isFinish && getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Shows the loading dialog (the screen's own showLoadingDialog may come here). */
    public void showLoading() {
        // A detached fragment has no activity to host the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        // Created on the first call and reused afterwards, so CustomDialog.getInstance runs once
        // per fragment.
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialog.getInstance(getActivity());
        }
        // Overlapping calls do not show it twice, and a single hintLoading then dismisses it.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hintLoading() {
        // Does nothing if showLoading never created the dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** The loading animation (the loading dialog). */
    public void showAnimLoading() {
        showLoadingDialog();
    }

    public void hideAnimLoading() {
        hintLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // The dialog goes away before the toast, so a failed request does not leave the spinner
        // showing.
        hintLoadingDialog();
        ToastCenter.init().showCenter(msg);
    }

    /** Whether this fragment hears network loss and return. */
    public void setConnetionChangeEnable(boolean enable) {
        connectionChangeEnable = enable;
        // Disabling stops the watcher at once. Enabling starts it immediately only while the
        // fragment is resumed; otherwise the next onResume starts it.
        if (!enable && getContext() != null) {
            mNetWatcher.stop(getContext());
        } else if (enable && isResumed() && getContext() != null) {
            mNetWatcher.start(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // start also checks the current connectivity, so resuming while offline calls onNetBreakUp
        // right away.
        if (connectionChangeEnable && getContext() != null) {
            mNetWatcher.start(getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stop also forgets the last known state, so the next start compares from scratch instead
        // of against a stale value.
        if (getContext() != null) {
            mNetWatcher.stop(getContext());
        }
    }

    /** The network went away while this fragment was in front. */
    @Override
    public void onNetBreakUp() {
    }

    /** The network came back: the fragment loads its data again. */
    @Override
    public void onNetReConnected() {
        // A reconnect triggers a full reload through the subclass.
        onRefresh();
    }

    /** Loads the fragment's data again. */
    public abstract void onRefresh();

    @Override
    public void onDestroy() {
        hintLoadingDialog();
        // Set to null after unbinding, so the binding is released only once.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
