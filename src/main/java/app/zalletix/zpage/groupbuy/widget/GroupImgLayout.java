/*
 * Shows one participant's avatar with an optional group label. ButterKnife fills mIvHead and
 * mTvTuan right after the layout is inflated. bindData loads the avatar through GlideNUtils, and
 * showTuan makes the label visible.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.model.javabean.GroupBuyInfoBean;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 商品详情-拼团商品
 */
public class GroupImgLayout extends FrameLayout {
    /**
     * Package-private so the binding class can assign these fields directly.
     */
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_tuan)
    TextView mTvTuan;

    private OnBtnClickListener mlistener;

    public GroupImgLayout(Context context) {
        super(context);
        init();
    }

    public GroupImgLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public GroupImgLayout(Context context, AttributeSet attributeSet, int defstyle) {
        super(context, attributeSet, defstyle);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.groupimg, this, true);
        // Binding must follow inflation, because the views are looked up inside rootView.
        ButterKnife.bind(this, rootView);
    }

    public void bindData(GroupBuyInfoBean.ListBean.DataListBean bean) {
        // A null bean leaves the previous image in place.
        if (bean != null) {
            GlideNUtils.loadIcon(mIvHead, bean.getCustomerLogo());
        }
    }

    public void showTuan() {
        // Nothing in this class hides the label again once it is shown.
        mTvTuan.setVisibility(VISIBLE);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mlistener = listener;
    }

    public interface OnBtnClickListener {
        void onRefreshClick();

        void onCloseCLick();
    }


}
