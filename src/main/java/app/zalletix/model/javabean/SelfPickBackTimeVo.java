/*
 * A deadline and a day count, both as text and both settable.
 */
package app.zalletix.model.javabean;

/** Until when a self-pickup order may be collected before it is refunded. */
public class SelfPickBackTimeVo {
    private String overTime;
    /**
     * A string, so it must be parsed before any arithmetic.
     */
    private String overDays;

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getOverDays() {
        return overDays;
    }

    public void setOverDays(String overDays) {
        this.overDays = overDays;
    }
}
