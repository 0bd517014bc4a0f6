/*
 * Immutable reset request that stores the three strings exactly as given, so any hashing of the
 * passwords must happen before construction.
 */
package app.zalletix.presenter.forget;

/**
 * Body of a password reset: the phone and the new password twice, each as its MD5 hex.
 */
public class ForgetResetModule {
    private String phone;
    private String password;
    private String passwordAgain;

    public ForgetResetModule(String phone, String password, String passwordAgain) {
        this.phone = phone;
        this.password = password;
        this.passwordAgain = passwordAgain;
    }
}
