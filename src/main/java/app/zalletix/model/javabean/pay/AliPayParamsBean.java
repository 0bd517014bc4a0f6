/*
 * Read-only holder of an Alipay trade number; nothing here sets tradeNo.
 */
package app.zalletix.model.javabean.pay;

import java.io.Serializable;

public class AliPayParamsBean implements Serializable {
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }
}
