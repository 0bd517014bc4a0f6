/*
 * Refresh header that plays a frame-by-frame drawable animation. While the user drags past a fixed
 * visible offset it shows one refresh_pre_ frame per drag position, and after release a
 * ValueAnimator cycles through the refresh_ frames. The animator is created once in the
 * constructor: onReleased starts it, a successful onFinish cancels it, and detach and attach pause
 * and resume it through restartOnAttach. Drag positions are also forwarded to an optional onMoving
 * listener.
 */
package app.zalletix.zpage.decoration;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class DecorationAnimHeader extends InternalAbstract implements RefreshHeader {
    /**
     * Offset in pixels, the sum of two dimension resources, below which no pre-refresh frame is
     * drawn.
     */
    private int visibleOffset = Decoration.getDistance(R.dimen.dp_50) + Decoration.getDistance(R.dimen.dp_10);
    @BindView(R.id.animImage)
    ImageView animImage;

    public DecorationAnimHeader(Context context) {
        this(context, null);
    }

    public DecorationAnimHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationAnimHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;
        View view = LayoutInflater.from(context).inflate(R.layout.view_decoration_header_anim, this);
        ButterKnife.bind(this, view);
        // Cycles drawables refresh_15 to refresh_69 every 3 s, repeating until a successful finish
        // cancels it; detaching from the window pauses it until the header is attached again.
        valueAnimator = ValueAnimator.ofInt(15, 69);
        valueAnimator.setDuration(3000);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            animImage.setImageResource(getRes("refresh_", value + ""));
        });
    }

    private onMoving onMoving;

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // The listener gets every move, dragging or not, before any frame is chosen.
        if(onMoving!=null)onMoving.onListener(isDragging,offset);
        if (isDragging && offset >= visibleOffset && offset <= height) {
            // map drag progress past the visible offset onto the 0..57 pre-refresh frames
            int p = ((offset - visibleOffset) * 100 / (height - visibleOffset));
            // Example: with visibleOffset 180, height 480 and offset 330, p is 150 * 100 / 300 =
            // 50 and current is (int) (50 * 0.57) = 28, so refresh_pre_28 is shown; at offset
            // equal to height, current reaches 57.
            int current = (int) (p * 0.57);
            int maxCount = 57;
            if (current <= maxCount) {
                // Frames below 10 get a leading zero, so 5 loads refresh_pre_05.
                if (current < 10)
                    animImage.setImageResource(getRes("refresh_pre_", "0" + current));
                else
                    animImage.setImageResource(getRes("refresh_pre_", current + ""));
            }else if(offset < visibleOffset){
                animImage.setImageResource(getRes("refresh_pre_", "00"));
            }
        }
    }

    private int getRes(String preName, String suffix) {
        String name = preName + suffix;
        // Looks the name up as a drawable in the app's package; getIdentifier yields 0 when no
        // such name exists.
        return getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    private ValueAnimator valueAnimator;

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
        if (valueAnimator != null) {
            // Cancelling first makes each release restart the cycle from frame 15 instead of
            // continuing from where it was.
            if (valueAnimator.isStarted())
                valueAnimator.cancel();
            valueAnimator.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            restartOnAttach = false;
            if (valueAnimator != null)
                valueAnimator.cancel();
        }
        // On success the animator stops and 0 is returned so the header closes at once; on failure
        // the animator keeps running and Integer.MAX_VALUE is returned instead.
        return success ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Set when detaching cancelled a running animation, so attaching again restarts it.
     */
    private boolean restartOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach && valueAnimator != null) {
            restartOnAttach = false;
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (valueAnimator != null && valueAnimator.isStarted()) {
            restartOnAttach = true;
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setOnMoving(DecorationAnimHeader.onMoving onMoving) {
        this.onMoving = onMoving;
    }

    public interface onMoving {
        void onListener(boolean isDragging, int offset);
    }
}
