/*
 * Only sets up its content layout and the default title layout through BaseActivity's onCreate,
 * adding no behaviour of its own.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

public class ConfirmConvertActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_confirm_conver,R.layout.title_default);
    }
}
