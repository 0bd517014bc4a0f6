package app.zalletix.zpage.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class NormalClassifyFooter extends InternalAbstract implements RefreshFooter {

    @BindView(R.id.ll_classify_footer_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_classify_footer_normal)
    TextView tvNormal;
    private boolean mNoMoreData = false;

    public NormalClassifyFooter(Context context) {
        this(context,null);
    }

    public NormalClassifyFooter(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    protected NormalClassifyFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Translate style makes the footer move along with the content as it is pulled.
        this.mSpinnerStyle = SpinnerStyle.Translate;
        View view= LayoutInflater.from(context).inflate(R.layout.view_classify_normal_footer,this);
        ButterKnife.bind(this,view);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Views are touched only when the state actually changes; passing the current value again
        // does nothing.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            llLoading.setVisibility(noMoreData?View.GONE:View.VISIBLE);
            tvNormal.setVisibility(noMoreData? View.VISIBLE : View.GONE);
            tvNormal.setText(noMoreData?"Copyright © 示例科技提供技术支持":"");
        }
        // Returning true tells the refresh layout that this footer handles the no-more-data state
        // itself.
        return true;
    }
}
