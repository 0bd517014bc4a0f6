/*
 * Assigns the seven bound fields of a TimeView by looking each up by id in the source view: the
 * prefix, the three time parts, the time group and the two marks. unbind sets them all back to
 * null.
 */
package app.zalletix.view.customeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeView_ViewBinding<T extends TimeView> implements Unbinder {

    protected T target;

    @UiThread
    public TimeView_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required, so the inflated layout must contain each id with the matching
        // view type or the constructor fails.
        target.pre = Utils.findRequiredViewAsType(source, R.id.pre, "field 'pre'", TextView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
        target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
        target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", LinearLayout.class);
        target.markFirst = Utils.findRequiredViewAsType(source, R.id.mark_first, "field 'markFirst'", TextView.class);
        target.markSecond = Utils.findRequiredViewAsType(source, R.id.mark_second, "field 'markSecond'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pre = null;
        target.hour = null;
        target.minute = null;
        target.second = null;
        target.time = null;
        target.markFirst = null;
        target.markSecond = null;

        this.target = null;
    }
}
