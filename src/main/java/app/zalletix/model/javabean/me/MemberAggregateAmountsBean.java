/*
 * Balance and points are kept as strings, so they can be shown as received. Any sum or comparison
 * needs parsing, and a value that is absent stays null.
 */
package app.zalletix.model.javabean.me;

import java.io.Serializable;
import java.util.List;

/** The customer's aggregated amounts. */
public class MemberAggregateAmountsBean implements Serializable {
    private String balance;
    private String points;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

}
