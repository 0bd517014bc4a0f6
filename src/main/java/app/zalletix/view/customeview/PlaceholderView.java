/*
 * Fills itself with one of two placeholder screens, each show call first removing whatever was
 * shown before. showNetworkView shows a network-failure message and spins a loading circle when
 * its container is tapped, reporting to OnNetWorkClickListener only after the spin ends.
 * showErrorView shows a load-error message whose retry text reports taps to OnRetryClickListener.
 * Listeners are read when the event happens, so they can be set before or after a show call.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 错误指示器
 */

public class PlaceholderView extends RelativeLayout {

    private TextView mRetryText;

    private TextView mNetWorkText;

    /**
     * Only the attribute constructor exists, so the view comes from a layout file; it stays empty
     * until a show method runs.
     */
    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNetworkView(Context context) {
        removeAllViews();
        inflate(context, R.layout.layout_placeholder_network, this);
        mNetWorkText = findViewById(R.id.tv_placeholder_refresh_network);
        ImageView ivCircle = findViewById(R.id.ivCircle);
        ConstraintLayout constraint = findViewById(R.id.constraint);
        Animation rotateAnimation = AnimationUtils.loadAnimation(ivCircle.getContext(), R.anim.network_loading);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener receives the circle image, not the tapped container.
                if (mOnNetWorkClickListener != null) {
                    mOnNetWorkClickListener.netWorkClick(ivCircle);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Two repeats give three plays in total before onAnimationEnd fires.
        rotateAnimation.setRepeatCount(2);

        ((TextView) findViewById(R.id.tv_retry)).setText("网络异常，请切换网络~");
        // Each tap on the container starts the spin on the circle; the callback comes from the
        // animation's end, not from the tap.
        constraint.setOnClickListener(view -> ivCircle.startAnimation(rotateAnimation));


    }

    public void showErrorView(Context context) {
        removeAllViews();
        inflate(context, R.layout.layout_placeholder_errorview, this);
        mRetryText = findViewById(R.id.tv_placeholder_refresh);
        ((TextView) findViewById(R.id.tv_retry)).setText("页面加载错误，刷新试试~");
        mRetryText.setOnClickListener(view -> {
            if (mOnRetryClickListener != null) {
                mOnRetryClickListener.retryClick(view);
            }
        });
    }


    private OnRetryClickListener mOnRetryClickListener;

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.mOnRetryClickListener = onRetryClickListener;
    }


    public interface OnRetryClickListener {
        void retryClick(View view);
    }


    private OnNetWorkClickListener mOnNetWorkClickListener;

    public void setOnNetWorkClickListener(OnNetWorkClickListener onNetWorkClickListener) {
        this.mOnNetWorkClickListener = onNetWorkClickListener;
    }


    public interface OnNetWorkClickListener {
        void netWorkClick(View view);
    }
}
