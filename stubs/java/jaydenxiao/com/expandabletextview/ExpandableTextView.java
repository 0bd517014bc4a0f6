// A stand-in replacing jaydenxiao ExpandableTextView for this project.
package jaydenxiao.com.expandabletextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text that shows its first lines and opens to the full text (and closes again) when tapped. */
public class ExpandableTextView extends TextView {
    /**
     * Fixed here, unlike the library view, which reads its collapsed line count from XML
     * attributes.
     */
    private static final int COLLAPSED_LINES = 2;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState();
        setOnClickListener(v -> {
            collapsed = !collapsed;
            applyState();
        });
    }

    private void applyState() {
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        setEllipsize(collapsed ? TextUtils.TruncateAt.END : null);
    }
}
