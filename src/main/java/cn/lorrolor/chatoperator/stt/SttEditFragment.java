/*
 * A single label flips a listening flag on each tap and changes its text to match. It then sends
 * the matching start or stop code to the input panel.
 */
package cn.lorrolor.chatoperator.stt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import com.lorrolor.xnchatui.R;

/**
 * Speech to text with editing: a tap starts recognition, a second one stops it (codes 7 and 8).
 */
public class SttEditFragment extends BaseChatExtensionFragment {
    /**
     * Starts false, so the first tap sends 7 and the next sends 8.
     */
    private boolean listening;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView tv = new TextView(inflater.getContext());
        tv.setText(R.string.xn_sdk_presstalk);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listening = !listening;
                tv.setText(listening ? R.string.xn_recognizing : R.string.xn_sdk_presstalk);
                // No payload is sent; the message code alone tells the input panel what to do.
                sendToOperator(listening ? 7 : 8, null);
            }
        });
        return tv;
    }
}
