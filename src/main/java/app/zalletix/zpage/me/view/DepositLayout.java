/*
 * A FrameLayout that inflates the deposit layout into itself and uses ButterKnife to bind six
 * TextViews for deposit and final-payment content and prices. The fields are package-private, and
 * nothing in this class writes text to them.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DepositLayout extends FrameLayout {
    @BindView(R.id.tvDepositContent)
    TextView tvDepositContent;
    @BindView(R.id.tvDepositPrice)
    TextView tvDepositPrice;
    @BindView(R.id.tvDepositBackPrice)
    TextView tvDepositBackPrice;
    @BindView(R.id.tvFinaPayContent)
    TextView tvFinaPayContent;
    @BindView(R.id.tvFinaPrice)
    TextView tvFinaPrice;
    @BindView(R.id.tvFinaBackPrice)
    TextView tvFinaBackPrice;

    public DepositLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public DepositLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DepositLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Inflating with attachToRoot true makes this view the parent, and bind must come after
     * inflation because the BindView fields can only be found once the views exist.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_deposit, this, true);
        ButterKnife.bind(this, view);
    }


}
