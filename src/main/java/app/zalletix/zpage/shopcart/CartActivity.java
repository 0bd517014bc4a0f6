/*
 * Hosts a CartFragment in the rl_root container of its layout, passing the boolean argument
 * "extra_data" as true. onCreate calls the base onCreate and then the base class's overload with
 * the layout id. The status bar is switched to light mode, which gives dark text.
 */
package app.zalletix.zpage.shopcart;

import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.cartnew.CartFragment;

public class CartActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_modity_shop_cart, 0);
    }

    @Override
    protected void setStatusBarMode() {
        //设置状态栏黑色字体
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();

        CartFragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_data", true);
        fragment.setArguments(bundle);
        // add, unlike replace, puts another CartFragment on top each time initView runs. commit is
        // asynchronous, so the fragment is attached after this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.rl_root, fragment).commit();
    }

}
