/*
 * Details one group: how many people it still needs, its end time, the spec and its current
 * members. All values are read-only once filled.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

public class GroupDetailBean implements Serializable {
    /**
     * A plain int, so a missing value reads as 0 rather than null.
     */
    private int needPeopleNum;
    private String endTime;
    private String specDesc;
    private List<ProcessGroupDetailVoListBean> processGroupDetailVoList;

    public static class ProcessGroupDetailVoListBean implements Serializable {
        private String customerLogo;
        private String memberName;
        /**
         * An int code for the member's type; it is 0 when absent.
         */
        private int memberType;

        public String getCustomerLogo() {
            return customerLogo;
        }

        public String getMemberName() {
            return memberName;
        }

        public int getMemberType() {
            return memberType;
        }
    }

    public int getNeedPeopleNum() {
        return needPeopleNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public List<ProcessGroupDetailVoListBean> getProcessGroupDetailVoList() {
        return processGroupDetailVoList;
    }
}
