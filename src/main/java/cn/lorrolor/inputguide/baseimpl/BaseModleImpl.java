/*
 * Base for models that run as Runnables posted to a presenter and reach it only through a weak
 * reference, so a pending model never keeps the presenter alive.
 */
package cn.lorrolor.inputguide.baseimpl;

import cn.lorrolor.base.BaseModel;
import cn.lorrolor.base.BasePresenter;

import java.lang.ref.WeakReference;

/**
 * 使用P做弱引用绑定
 * 实现了Runnable，开发者可以直接使用P.post(model)
 */

public abstract class  BaseModleImpl<P extends BasePresenter> implements BaseModel, Runnable {
    /**
     * p层的弱引用
     */
    private WeakReference<P> mPresenterRef;

    protected BaseModleImpl(P presenter) {
        addBridge(presenter);
    }

    private void addBridge(P presenter) {
        mPresenterRef = new WeakReference<>(presenter);
    }

    protected final void releaseBridge() {
        if (mPresenterRef != null) {
            mPresenterRef.clear();
            mPresenterRef = null;
        }
    }

    protected final P getBridge() {
        // Null after releaseBridge or once the presenter is collected, so callers must check
        // before use.
        return mPresenterRef != null ? mPresenterRef.get() : null;
    }
}
