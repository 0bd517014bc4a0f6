/*
 * Holds one page of after-sales requests as a total count plus a list of Refunds summaries, each a
 * plain bean with getters and setters. Refunds reuses OrderRefundsDetailRequest's SupplierInfoBean
 * and OrderBackCommodity, so changes to those nested types change what every entry carries.
 * Refunds also implements MultiItemEntity so a multi-item list adapter can ask each entry for its
 * view type.
 */
package app.zalletix.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** A page of after-sales requests. */
public class OrderRefundsRequest implements Serializable {
    /**
     * total is stored apart from list and nothing here ties it to list.size(), so a total of 25
     * beside a 10-entry list is kept as is.
     */
    private int total;
    /**
     * Null until set; the getter returns the stored reference, so a caller that appends to it
     * changes this page.
     */
    private List<Refunds> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Refunds> getList() {
        return list;
    }

    public void setList(List<Refunds> list) {
        this.list = list;
    }


    /** One after-sales request. */
    public static class Refunds implements Serializable, MultiItemEntity {
        private String orderBackId;
        private String storeId;
        private String storeName;
        private int backType;
        private int deliveryType;
        /**
         * backType, deliveryType and status are raw int codes with no mapping or range check here.
         */
        private int status;
        /**
         * totalNum is text in this class, while OrderDetailsBeanRequest.OrderBackVo holds its
         * totalNum as an int; convert before comparing the two.
         */
        private String totalNum;
        private String commodityNames;
        /**
         * commodityNames and commodityPictures are single strings; any splitting into several
         * names or pictures is left to callers.
         */
        private String commodityPictures;
        private OrderRefundsDetailRequest.SupplierInfoBean supplierInfo;
        private List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList;
        /**
         * Read by getItemType for the adapter; it is 0 unless set, so all entries share one view
         * type until a caller assigns another.
         */
        private int itemType;

        public String getOrderBackId() {
            return orderBackId;
        }

        public void setOrderBackId(String orderBackId) {
            this.orderBackId = orderBackId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getBackType() {
            return backType;
        }

        public void setBackType(int backType) {
            this.backType = backType;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getCommodityNames() {
            return commodityNames;
        }

        public void setCommodityNames(String commodityNames) {
            this.commodityNames = commodityNames;
        }

        public String getCommodityPictures() {
            return commodityPictures;
        }

        public void setCommodityPictures(String commodityPictures) {
            this.commodityPictures = commodityPictures;
        }

        public OrderRefundsDetailRequest.SupplierInfoBean getSupplierInfo() {
            return supplierInfo;
        }

        public void setSupplierInfo(OrderRefundsDetailRequest.SupplierInfoBean supplierInfo) {
            this.supplierInfo = supplierInfo;
        }

        public List<OrderRefundsDetailRequest.OrderBackCommodity> getOrderBackCommodityList() {
            return orderBackCommodityList;
        }

        public void setOrderBackCommodityList(List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList) {
            this.orderBackCommodityList = orderBackCommodityList;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

    }
}
