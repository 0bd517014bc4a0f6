/*
 * Presenter base that collects Rx disposables in one CompositeDisposable, created on the first
 * add. Clearing it disposes them all at once. When the presenter is registered as a lifecycle
 * observer, the screen's ON_DESTROY triggers the clear automatically.
 */
package app.zalletix.common.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters on the NetFactory stack: collects the running requests so that they are
 * dropped together when the screen goes away (unSubscribe, or on its own when observing the
 * screen's lifecycle).
 */
public class BaseNPresenter implements LifecycleObserver {
    private CompositeDisposable mCompositeDisposable;

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            // Created lazily: a presenter that never subscribes allocates nothing, and unSubscribe
            // then simply returns.
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear, unlike dispose, leaves the composite usable, so later addSubscribe calls
            // still take effect.
            mCompositeDisposable.clear();
        }
    }
}
