/*
 * Every setter changes the dialog or its window and returns the same dialog, so calls chain, e.g.
 * new BaseDialog(ctx).contentView(v).gravity(Gravity.BOTTOM).show(). The constructors remove the
 * title and clear the window background once, before any content is set. The later calls only
 * touch the window's layout, gravity, position, animation, dimming and outside-touch cancelling.
 * Each window setter does nothing when getWindow() returns null.
 */
package app.quanqiuwa.bussinessutils.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A title-less dialog on a transparent window; subclasses inflate their layout and hand it to
 * contentView, then chain the other settings (size, gravity, offset, entrance animation, dimming).
 */
public class BaseDialog extends Dialog {

    /** How the dialog comes in: growing in the middle, or sliding up from the bottom. */
    public enum AnimInType {
        CENTER,
        BOTTOM
    }

    public BaseDialog(Context context) {
        super(context);
        init();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * The title feature must be requested before setContentView, which is why this runs in the
     * constructor. The transparent background lets the layout's own shape and corners show instead
     * of the platform dialog frame.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public BaseDialog contentView(View view) {
        setContentView(view);
        return this;
    }

    public BaseDialog contentView(int layoutRes) {
        setContentView(layoutRes);
        return this;
    }

    /** The window's width and height. */
    public BaseDialog layoutParams(ViewGroup.LayoutParams params) {
        // Only width and height are read from params, and the other fields are ignored.
        // MATCH_PARENT and WRAP_CONTENT pass through as their special values.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(params.width, params.height);
        }
        return this;
    }

    /**
     * BOTTOM borrows the platform's input-method animation, so the dialog slides up like a
     * keyboard. Any other value, null included, uses the standard dialog animation.
     */
    public BaseDialog animType(AnimInType type) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(type == AnimInType.BOTTOM
                    ? android.R.style.Animation_InputMethod : android.R.style.Animation_Dialog);
        }
        return this;
    }

    /**
     * gravity takes Gravity constants, which can be combined with |, e.g. Gravity.BOTTOM |
     * Gravity.END.
     */
    public BaseDialog gravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return this;
    }

    /** Moves the window by x and y pixels from where its gravity puts it. */
    public BaseDialog offset(int x, int y) {
        // lp.x and lp.y count from the gravity position. They are written back with setAttributes
        // so the window picks up the change.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }
        return this;
    }

    /** How dark the screen behind the dialog gets, from 0 (not at all) to 1 (black). */
    /** Lays the dialog along the bottom, full width and heightPercent percent of the screen high. */
    public BaseDialog fillShow(int heightPercent) {
        // The height is computed in integer arithmetic with the multiplication first. On a
        // 2000-pixel-high screen, fillShow(60) gives 2000 * 60 / 100 = 1200 pixels. The call
        // overrides any earlier gravity or layoutParams call.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    getContext().getResources().getDisplayMetrics().heightPixels * heightPercent / 100);
        }
        return this;
    }

    public BaseDialog dimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(amount);
        }
        return this;
    }

    /**
     * When true, a tap outside the window cancels the dialog, and the platform also makes the
     * dialog cancelable.
     */
    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }
}
