/*
 * Static balance explanation screen: it only sets its title and closes with the base class exit
 * animation when the back button is tapped.
 */
package app.zalletix.zpage.balance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class BalanceDescriptionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_balance_description, R.layout.title_default);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("余额说明");
    }

    @OnClick({R.id.ibt_back})
    public void onClick(View v) {
        // The explicit id check keeps the finish tied to the back button even if more ids are
        // later added to the binding.
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
