/*
 * A list of withdrawal records; each ListBean has an id, title, status code, time and amount, all
 * read-only.
 */
package app.zalletix.model.javabean;

import java.util.List;

/**
 * A page of withdrawal records.
 */
public class WithDrawDetailVo {
    /**
     * Null until filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A withdrawal: 1 processing, 2 done, other failed.
     */
    public static class ListBean {
        private int applyId;
        private String title;
        /**
         * An int, so an unfilled record reads 0, which falls under the other-status, failed case.
         */
        private int applyStatus;
        private String applyTime;
        private String applyAmount;

        public int getApplyId() {
            return applyId;
        }

        public String getTitle() {
            return title;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getApplyAmount() {
            return applyAmount;
        }
    }
}
