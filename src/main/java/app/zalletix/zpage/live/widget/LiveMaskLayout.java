/*
 * A FrameLayout overlay for a live page that shows the broadcaster's name, round avatar and
 * background, and switches between an interrupted state (breakOff) and an ended state (endLive).
 * Taps on the refresh area, the back frame and the close icon are passed to an OnBtnClickListener.
 * startRefresh and stopRefresh swap the progress bar's drawables and turn the refresh area's
 * clickability off and on. After a retry tap the area stays disabled until stopRefresh runs,
 * either directly or through breakOff(false).
 */
package app.zalletix.zpage.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.utils.CircleTransform;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class LiveMaskLayout extends FrameLayout {


    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_long)
    TextView mTvLong;
    @BindView(R.id.ll_refreshing)
    LinearLayout mLlRefreshing;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    /**
     * Holds whichever context a constructor received, which need not be an Activity; init uses it
     * only to get the LayoutInflater.
     */
    private Context mActivity;
    /**
     * Stays null until setOnBtnClickListener is called; while it is null, every tap handler in
     * init does nothing.
     */
    private OnBtnClickListener mlistener;


    public LiveMaskLayout(Activity context) {
        super(context);
        mActivity = context;
        init();
    }

    public LiveMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = context;
        init();
    }

    public LiveMaskLayout(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = context;
        init();
    }

    private void init() {
        // Passing this with attachToRoot true makes the inflated views children of this layout;
        // binding has to come after inflation, or every bound field stays null.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.live_mask, this, true);
        ButterKnife.bind(this, view);

        // The overlay starts in the loading state, so the refresh area is disabled until
        // stopRefresh or breakOff(false) runs.
        startRefresh();

        // Calling startRefresh before notifying disables the area again, so a disabled view
        // ignores further taps while the retry is in progress.
        mLlRefreshing.setOnClickListener(v -> {
            if (mlistener != null) {
                startRefresh();
                mlistener.onRefreshClick();
            }
        });

        // The back frame and the close icon both report the same onCloseCLick event.
        mFlBack.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.onCloseCLick();
            }
        });

        mIvClose.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.onCloseCLick();
            }
        });
    }

    public void bindData(String name, String headUrl, String bg) {
        mTvNick.setText(name);
        // String.valueOf turns a null headUrl into the text "null" instead of passing null on; a
        // load that fails shows the same default avatar used as the placeholder.
        Picasso.get().load(String.valueOf(headUrl))
                .transform(new CircleTransform())
                .placeholder(R.drawable.center_icon_moren_touxiang)
                .error(R.drawable.center_icon_moren_touxiang)
                .into(mIvHead);
        Picasso.get().load(bg).into(mIvBg);
    }


    /**
     * Makes the whole overlay visible and shows the refresh area; isLoading chooses between the
     * spinner (disabled) and the idle icon (tappable).
     */
    public void breakOff(boolean isLoading) {
        setVisibility(VISIBLE);
        mLlRefreshing.setVisibility(VISIBLE);
        if (isLoading) {
            startRefresh();
        } else {
            stopRefresh();
        }
        mTvContent.setText("直播已中断");
        mIvClose.setVisibility(VISIBLE);
    }

    /**
     * Does not change the overlay's own visibility, so it only appears if it is already visible.
     * The refresh area and close icon are hidden, leaving the back frame as the only way out.
     */
    public void endLive(String longString) {
        mFlBack.setVisibility(VISIBLE);
        mLlRefreshing.setVisibility(GONE);
        stopRefresh();
        mTvContent.setText("直播已结束");
        mTvLong.setVisibility(VISIBLE);
        mTvLong.setText("直播时长: " + longString);
        mIvClose.setVisibility(GONE);
    }


    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mlistener = listener;
    }

    public interface OnBtnClickListener {
        void onRefreshClick();

        void onCloseCLick();
    }

    /**
     * Sets the indeterminate and progress drawables to the same image, so the bar looks the same
     * in either mode.
     */
    public void startRefresh() {
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_circle));
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_circle));
        mLlRefreshing.setEnabled(false);
    }

    /**
     * Reverses startRefresh: shows the idle drawable and lets the refresh area take taps again.
     */
    public void stopRefresh() {
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.live_refresh2));
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.live_refresh2));
        mLlRefreshing.setEnabled(true);
    }

}
