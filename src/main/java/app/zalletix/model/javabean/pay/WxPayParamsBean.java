/*
 * Read-only holder of a WeChat Pay trade number; nothing here sets tradeNo.
 */
package app.zalletix.model.javabean.pay;

import java.io.Serializable;

public class WxPayParamsBean implements Serializable {
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }
}
