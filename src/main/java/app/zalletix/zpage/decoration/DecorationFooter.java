/*
 * Supplies the load-more footer for the decoration list inside SmartRefreshLayout. One layout
 * holds both a loading row and an end text. setNoMoreData swaps which one is visible. The views
 * are looked up once in the constructor and reused on every state change.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 装修列表的加载更多：加载中显示加载行，没有更多时显示到底的文字
 */
public class DecorationFooter extends InternalAbstract implements RefreshFooter {

    private LinearLayout llLoading;
    private TextView tvNormal;
    private boolean mNoMoreData = false;

    public DecorationFooter(Context context) {
        this(context, null);
    }

    public DecorationFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected DecorationFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translate style makes the footer move with the content instead of staying fixed behind
        // it.
        this.mSpinnerStyle = SpinnerStyle.Translate;
        // Inflating with this as the root attaches the layout directly to the footer, so the
        // footer itself is the view that the refresh layout hosts.
        View view = LayoutInflater.from(context).inflate(R.layout.view_classify_normal_footer, this);
        llLoading = view.findViewById(R.id.ll_classify_footer_loading);
        tvNormal = view.findViewById(R.id.tv_classify_footer_normal);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Views are touched only when the flag actually flips, so repeated calls with the same
        // value cost nothing.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            llLoading.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
            tvNormal.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
            tvNormal.setText(noMoreData ? "已经到底了" : "");
        }
        // Always returns true, telling the refresh layout that this footer handles the
        // no-more-data state on its own.
        return true;
    }
}
