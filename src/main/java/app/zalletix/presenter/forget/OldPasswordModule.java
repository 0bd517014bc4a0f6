/*
 * Immutable request of phone and password. The constructor stores the password string unchanged,
 * so the caller must hash it first.
 */
package app.zalletix.presenter.forget;

/**
 * Body of the old-password check: the phone and the password as its MD5 hex.
 */
public class OldPasswordModule {
    private String phone;
    private String password;

    public OldPasswordModule(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
