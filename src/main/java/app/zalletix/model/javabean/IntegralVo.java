package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** Points needed to buy the platinum card, per year and month, and the buy limits. */
public class IntegralVo implements Serializable {
    private String yearIntegral;
    private String mouthIntegral;
    private String yearLimitNum;
    private String monthLimitNum;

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

    public String getYearLimitNum() {
        return yearLimitNum;
    }

    public void setYearLimitNum(String yearLimitNum) {
        this.yearLimitNum = yearLimitNum;
    }

    public String getMonthLimitNum() {
        return monthLimitNum;
    }

    public void setMonthLimitNum(String monthLimitNum) {
        this.monthLimitNum = monthLimitNum;
    }

}
