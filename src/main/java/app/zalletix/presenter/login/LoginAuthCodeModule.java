/*
 * Immutable request shared by code login and code registration. The constructor used decides
 * whether a card number is sent.
 */
package app.zalletix.presenter.login;

/**
 * Body of an SMS-code login, and of registering with a code (then with the member card chosen, or none).
 */
public class LoginAuthCodeModule {
    private String phone;
    private String cardNo;
    private String code;

    /**
     * Login form: cardNo stays null.
     */
    public LoginAuthCodeModule(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public LoginAuthCodeModule(String phone, String cardNo, String code) {
        this.phone = phone;
        this.cardNo = cardNo;
        this.code = code;
    }
}
