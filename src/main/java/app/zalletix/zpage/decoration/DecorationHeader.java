/*
 * Refresh header that inflates view_decoration_header into itself and uses the Translate spinner
 * style, so it moves together with the content while being pulled.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import app.zalletix.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class DecorationHeader extends InternalAbstract implements RefreshHeader {

    /**
     * Both shorter constructors chain into the three-argument one, which does all of the setup.
     */
    public DecorationHeader(Context context) {
        this(context, null);
    }

    public DecorationHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mSpinnerStyle = SpinnerStyle.Translate;

        LayoutInflater.from(context).inflate(R.layout.view_decoration_header, this);
    }
}
