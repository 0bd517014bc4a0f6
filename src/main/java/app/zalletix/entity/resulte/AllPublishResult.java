/*
 * A page of review rows plus a total count. Each ListBean carries the reviewer, score, text,
 * images and seller reply, and implements MultiItemEntity so a multi-type list adapter can choose
 * a layout per row from itemType.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AllPublishResult implements Serializable {
    /**
     * A separate count from list, so it can exceed the number of rows in this page.
     */
    private int total;
    private List<ListBean> list;

    /**
     * The nested class also implements Serializable, so rows can be passed along with the outer
     * object.
     */
    public static class ListBean implements Serializable, MultiItemEntity {
        private String customerName;
        private String customerLogo;
        private int vipType;
        /**
         * A boolean, so its getter is named isAnonymity rather than getAnonymity.
         */
        private boolean anonymity;
        private int score;
        private String content;
        private String depict;
        private String createTime;
        private String sellerReply;
        /**
         * Left null, not empty, when the data carries no images, so callers check before
         * iterating.
         */
        private List<String> imgList;
        /**
         * The only field with a setter, so the row type can be assigned after the data is loaded.
         */
        private int itemType;

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isAnonymity() {
            return anonymity;
        }

        public int getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getDepict() {
            return depict;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSellerReply() {
            return sellerReply;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }
}
