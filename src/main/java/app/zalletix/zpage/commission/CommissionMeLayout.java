/*
 * Compound view that inflates the mine-commission layout into itself, binds its text views, and
 * shows three amounts from a CommissionBean, each prefixed with a currency sign. A tap anywhere on
 * it opens MyCommissionActivity. bindData relies on initView having run, and all three
 * constructors call it.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.CommissionBean;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CommissionMeLayout extends LinearLayout {

    /**
     * Package-private rather than private, because the binding class assigns these fields directly
     * from the same package.
     */
    @BindView(R.id.rl_myCommission)
    RelativeLayout rlMyCommission;
    @BindView(R.id.tv_total_commission)
    TextView tvTotalCommission;
    @BindView(R.id.tv_today_sale)
    TextView tvTodaySale;
    @BindView(R.id.tv_today_commission)
    TextView tvTodayCommission;

    public CommissionMeLayout(Context context) {
        super(context);
        initView(context);
    }

    public CommissionMeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommissionMeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout straight into this LinearLayout, so
     * ButterKnife.bind can then find the ids inside it. Binding before the inflate would leave the
     * fields unset.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_commission, this);
        ButterKnife.bind(this, view);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCommissionActivity.start(getContext());
            }
        });
    }

    /**
     * c must not be null. Each getter's value is appended exactly as returned, so a total of 12.5
     * shows as the sign followed by 12.5, with no formatting.
     */
    public void bindData(CommissionBean c) {

        tvTotalCommission.setText("\u00A5" + c.getTotalCommission());
        tvTodaySale.setText("\u00A5" + c.getTodaySaleAmount());
        tvTodayCommission.setText("\u00A5" + c.getTodayCommission());
    }
}
