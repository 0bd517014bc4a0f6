/*
 * Year and month prices are strings used as given, and trial is a flag that defaults to false. It
 * is Serializable, and every field is a String or a primitive, so none of them stops Java
 * serialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/** Platinum membership prices of the customer's district. */
public class DistrictResult implements Serializable {
    private String yearPrice;
    private String monthPrice;
    private boolean trial;

    public String getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

}
