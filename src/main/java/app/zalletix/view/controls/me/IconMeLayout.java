/*
 * A compound RelativeLayout row that inflates layout_mine_icon into itself and fills its icon and
 * title once, from the IconMeLayout styleable attributes given at construction. All three
 * constructors route through initView, so a row built in code without attributes gets neither an
 * icon resource nor a title. After that, callers only toggle the count badge through setOrderNum
 * and the hint text through setHintTextVisibility.
 */
package app.zalletix.view.controls.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

public class IconMeLayout extends RelativeLayout {

    private ImageView iv_icon;

    private TextView tv_hint;
    private TextView tv_title;
    private TextView tv_payment_num;

    private int icon_drawable;
    private String icon_text;

    public IconMeLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public IconMeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public IconMeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @SuppressLint("Recycle")
    private void initView(Context context, AttributeSet attrs) {
        // Below API level 19 this view is switched to a software layer; newer devices keep the
        // default layer type.
        if (Build.VERSION.SDK_INT < 19) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Index 0 is read as a resource id that defaults to 0 and index 1 as a string that is null
        // when absent, so the attribute order in the IconMeLayout styleable decides which value is
        // which.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconMeLayout);
        icon_drawable = typedArray.getResourceId(0, 0);
        icon_text = typedArray.getString(1);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_icon, this);
        tv_payment_num = view.findViewById(R.id.tv_payment_num);
        tv_hint = view.findViewById(R.id.tv_hint);
        tv_title = view.findViewById(R.id.tv_title);
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon.setImageResource(icon_drawable);
        tv_title.setText(icon_text);
    }

    /**
     * 设置待支付的数量
     */
    public void setOrderNum(int number) {
        // Zero and negative counts hide the badge; a count of 3 shows the text "3".
        if (number > 0) {
            tv_payment_num.setVisibility(VISIBLE);
            tv_payment_num.setText(String.valueOf(number));
        } else {
            tv_payment_num.setVisibility(GONE);
        }
    }

    public void setHintTextVisibility(int visibility) {

        tv_hint.setVisibility(visibility);
    }
}
