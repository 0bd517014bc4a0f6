/*
 * Groups the result record of one push report with the checked exception used when the conditions
 * for reporting are not met.
 */
package cn.lorrolor.ntalkerchatpush.umpush.report;

/**
 * Reporting whether this device takes chat pushes.
 */
public interface PushReport {

    class PushReportInfo {
        public int status;
        public long duration;
        public boolean success;
        public String responseData;
    }

    class ReportConditionInvalidException extends Exception {
        public ReportConditionInvalidException(String message) {
            super(message);
        }
    }
}
