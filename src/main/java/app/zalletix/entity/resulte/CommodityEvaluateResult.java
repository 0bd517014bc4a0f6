/*
 * Carries an order's review data: the order number, store name, one order-level comment with an
 * overall score and five item scores, and a list of per-commodity comments. The outer result and
 * each commodity comment report item type 0 to the adapter library, and the commodity comment
 * starts its score at 5 and returns placeholder text in place of empty content.
 */
package app.zalletix.entity.resulte;

import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CommodityEvaluateResult implements Serializable,MultiItemEntity {

    private String orderNo;
    private OrderCommentEntity orderComment;
    private String storeName;
    private List<CommodityCommentsEntity> commodityComments;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderComment(OrderCommentEntity orderComment) {
        this.orderComment = orderComment;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setCommodityComments(List<CommodityCommentsEntity> commodityComments) {
        this.commodityComments = commodityComments;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderCommentEntity getOrderComment() {
        return orderComment;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<CommodityCommentsEntity> getCommodityComments() {
        return commodityComments;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Inner (non-static) class, so code creating one with new needs an enclosing
     * CommodityEvaluateResult, written outer.new CommodityCommentsEntity().
     */
    public class CommodityCommentsEntity implements MultiItemEntity,Serializable{

        private String commodityName;
        /**
         * Starts at 5 when an instance is built by its constructor; setScore or a value read from
         * JSON replaces it.
         */
        private int score=5;
        private String content;
        private int vipType;
        private boolean anonymity;
        private String picUrl;
        /**
         * imgList and picUrl are separate fields; nothing here fills one from the other.
         */
        private List<String> imgList;
        private String sellerReply;

        public String getSellerReply() {
            return sellerReply;
        }

        public void setSellerReply(String sellerReply) {
            this.sellerReply = sellerReply;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public void setAnonymity(boolean anonymity) {
            this.anonymity = anonymity;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public int getScore() {
            return score;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isAnonymity() {
            return anonymity;
        }

        public String getContent() {
            // When StringUtils.isEmpty reports the content empty, a fixed placeholder message
            // stating that the user left no written review is returned instead of the stored
            // value.
            return StringUtils.isEmpty(content)?"用户没有发表文字评价":content;
        }

        public String getCommodityName() {
            return commodityName;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
    /**
     * Order-level rating with an overall score and five numbered item scores, all ints that
     * default to 0; no range is enforced. Also an inner class needing an enclosing instance.
     */
    public class OrderCommentEntity{

        private int score;
        private int item1;
        private int item2;
        private int item3;
        private int item4;
        private int item5;
        private String content;

        public void setScore(int score) {
            this.score = score;
        }

        public void setItem2(int item2) {
            this.item2 = item2;
        }

        public void setItem1(int item1) {
            this.item1 = item1;
        }

        public void setItem4(int item4) {
            this.item4 = item4;
        }

        public void setItem3(int item3) {
            this.item3 = item3;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setItem5(int item5) {
            this.item5 = item5;
        }

        public int getScore() {
            return score;
        }

        public int getItem2() {
            return item2;
        }

        public int getItem1() {
            return item1;
        }

        public int getItem4() {
            return item4;
        }

        public int getItem3() {
            return item3;
        }

        public String getContent() {
            return content;
        }

        public int getItem5() {
            return item5;
        }
    }
}
