/*
 * Supplies a bare View and always reports zero height, so this panel asks for no room under the
 * input.
 */
package cn.lorrolor.chatoperator.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The panel of the states that show nothing below the input.
 */
public class EmptyFragment extends BaseChatExtensionFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    public float getContainerHeight() {
        return 0;
    }
}
