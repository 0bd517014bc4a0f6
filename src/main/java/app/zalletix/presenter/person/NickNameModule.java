/*
 * Immutable request; the name is stored as given, with no trimming or length check.
 */
package app.zalletix.presenter.person;

/**
 * Body of a nickname update.
 */
public class NickNameModule {
    private String name;

    public NickNameModule(String name) {
        this.name = name;
    }
}
