/*
 * Carries point costs as text and purchase limits as ints, one pair per year and one per month,
 * all readable and writable.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** Points needed to buy the platinum card, per year and month, and the buy limits. */
public class IntegralVo implements Serializable {
    private String yearIntegral;
    /**
     * Accessed through getMouthIntegral and setMouthIntegral, spelled as here.
     */
    private String mouthIntegral;
    /**
     * The limits are ints and stay 0 if not filled.
     */
    private int yearLimitNum;
    private int monthLimitNum;

    public String getYearIntegral() {
        return yearIntegral;
    }

    public void setYearIntegral(String yearIntegral) {
        this.yearIntegral = yearIntegral;
    }

    public String getMouthIntegral() {
        return mouthIntegral;
    }

    public void setMouthIntegral(String mouthIntegral) {
        this.mouthIntegral = mouthIntegral;
    }

    public int getYearLimitNum() {
        return yearLimitNum;
    }

    public void setYearLimitNum(int yearLimitNum) {
        this.yearLimitNum = yearLimitNum;
    }

    public int getMonthLimitNum() {
        return monthLimitNum;
    }

    public void setMonthLimitNum(int monthLimitNum) {
        this.monthLimitNum = monthLimitNum;
    }

}
