/*
 * Int constants for the side a member icon stands on; the IntDef lets lint flag any other int
 * passed where the annotation is used, and SOURCE retention keeps the annotation out of the
 * compiled classes.
 */
package app.zalletix.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Settings of the decoration price views.
 */
public class DecorationConfig {
    public static final int ICON_LEFT = 0;
    public static final int ICON_RIGHT = 1;

    /** Which side of the price a member icon stands on. */
    @IntDef({ICON_LEFT, ICON_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface inconOrientation {
    }
}
