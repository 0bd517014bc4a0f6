/*
 * Read-only commission totals: earned overall and today, sales overall and today, plus the apply
 * amounts in total, available and processing, and the amount waiting for settlement.
 */
package app.zalletix.model.javabean;

/**
 * Commission overview of a group leader or shopping guide, amounts in yuan.
 */
public class CommissionBean {
    private String totalCommission;
    private String todayCommission;
    private String totalSaleAmount;
    private String todaySaleAmount;
    private String totalApplyAmount;
    /**
     * Amounts are yuan as text, e.g. "12.50"; convert them to numbers before adding or comparing,
     * since as strings "9.00" sorts after "12.50".
     */
    private String enableApplyAmount;
    private String processingApplyAmount;
    private String waitSettleAmount;

    public String getTotalCommission() {
        return totalCommission;
    }

    public String getTodayCommission() {
        return todayCommission;
    }

    public String getTotalSaleAmount() {
        return totalSaleAmount;
    }

    public String getTodaySaleAmount() {
        return todaySaleAmount;
    }

    public String getTotalApplyAmount() {
        return totalApplyAmount;
    }

    public String getEnableApplyAmount() {
        return enableApplyAmount;
    }

    public String getProcessingApplyAmount() {
        return processingApplyAmount;
    }

    public String getWaitSettleAmount() {
        return waitSettleAmount;
    }
}
