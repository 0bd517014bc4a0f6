/*
 * Builds a horizontal row of two tappable labels, each with its icon drawn above its text. A tap
 * takes no action of its own. It passes the label's resolved string to FunctionCallBack, so the
 * choice is dispatched by name, the same way the plus panel's functions are.
 */
package cn.lorrolor.chatoperator.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.funcplus.FunctionCallBack;
import com.lorrolor.xnchatui.R;

/**
 * Choose a picture from the album or take one with the camera.
 */
public class CameraSelectFragment extends BaseChatExtensionFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.addView(button(layout, R.string.xn_function_picture, R.drawable.nt_chat_icon_album));
        layout.addView(button(layout, R.string.xn_function_camera, R.drawable.nt_chat_icon_camera));
        return layout;
    }

    /**
     * The string is resolved from the view's context at click time, so the name passed is the
     * current locale's text. The name is final so the anonymous listener can capture it.
     */
    private View button(ViewGroup parent, final int name, int icon) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(name);
        // The icon goes in the top slot (left, top, right, bottom), so it sits above the text.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tv.setPadding(40, 20, 40, 20);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionCallBack.getInstance().lorrolorCallBack(v.getContext(), v.getContext().getString(name));
            }
        });
        return tv;
    }
}
