package app.zalletix.presenter.pay;

/**
 * Body of setting or resetting the pay password by flag.
 */
public class SettingResetModule {
}
