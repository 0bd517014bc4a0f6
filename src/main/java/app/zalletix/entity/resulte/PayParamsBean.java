/*
 * An order number plus a generic payload; serializing it works only when the payload object is
 * Serializable too.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class PayParamsBean<T> implements Serializable {
    private String orderNo;
    private T data;

    public String getOrderNo() {
        return orderNo;
    }

    public T getData() {
        return data;
    }
}
