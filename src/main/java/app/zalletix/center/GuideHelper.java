/*
 * Builds a one-time guide overlay. with resets the lists for an activity, then addGuideLocation
 * and addGuideTipsView fill parallel lists of highlight rectangles, tip views and configs. show
 * adds a full-screen FrameLayout to the decor view, holding a Mask with holes over every highlight
 * and each tip placed against the highlight at its index. A tap calls dismiss, which removes the
 * overlay and records the shown flag that checkIHasShow reads.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.zalletix.common.App;
import app.zalletix.entity.resulte.GuideConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-use guide over a screen: the screen is dimmed except for the highlighted views, each
 * with a tip picture placed by its GuideConfig. A tap anywhere closes it, and it is shown once.
 */
public class GuideHelper {
    private static final String PREFS = "guide";
    private static final String KEY_SHOWN = "me_guide_shown";

    private Activity activity;
    private final List<RectF> highlights = new ArrayList<>();
    private final List<GuideConfig> configs = new ArrayList<>();
    private final List<View> tips = new ArrayList<>();
    private FrameLayout overlay;

    public void with(Activity activity) {
        this.activity = activity;
        // Only the lists are reset; an overlay still showing from earlier stays until dismissed,
        // and show refuses to add another.
        highlights.clear();
        configs.clear();
        tips.clear();
    }

    public void addGuideLocation(int width, int height, int[] location) {
        addGuideLocation(width, height, location, 0, 0);
    }

    /**
     * location must be in the decor view's coordinates, since the overlay fills it. For example, a
     * 100×40 view at (20, 300) with padding 8 gives the rectangle (12, 292, 128, 348).
     */
    public void addGuideLocation(int width, int height, int[] location, int paddingX, int paddingY) {
        highlights.add(new RectF(location[0] - paddingX, location[1] - paddingY,
                location[0] + width + paddingX, location[1] + height + paddingY));
    }

    /** The tip for the highlight added last. */
    public void addGuideTipsView(View tip, GuideConfig config) {
        // show pairs the i-th tip and config with the i-th highlight.
        tips.add(tip);
        configs.add(config);
    }

    public boolean isShow() {
        return overlay != null && overlay.getParent() != null;
    }

    /** Whether the guide has been shown (and closed) before. */
    public boolean checkIHasShow() {
        // Only dismiss writes the flag, so a guide never shown reads false.
        return prefs().getBoolean(KEY_SHOWN, false);
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        if (activity == null || isShow()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.addView(new Mask(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Tips without a highlight, or highlights without a tip, get no tip here, but the Mask
        // still cuts a hole for every highlight.
        for (int i = 0; i < tips.size() && i < highlights.size(); i++) {
            placeTip(tips.get(i), configs.get(i), highlights.get(i));
        }
        // A clickable overlay consumes every touch, so the screen below cannot be used until the
        // overlay is dismissed.
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> dismiss());
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Above or below the highlight; left-aligned, right-aligned or centred, shifted by size × its width. */
    private void placeTip(final View tip, final GuideConfig config, final RectF highlight) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        overlay.addView(tip, lp);
        // The tip stays hidden until the posted runnable has its measured width and height, so it
        // never shows unplaced.
        tip.setVisibility(View.INVISIBLE);
        tip.post(() -> {
            // size is a fraction of the highlight's width; 0.25 on a 200 px highlight shifts the
            // tip 50 px right.
            float shift = config.getSize() * highlight.width();
            float x;
            switch (config.getDirection()) {
                case GuideConfig.RIGHT:
                    x = highlight.right - tip.getWidth() + shift;
                    break;
                case GuideConfig.CENTER:
                    x = highlight.centerX() - tip.getWidth() / 2f + shift;
                    break;
                default:
                    x = highlight.left + shift;
            }
            // Above: the tip's bottom sits bottomMargin over the highlight's top. Below: its top
            // sits topMargin under the highlight's bottom.
            float y = config.isTop() ? highlight.top - config.getBottomMargin() - tip.getHeight()
                    : highlight.bottom + config.getTopMargin();
            tip.setX(x);
            tip.setY(y);
            tip.setVisibility(View.VISIBLE);
        });
    }

    public void dismiss() {
        if (isShow()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            // The flag is saved only when an overlay was actually removed.
            prefs().edit().putBoolean(KEY_SHOWN, true).apply();
        }
        overlay = null;
    }

    /** The dimmed layer with clear rounded holes over the highlights. */
    private class Mask extends View {
        private final Paint dim = new Paint();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mask(Context context) {
            super(context);
            // The software layer makes CLEAR erase only this view's own dim rectangle, leaving the
            // holes transparent.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dim.setColor(0xB3000000);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
            for (int i = 0; i < highlights.size(); i++) {
                // Highlights beyond the configs list get a 20 px corner radius.
                float rx = i < configs.size() ? configs.get(i).getRx() : 20f;
                float ry = i < configs.size() ? configs.get(i).getRy() : 20f;
                canvas.drawRoundRect(highlights.get(i), rx, ry, clear);
            }
        }
    }
}
