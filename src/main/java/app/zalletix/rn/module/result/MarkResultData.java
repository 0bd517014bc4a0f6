/*
 * Holds a bridge answer's status, message and optional customer id; there are only setters, so any
 * field left unset keeps its default, 0 or null.
 */
package app.zalletix.rn.module.result;

/**
 * The answer handed back to a web page's bridge call: status, message and data.
 */
public class MarkResultData {
    private int status;
    private String message;
    private DataBean data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload whose only content is a customer id.
     */
    public static class DataBean {
        private String customerId;

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    }
}
