/*
 * Lists the open groups of a promotion. Each ListBean is one group, with its leader, the count
 * still missing, an end time, a spec and its current members as DataListBean entries. The outer
 * list has no setter, but most group fields do.
 */
package app.zalletix.model.javabean;

import java.util.List;

/**
 * The open groups of a group-buy promotion for one commodity, which a user can join.
 */
public class GroupBuyInfoBean {
    /**
     * Null until filled, so a reader must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String groupOrderNo;//拼团单号
        private String headName;//团长昵称
        /**
         * Kept as a string, so it must be parsed before any arithmetic.
         */
        private String needPeopleNum;//还差人数
        private String endTime;//结束时间
        private String specDesc;//规格
        /**
         * Like specDesc, this has a getter only and can't be replaced through this class.
         */
        private List<DataListBean> processGroupDetailVoList;//已参团成员

        public String getGroupOrderNo() {
            return groupOrderNo;
        }

        public void setGroupOrderNo(String groupOrderNo) {
            this.groupOrderNo = groupOrderNo;
        }

        public String getHeadName() {
            return headName;
        }

        public void setHeadName(String headName) {
            this.headName = headName;
        }

        public String getNeedPeopleNum() {
            return needPeopleNum;
        }

        public void setNeedPeopleNum(String needPeopleNum) {
            this.needPeopleNum = needPeopleNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public List<DataListBean> getProcessGroupDetailVoList() {
            return processGroupDetailVoList;
        }

        public static class DataListBean {
            private String customerLogo;//头像
            private String memberName;//昵称
            /**
             * A string here, while GroupDetailBean holds the member type as an int.
             */
            private String memberType;//成员类型

            public String getCustomerLogo() {
                return customerLogo;
            }

            public void setCustomerLogo(String customerLogo) {
                this.customerLogo = customerLogo;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public void setMemberType(String memberType) {
                this.memberType = memberType;
            }
        }
    }
}
