/*
 * Header strip for the phone-change flow that inflates its own layout and binds its views; step
 * one calls isNext to mark that verification is done.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AlterTopLayout extends FrameLayout {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.view_line)
    View Line;
    @BindView(R.id.view_line1)
    View Line1;
    public AlterTopLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public AlterTopLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlterTopLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_alter_top, this, true);
        ButterKnife.bind(this, view);
    }
    /**
     * Only true changes anything: the first line is repainted and the icon is placed above
     * tvPhone, while false leaves the views as they are. setCompoundDrawables needs explicit
     * bounds, which is why setBounds sizes the drawable to its minimum width and height first.
     */
    public void isNext(boolean bool){
        if(bool){
            Line.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_replace_binding);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPhone.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
