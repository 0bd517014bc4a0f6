/*
 * A title bar with back and share icons above a status-bar view, which reports taps through
 * OnTitleTransListener. init inflates pro_titlebar_trans into this frame, binds the three views,
 * and sets click handlers. Those handlers read mlistener at tap time, so the listener can be set
 * or replaced after construction, and taps with no listener do nothing.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TitleBar_Trans extends FrameLayout {

    @BindView(R.id.status_bar)
    StatusBarView trans_statusBar;
    @BindView(R.id.iv_back)
    ImageView trans_iv_back;
    @BindView(R.id.trans_share)
    ImageView transShare;


    public TitleBar_Trans(Activity context) {
        super(context);
        init();
    }

    public TitleBar_Trans(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBar_Trans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private OnTitleTransListener mlistener;

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pro_titlebar_trans, this, true);
        ButterKnife.bind(this, view);
        trans_iv_back.setOnClickListener((v) -> {
            if (mlistener != null)
                mlistener.onCLoseClick();
        });
        transShare.setOnClickListener((v) -> {
            if (mlistener != null) mlistener.onShareClick();
        });
    }


    @Override
    public void setVisibility(int v) {
        trans_iv_back.setVisibility(v);
        transShare.setVisibility(v);
    }

    public void setOnTitleTransListener(OnTitleTransListener listener) {
        mlistener = listener;
    }

    /**
     * onCLoseClick fires for the back icon and onShareClick fires for the share icon.
     */
    public interface OnTitleTransListener {
        void onCLoseClick();

        void onShareClick();
    }
}
