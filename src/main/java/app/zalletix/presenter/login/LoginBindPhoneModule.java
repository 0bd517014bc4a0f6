/*
 * Immutable request whose three strings are fixed at construction. The code is the one sent by SMS
 * to the phone being bound.
 */
package app.zalletix.presenter.login;

/**
 * Body of binding a phone to a WeChat login: phone, SMS code and where the login came from.
 */
public class LoginBindPhoneModule {
    private String phone;
    private String code;
    private String source;

    public LoginBindPhoneModule(String phone, String code, String source) {
        this.phone = phone;
        this.code = code;
        this.source = source;
    }
}
