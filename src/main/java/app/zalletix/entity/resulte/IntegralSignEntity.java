/*
 * One mutable calendar day. time is a string, and sign and today are independent flags that stay
 * false until set. The setters let code build calendar days itself.
 */
package app.zalletix.entity.resulte;

/**
 * A day of the points sign-in calendar.
 */
public class IntegralSignEntity {
    private String time;
    private boolean sign;
    private boolean today;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
