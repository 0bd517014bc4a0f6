/*
 * Hosts a StoreClassifyFragment as the whole screen: start launches the activity from any Context
 * with a plain Intent, onCreate passes 0 where the other store activities pass a title layout, and
 * initView turns on the fragment's back control and adds it into rl_root. The status bar is put in
 * light mode through StatusBarUtil.
 */
package app.zalletix.zpage.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;

public class StoreClassifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_modity_shop_cart, 0);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, StoreClassifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();

        StoreClassifyFragment fragment = new StoreClassifyFragment();
        // showBack runs before the add transaction is committed, so the setting is already in
        // place when the fragment is attached; add is used rather than replace, so each run of
        // initView adds one more fragment to rl_root.
        fragment.showBack();
        Bundle bundle = new Bundle();
        getSupportFragmentManager().beginTransaction().add(R.id.rl_root, fragment).commit();

    }
}
