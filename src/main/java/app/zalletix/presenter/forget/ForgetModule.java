/*
 * Immutable request pairing a phone with its SMS code. Both values are fixed at construction and
 * have no setters.
 */
package app.zalletix.presenter.forget;

/**
 * Body of the forgotten-password check: the phone and the SMS code sent to it.
 */
public class ForgetModule {
    private String phone;
    private String code;

    public ForgetModule(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
