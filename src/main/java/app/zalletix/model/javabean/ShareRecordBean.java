/*
 * Wraps the invited customers in a list of ListBean entries, each with a nickname, registration
 * time and picture URL. Both levels are Serializable, and every field is settable.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** The people the customer has invited. */
public class ShareRecordBean implements Serializable {
    /**
     * Null until set; setList stores the list reference it is given.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /** One invited customer. */
    public static class ListBean implements Serializable {
        /**
         * ListBean is Serializable as well, since serializing the outer list also serializes its
         * elements.
         */
        private String nickName;
        /**
         * The registration time is kept as text.
         */
        private String registerTime;
        private String sharedCustomerLogo;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public String getSharedCustomerLogo() {
            return sharedCustomerLogo;
        }

        public void setSharedCustomerLogo(String sharedCustomerLogo) {
            this.sharedCustomerLogo = sharedCustomerLogo;
        }

    }
}
