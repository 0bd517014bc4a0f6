/*
 * Immutable login request. The constructor stores both strings unchanged, so hashing the password
 * is the caller's job.
 */
package app.zalletix.presenter.login;

/**
 * Body of a phone and password login; the password goes as its MD5 hex.
 */
public class LoginAccountModule {
    private String phone;
    private String password;

    public LoginAccountModule(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
