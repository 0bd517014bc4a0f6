/*
 * The status, the applied and handled times and any invalid reason for a withdrawal, all
 * read-only.
 */
package app.zalletix.model.javabean;

/**
 * The state of one withdrawal.
 */
public class WithDrawResultVo {
    private int applyStatus;
    private String applyTime;
    private String operateTime;
    /**
     * May be null when no reason was given.
     */
    private String invalidReason;

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getInvalidReason() {
        return invalidReason;
    }
}
