/*
 * A page of stores for a coupon: total and list are set separately, and each store carries id,
 * name, address and phone. Both the page and its stores are Serializable, so the whole page can be
 * written out together.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/** A page of the stores where a coupon can be used. */
public class RangeBean implements Serializable {
    /**
     * Not derived from list: setList leaves it unchanged, so it need not equal list.size().
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /** A store of the coupon's range. */
    public static class ListBean implements Serializable {
        /**
         * Serializable because serializing the outer page writes every store in list, and a
         * non-Serializable element would fail with NotSerializableException.
         */
        private int storeId;
        private String name;
        private String address;
        private String contactTel;

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

    }
}
