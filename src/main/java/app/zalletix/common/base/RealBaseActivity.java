package app.zalletix.common.base;

/**
 * The main and login screens' base: the screens that other screens cast to BaseActivity.
 */
public class RealBaseActivity extends BaseActivity {
}
