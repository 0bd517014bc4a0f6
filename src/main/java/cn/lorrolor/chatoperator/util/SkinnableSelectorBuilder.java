/*
 * Collects up to three drawable resource ids, starting with the normal one. build resolves each id
 * through XNThemeManager only when it is called, so the skin active at build time decides the
 * drawables.
 */
package cn.lorrolor.chatoperator.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import cn.lorrolor.utils.common.XNThemeManager;

/**
 * Builds a state drawable (pressed, selected, normal) from the current skin's drawables.
 */
public class SkinnableSelectorBuilder {
    private int normal;
    private int pressed;
    private int selected;

    public static SkinnableSelectorBuilder normal(int res) {
        SkinnableSelectorBuilder builder = new SkinnableSelectorBuilder();
        builder.normal = res;
        return builder;
    }

    public SkinnableSelectorBuilder pressed(int res) {
        pressed = res;
        return this;
    }

    public SkinnableSelectorBuilder selected(int res) {
        selected = res;
        return this;
    }

    /**
     * Order matters because StateListDrawable picks the first matching state. Pressed beats
     * selected, and the empty state set, added last, matches everything else.
     */
    public StateListDrawable build() {
        StateListDrawable drawable = new StateListDrawable();
        add(drawable, new int[]{android.R.attr.state_pressed}, pressed);
        add(drawable, new int[]{android.R.attr.state_selected}, selected);
        add(drawable, new int[]{}, normal);
        return drawable;
    }

    private static void add(StateListDrawable list, int[] state, int res) {
        // An id of 0 means unset and adds no state. A null drawable from the theme is skipped as
        // well.
        if (res != 0) {
            Drawable d = XNThemeManager.getDrawable(res);
            if (d != null) {
                list.addState(state, d);
            }
        }
    }
}
