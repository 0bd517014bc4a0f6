/*
 * What the withdrawal screen needs: amounts and a rate as text, fee messages per channel, and an
 * int switch for each channel, all read-only.
 */
package app.zalletix.model.javabean;

/**
 * What a withdrawal may be: the amounts (yuan), the bank-card limits (fen), the service rate and which channels are open (1 open, 0 closed).
 */
public class WithdrawInfoBean {
    private String enableApplyAmount;
    private String waitSettleAmount;
    private String processingApplyAmount;
    /**
     * A rate as text, so it must be parsed before it can be applied to an amount.
     */
    private String serviceRate;
    /**
     * The bank-card limits are in fen while the amounts above are in yuan, at 100 fen to 1 yuan. A
     * minimum of "1000" is therefore 10 yuan, so convert before comparing.
     */
    private String bankcardMinAmount;
    private String bankcardMaxAmount;
    private String wechatServiceFeeMessage;
    private String alipayServiceFeeMessage;
    private String bankcardServiceFeeMessage;
    /**
     * The switches use 1 for open and 0 for closed. As ints they default to 0, so an unfilled bean
     * shows every channel closed.
     */
    private int balanceEnable;
    private int bankcardEnable;
    private int alipayEnable;
    private int wechatEnable;

    public String getEnableApplyAmount() {
        return enableApplyAmount;
    }

    public String getWaitSettleAmount() {
        return waitSettleAmount;
    }

    public String getProcessingApplyAmount() {
        return processingApplyAmount;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public String getBankcardMinAmount() {
        return bankcardMinAmount;
    }

    public String getBankcardMaxAmount() {
        return bankcardMaxAmount;
    }

    public String getWechatServiceFeeMessage() {
        return wechatServiceFeeMessage;
    }

    public String getAlipayServiceFeeMessage() {
        return alipayServiceFeeMessage;
    }

    public String getBankcardServiceFeeMessage() {
        return bankcardServiceFeeMessage;
    }

    public int getBalanceEnable() {
        return balanceEnable;
    }

    public int getBankcardEnable() {
        return bankcardEnable;
    }

    public int getAlipayEnable() {
        return alipayEnable;
    }

    public int getWechatEnable() {
        return wechatEnable;
    }
}
