/*
 * Base of the app's screens. The three-argument onCreate builds the content view, binds views with
 * ButterKnife and then calls the hooks in a fixed order. The one-argument onCreate registers the
 * screen with App, and onDestroy releases presenters, bindings and the loading dialog and removes
 * the screen from App. Between onResume and onPause a NetWatcher reports network changes to
 * onNetBreakUp and onNetReConnected. The title bar's back and close buttons close the screen by
 * default, which customerDealBackClick and setTitleOnClickListener change.
 */
package app.zalletix.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.view.customeview.dialog.CustomDialog;
import app.quanqiuwa.bussinessutils.utils.FastClickAvoider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the app's activities: puts the screen's layout (under an optional title bar layout) in
 * place, binds its views, then runs init, setStatusBar, initView, setEvent and initData; keeps the activity
 * in App's list of open screens, reports network loss and return, and offers the loading dialog
 * and toasts. Its title bar's back button closes the screen, and a screen can take the title
 * bar's clicks itself.
 */
public class BaseActivity extends RxAppCompatActivity implements BaseView, NetWatcher.Listener {
    public static final String TAG = "zalletix";
    /**
     * Created with this activity as its listener, and started and stopped with the screen's time
     * in front.
     */
    private final NetWatcher mNetWatcher = new NetWatcher(this);
    private Unbinder mUnbinder;
    /**
     * Created on the first showLoading and reused after that.
     */
    private CustomDialog mLoadingDialog;
    /** The screen's presenters; the NetFactory ones drop their running requests with the screen. */
    protected final List<Object> presenters = new ArrayList<>();
    /** Drops a second tap that comes right after the first. */
    protected final FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen joins App's list here, and that list is what AppManager.finishAllActivity
        // closes.
        App.insertActivity(this);
    }

    /**
     * layoutId: the screen's content; titleLayoutId: a title bar above it, 0 for none.
     */
    protected void onCreate(Bundle savedInstanceState, int layoutId, int titleLayoutId) {
        // This overload does not call onCreate(Bundle): a subclass calls super.onCreate first,
        // which registers the screen, and then this.
        if (titleLayoutId == 0) {
            setContentView(layoutId);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            // The title bar is attached to the root first, so it stays at the top.
            inflater.inflate(titleLayoutId, root, true);
            View content = inflater.inflate(layoutId, root, false);
            // Height 0 with weight 1 lets the content take the space the title bar leaves; for
            // example, a 1920-pixel-tall root with a 168-pixel title gives the content 1752.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        }
        // Binding happens after setContentView so the views exist, and any ButterKnife click
        // bindings are in place before initView checks for listeners.
        mUnbinder = ButterKnife.bind(this);
        init();
        setStatusBar();
        setStatusBarMode();
        initView();
        setEvent();
        initData();
    }

    public void init() {
    }

    /** The screen's listeners, set after initView. */
    public void setEvent() {
    }

    public void initData() {
    }

    protected void setStatusBar() {
    }

    protected void setStatusBarMode() {
    }

    /**
     * isFinish: this screen closes once the next one is started.
     */
    public void startActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        // The next screen is started first, so closing this one reveals the new screen rather than
        // the one below.
        if (isFinish) {
            finish();
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean isFinish) {
        startActivityForResult(intent, requestCode);
        if (isFinish) {
            finish();
        }
    }

    public void finishAnimation() {
        finish();
    }

    public void showToast(String msg) {
        ToastCenter.init().showCenter(msg);
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialog.getInstance(this);
        }
        // Showing a dialog for a finishing activity can fail on its window token, and the
        // isShowing check makes a second call do nothing.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hintLoading() {
        // Does nothing before the first showLoading or when the dialog is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** The loading animation (the loading dialog). */
    public void showAnimLoading() {
        showLoading();
    }

    public void hideAnimLoading() {
        hintLoading();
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
        // The loading dialog closes before the toast, so an error never leaves the screen blocked.
        hintLoading();
        showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start and stop are paired with resume and pause, so only the screen in front hears
        // network changes.
        mNetWatcher.start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNetWatcher.stop(this);
    }

    /** The network went away while this screen was in front. */
    @Override
    public void onNetBreakUp() {
    }

    /** The network came back. */
    @Override
    public void onNetReConnected() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists; otherwise the window would leak.
        hintLoading();
        for (Object presenter : presenters) {
            // A presenter of both types only gets unSubscribe, because BaseNPresenter is checked
            // first; other objects in the list are skipped.
            if (presenter instanceof BaseNPresenter) {
                ((BaseNPresenter) presenter).unSubscribe();
            } else if (presenter instanceof BasePresenter) {
                ((BasePresenter) presenter).detachView();
            }
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Removed from App's list before super.onDestroy, so finishAllActivity no longer sees this
        // screen.
        App.clearActivity(this);
        super.onDestroy();
    }

    /**
     * Read in initView and again at each click of a setTitleOnClickListener button; to keep
     * initView from wiring the buttons it must be set before initView runs, for example in init.
     */
    private boolean customerDealBackClick;

    /** The screen handles its title bar's back button itself (e.g. asks before leaving). */
    public void setCustomerDealBackClick(boolean customerDealBackClick) {
        this.customerDealBackClick = customerDealBackClick;
    }

    public void initView() {
        // The back and close buttons close the screen unless the screen binds them itself.
        for (int id : new int[]{R.id.ibt_back, R.id.iv_back, R.id.tv_back, R.id.tv_close}) {
            View view = findViewById(id);
            // A button that already has a listener, such as one from a ButterKnife click binding,
            // keeps it, and listeners set later in setEvent replace this default; a subclass
            // overriding initView without calling super loses the default.
            if (view != null && !view.hasOnClickListeners() && !customerDealBackClick) {
                view.setOnClickListener(v -> finishAnimation());
            }
        }
    }

    /** The screen draws under a transparent status bar (full-screen pictures and video). */
    public void statusBarTransparent(Activity activity) {
        StatusBarUtil.transparencyBar(activity);
    }

    /**
     * The title bar's back and close buttons report to the listener, and still close the screen
     * unless the screen handles its back click itself.
     */
    public void setTitleOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.ibt_back, R.id.iv_back, R.id.tv_back, R.id.tv_close}) {
            View view = findViewById(id);
            if (view != null) {
                // This replaces any listener the button had, and the flag is read at click time,
                // so a later change to it still counts.
                view.setOnClickListener(v -> {
                    listener.onClick(v);
                    if (!customerDealBackClick) {
                        finishAnimation();
                    }
                });
            }
        }
    }
}
