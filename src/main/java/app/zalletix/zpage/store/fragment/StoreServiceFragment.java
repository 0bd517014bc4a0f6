/*
 * Builds a centred TextView in code, with no layout resource, that shows the current store name
 * from Constants followed by the customer-service label.
 */
package app.zalletix.zpage.store.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.common.Constants;

/**
 * 门店页的“客服”页签：显示当前门店的名称，联系客服走门店页的客服入口
 */
public class StoreServiceFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        // The name is read once, when the view is created, so a later store change shows only
        // after the view is recreated.
        textView.setText(Constants.getStoreName() + " 客服");
        return textView;
    }
}
