/*
 * List row view that shows one share record as an avatar, a nickname and a registration time. init
 * inflates item_appshare into this layout and finds the three views by id. bindData then fills
 * them from a ShareRecordBean.ListBean, loading the logo through GlideNUtils.
 */
package app.zalletix.zpage.me.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.model.javabean.ShareRecordBean;

import butterknife.ButterKnife;

public class Layout_AppShare extends FrameLayout {
    private Activity mActivity;

    private ImageView ivhead;
    private TextView tvNick;
    private TextView tvTime;

    public Layout_AppShare(Activity context) {
        super(context);
        mActivity = context;
        init();
    }
    public Layout_AppShare(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        init();
    }

    public Layout_AppShare(Context context,AttributeSet attributeSet,int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
        init();
    }


    private void init(){
        // mActivity is only set by the Activity constructor
        View view = LayoutInflater.from(mActivity != null ? mActivity : getContext())
                .inflate(R.layout.item_appshare, this,true);
        ButterKnife.bind(this, view);
        // These views are found by id rather than through BindView, so ButterKnife.bind has no
        // fields of this class to fill.
        ivhead = (ImageView) view.findViewById(R.id.iv_head);
        tvNick = (TextView) view.findViewById(R.id.tv_nick);
        tvTime = (TextView) view.findViewById(R.id.tv_time);

    }

    /**
     * Call this after construction for each record; the nickname and time are shown as returned,
     * and the logo goes through GlideNUtils.loadIcon.
     */
    public void bindData(ShareRecordBean.ListBean shareRecordBean){
        GlideNUtils.loadIcon(ivhead,shareRecordBean.getSharedCustomerLogo());
        tvNick.setText(shareRecordBean.getNickName());
        tvTime.setText(shareRecordBean.getRegisterTime());
    }
}
