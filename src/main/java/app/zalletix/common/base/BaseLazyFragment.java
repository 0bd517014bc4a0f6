/*
 * Fragment base that loads its data at most once, the first time it is both ready and shown to the
 * user, and shares loading dialogs with its host. onCreateView builds the root view through
 * initView, and onActivityCreated marks the fragment prepared and calls initPrepare.
 * setUserVisibleHint then drives lazyLoad or onInvisible. onActivityCreated does not call lazyLoad
 * itself, so a fragment that is already visible at creation loads its data when onResume replays
 * the visible hint.
 */
package app.zalletix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.view.customeview.dialog.CustomDialog;

import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseLazyFragment extends RxFragment{
    protected Context mContext;
    protected boolean isVisible;
    protected View mRootView;
    private boolean isPrepared;
    /**
     * Cleared after the first initData, so later visibility changes never reload.
     */
    private boolean isFirst = true;

    private CustomDialog mCustomDialog = null;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        initPrepare(mRootView);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass rather than using the argument. Calls that
        // arrive before onActivityCreated reach lazyLoad but do nothing there.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Replays a true hint on every resume; the isFirst check in lazyLoad keeps this from
        // reloading.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once per fragment instance and returned again on later view
        // creations.
        if (mRootView == null) {
            mRootView = initView(inflater, container, savedInstanceState);
            
        }
        return mRootView;
    }

    /**
     * 视图加载数据-只加载一次
     */
    protected void lazyLoad() {
        if (isPrepared && isVisible && isFirst) {
            initData();
            isFirst = false;
        }
    }
    /**
     * 视图准备完成时调用
     */
    protected abstract void initPrepare(View rootView);

    /**
     * 获取视图
     */
    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    /**
     * 加载数据
     */
    protected abstract void initData();
    /**
     * 不可见的时候
     */
    protected abstract void onInvisible();

    /**
     * 显示Dialog
     */
    protected void showLoading() {
        // A BaseActivity host shows its own loading UI. Otherwise a CustomDialog is created lazily
        // and shown only if it is not already showing.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showLoading();
        }else {
            if (mCustomDialog == null && getActivity()!= null) {
                mCustomDialog = new CustomDialog(getActivity());
            }
            if (mCustomDialog != null && !mCustomDialog.isShowing()) {
                mCustomDialog.show();
            }
        }
    }

    /**
     * 关闭Dialog
     */
    protected void hintLoading() {
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).hintLoading();
        }else {
            // The dialog is dropped after dismissing, so the next showLoading builds a fresh one.
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
                mCustomDialog = null;
            }
        }
    }

    protected void showAnimLoading(){
        // Does nothing when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).showAnimLoading();
        }
    }
    protected void hideAnimLoading(){
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).hideAnimLoading();
        }
    }
}
