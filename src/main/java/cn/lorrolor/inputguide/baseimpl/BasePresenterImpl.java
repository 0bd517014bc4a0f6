/*
 * Base presenter that is itself a Handler, so subclasses post work and messages to it, and that
 * holds the view weakly so a queued message never keeps the view alive.
 */
package cn.lorrolor.inputguide.baseimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.lorrolor.base.BasePresenter;
import cn.lorrolor.base.BaseView;

import java.lang.ref.WeakReference;

/**
 * 实现了attachView和detachView
 * 持有V的弱引用
 * ∵Presenter  =  Handler   初始化可传入一个Looper
 */

public abstract class BasePresenterImpl<V extends BaseView> extends Handler implements BasePresenter {

    private WeakReference<V> mViewRef;
    private final Context mContext;

    /**
     * Without a Looper argument the Handler binds to the calling thread's looper, which must
     * exist.
     */
    protected BasePresenterImpl(Context context, V view) {
        mContext = context;
        attachView(view);
    }

    protected BasePresenterImpl(Context context, V view, Looper looper) {
        super(looper);
        mContext = context;
        attachView(view);
    }

    private void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * 清除所有弱引用，GC
     */
    public final void detachView() {
        // Pending messages stay queued; after this getView returns null, so subclasses must check
        // it.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    private boolean isViewAttached() {
        //先看是否为空，再判断弱引用是否回收
        return mViewRef != null && mViewRef.get() != null;
    }

    protected final V getView() {
        return isViewAttached() ? mViewRef.get() : null;
    }
}
