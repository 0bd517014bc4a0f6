/*
 * Fragment base that inflates getLayoutId once, binds its views, then calls initWidget with the
 * root and afterwards initData.
 */
package app.zalletix.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fragment base that takes its layout from getLayoutId, binds its views, hands the inflated root to
 * initWidget and then runs initData.
 */
public abstract class BaseNFragment extends RxFragment {
    protected View mRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRoot is cached. When the fragment's view is rebuilt, the same root is returned, and
        // initWidget and initData do not run again.
        if (mRoot == null) {
            mRoot = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRoot);
            initWidget(mRoot);
            initData();
        }
        return mRoot;
    }

    protected abstract int getLayoutId();

    protected void initWidget(View root) {
    }

    protected void initData() {
    }
}
