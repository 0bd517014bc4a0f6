/*
 * Immutable request; the date string is stored as the caller formats it, with no parsing or check.
 */
package app.zalletix.presenter.person;

/**
 * Body of a birthday update.
 */
public class BirthdayModule {
    private String date;

    public BirthdayModule(String date) {
        this.date = date;
    }
}
