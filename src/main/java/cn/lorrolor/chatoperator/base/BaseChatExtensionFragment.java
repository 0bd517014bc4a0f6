/*
 * The host must call setChatArguments to give the panel its height, a handler back to the input
 * panel and the edit text it may change. Until that call, sendToOperator and
 * requestInterceptStatusChange do nothing. Subclasses only build their view. The optional hooks
 * run in a fixed order: initCustomData at create, then initView, initListener and initData at view
 * creation, and recycle before destroy.
 */
package cn.lorrolor.chatoperator.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * A panel shown below the chat input (emoji, functions, album, speech): it talks to the input
 * panel through its handler (ChatOperator's message codes) and its edit text.
 */
public abstract class BaseChatExtensionFragment extends Fragment {
    protected int mHeight;
    protected Handler mHandler;
    protected EditText mEditTextToControl;
    protected Context mContext;

    /**
     * Nothing else sets these fields, so before this call mHeight is 0 and the handler and edit
     * text are null.
     */
    public void setChatArguments(int height, Handler handler, EditText editText) {
        mHeight = height;
        mHandler = handler;
        mEditTextToControl = editText;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Asks the input panel to keep (true) or release its current state while recording.
     */
    protected void requestInterceptStatusChange(boolean intercept) {
        if (mHandler != null) {
            // Sends message code 5 with arg1 inverted: 0 means keep the state and 1 means release
            // it.
            mHandler.obtainMessage(5, intercept ? 0 : 1, 0).sendToTarget();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // Listener and data hooks run only after initView, so they may use fields that initView
        // assigned.
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        // recycle runs before the framework's own teardown, so subclasses can still release their
        // resources while the fragment is live.
        recycle();
        super.onDestroy();
    }

    /**
     * Posts code what with obj to the input panel's handler. It is a no-op when no handler was
     * given.
     */
    protected void sendToOperator(int what, Object obj) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initCustomData(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void recycle() {
    }

    /**
     * Returns the height given in setChatArguments, or 0 before that call; EmptyFragment always
     * reports 0.
     */
    public float getContainerHeight() {
        return mHeight;
    }

    /**
     * Hook for visibility changes; it does nothing unless a subclass overrides it.
     */
    public void onVisiabilityChanged(boolean visiable) {
    }
}
