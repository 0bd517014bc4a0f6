/*
 * Pull-to-refresh header for SmartRefreshLayout made of one centred TextView whose wording follows
 * the layout's state. The layout calls onStateChanged on every state change and onFinish when
 * refreshing ends. The header only changes its text in response.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/** Pull-to-refresh header of the list pages: one line telling what a pull will do. */
public class MRefreshHeader extends InternalAbstract implements RefreshHeader {
    private final TextView text;

    public MRefreshHeader(Context context) {
        this(context, null);
    }

    public MRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Translate makes the header move down with the content while pulling, instead of staying
        // fixed.
        mSpinnerStyle = SpinnerStyle.Translate;
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (context.getResources().getDisplayMetrics().density * 12);
        text.setPadding(0, pad, 0, pad);
        text.setText("下拉刷新");
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Refreshing shows "refreshing…" and RefreshReleased shows "release to refresh"; every
        // other state falls back to "pull down to refresh".
        switch (newState) {
            case Refreshing:
                text.setText("正在刷新…");
                break;
            case RefreshReleased:
                text.setText("松开刷新");
                break;
            default:
                text.setText("下拉刷新");
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Shows "refresh complete" or "refresh failed"; the returned 300 is the time in
        // milliseconds the layout waits before closing the header, so this text stays visible that
        // long.
        text.setText(success ? "刷新完成" : "刷新失败");
        return 300;
    }
}
