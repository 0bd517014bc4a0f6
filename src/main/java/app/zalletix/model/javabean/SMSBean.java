/*
 * A numeric result code and a message text, both settable.
 */
package app.zalletix.model.javabean;

/**
 * Answer to an SMS code request: code 0 the SMS was sent, 1 a new slider puzzle is needed.
 */
public class SMSBean {
    /**
     * An int, so a missing code reads as 0, the same as the sent case.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
