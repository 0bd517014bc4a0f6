package app.zalletix.common.base;

import android.app.Activity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarUtil;

/**
 * Base of the screens with a title bar: its back button closes the screen, and a screen can take
 * the title bar's clicks itself.
 */
public class BaseActivity extends RealBaseActivity {
    private boolean customerDealBackClick;

    /** The screen handles its title bar's back button itself (e.g. asks before leaving). */
    public void isCustomerDealBackClick(boolean customerDealBackClick) {
        this.customerDealBackClick = customerDealBackClick;
    }

    @Override
    public void initView() {
        super.initView();
        // The back and close buttons close the screen unless the screen binds them itself.
        for (int id : new int[]{R.id.ibt_back, R.id.iv_back, R.id.tv_back, R.id.tv_close}) {
            View view = findViewById(id);
            if (view != null && !view.hasOnClickListeners() && !customerDealBackClick) {
                view.setOnClickListener(v -> finishAnimation());
            }
        }
    }

    /** The screen draws under a transparent status bar (full-screen pictures and video). */
    public void statusBarTransparent(Activity activity) {
        StatusBarUtil.transparencyBar(activity);
    }

    /** The title bar's back and close buttons report to the listener. */
    public void setTitleOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.ibt_back, R.id.iv_back, R.id.tv_back, R.id.tv_close}) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
