/*
 * One row of the balance history: trade number, type code with its display name, amount and time,
 * all as text with getters and setters.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** One balance trade. */
public class BalanceDetailsBean implements Serializable {
    private String balanceTradeNo;
    /**
     * type is the code and typeName its readable label; both come from the same record, and
     * nothing here keeps them consistent.
     */
    private String type;
    private String typeName;
    /**
     * Kept as text as received, so parse it before summing.
     */
    private String tradeAmount;
    private String tradeTime;

    public String getBalanceTradeNo() {
        return balanceTradeNo;
    }

    public void setBalanceTradeNo(String balanceTradeNo) {
        this.balanceTradeNo = balanceTradeNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

}
