/*
 * Subclasses pass a layout and an optional animation style, and fill in initView and initListener.
 * The constructor calls those two after mContext and mContentView are set. The popup is focusable
 * and dismisses on outside touches, which the transparent background drawable enables. Callers dim
 * the activity with lightOff before showing, and pass it to setOnDismissListener(activity) so
 * lightOn runs on any dismissal.
 */
package app.quanqiuwa.bussinessutils.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A full-width popup built from one layout: the constructor inflates it and then calls initView
 * and initListener. lightOff dims the activity behind it; lightOn restores it.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected Context mContext;
    protected View mContentView;

    public BasePopupWindow(Context context, int layoutRes, int animStyle) {
        super(context);
        this.mContext = context;
        // Inflating with a null parent drops the root's layout_* attributes, so the popup's own
        // width and height set below decide the size.
        View contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        mContentView = contentView;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An animStyle of 0 keeps PopupWindow's default animation.
        if (animStyle != 0) {
            setAnimationStyle(animStyle);
        }
        // These overrides run while the subclass constructor is still in its super call. Fields
        // the subclass sets in its own declarations or constructor are not yet assigned when
        // initView and initListener run.
        initView();
        initListener();
    }

    public abstract void initView();

    public abstract void initListener();

    /** Lights the activity behind again when the popup goes. */
    public void setOnDismissListener(Activity activity) {
        // This overload takes an Activity, not a listener, and replaces any dismiss listener set
        // earlier.
        setOnDismissListener(() -> lightOn(activity));
    }

    public void lightOff(Activity activity) {
        setWindowAlpha(activity, 0.5f);
    }

    public void lightOn(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    /**
     * A null activity is ignored. The alpha applies to the whole activity window, so 0.5 makes it
     * half transparent.
     */
    private static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
