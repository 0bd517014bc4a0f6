/*
 * Two template ids as strings, one for the platform and one for the store, each with a getter and
 * a setter.
 */
package app.zalletix.model.javabean;

/** Message template ids of the platform and of the store. */
public class TemplatedBean {
    private String platForm;
    /**
     * Either id may be null if the matching template is unset.
     */
    private String storePlatForm;

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getStorePlatForm() {
        return storePlatForm;
    }

    public void setStorePlatForm(String storePlatForm) {
        this.storePlatForm = storePlatForm;
    }
}
