/*
 * Holds the order items that can still be returned, each a RefundOrderItem with its ids, display
 * data and counts. RefundOrderItem is both Serializable and Parcelable, so it can travel through
 * an Intent or Bundle either way. writeToParcel flattens it field by field, and CREATOR rebuilds
 * it through the Parcel constructor. An item may hold one refundable gift, itself a
 * RefundOrderItem, which is written and read as a nested Parcelable. The outer class only stores
 * the list.
 */
package app.zalletix.model.javabean.order;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/** The goods of an order that can still be returned, with the quantities left. */
public class OrderRefundableBeanRequest implements Serializable {
    /**
     * Null until it is set, and kept by reference.
     */
    private List<RefundOrderItem> refundOrderItemList;

    public static class RefundOrderItem implements Parcelable, Serializable {
        private String commodityId;
        private String storeCommodityId;
        private String storeCommoditySkuId;
        private String orderDetailId;
        private String orderGiftId;
        private String name;
        private String picUrl;
        private String specDesc;
        private String vipPrice;
        private int refundableCount;
        private int refundedCount;
        private int count;
        /**
         * select has no link to the counts. It is a separate flag that the caller sets, and it
         * travels through a Parcel as a single byte.
         */
        private boolean select;
        /**
         * Nests one level per gift. Each level is written as a whole Parcelable, so a gift that
         * has its own gift is carried along as well.
         */
        private RefundOrderItem refundableGift;
        /**
         * The no-argument constructor leaves every field null, 0 or false, for code that fills the
         * item through setters.
         */
        public RefundOrderItem() {
        }
        /**
         * Reads fields in exactly the order writeToParcel writes them: nine strings, three ints,
         * the select byte, then the gift. Moving, adding or removing a field on only one side
         * shifts every later read, so both methods must change together.
         */
        protected RefundOrderItem(Parcel in) {
            commodityId = in.readString();
            storeCommodityId = in.readString();
            storeCommoditySkuId = in.readString();
            orderDetailId = in.readString();
            orderGiftId = in.readString();
            name = in.readString();
            picUrl = in.readString();
            specDesc = in.readString();
            vipPrice = in.readString();
            refundableCount = in.readInt();
            refundedCount = in.readInt();
            count = in.readInt();
            // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0, so
            // select=true is written as 1 and reads back as true.
            select = in.readByte() != 0;
            // readParcelable uses this class loader to find RefundOrderItem's CREATOR from the
            // class name written ahead of the data. A gift that was written as null reads back as
            // null.
            refundableGift = in.readParcelable(RefundOrderItem.class.getClassLoader());
        }
        /**
         * Android looks up this field by the name CREATOR when unparcelling. newArray only
         * allocates an array of nulls of the requested size.
         */
        public static final Creator<RefundOrderItem> CREATOR = new Creator<RefundOrderItem>() {
            @Override
            public RefundOrderItem createFromParcel(Parcel in) {
                return new RefundOrderItem(in);
            }
            @Override
            public RefundOrderItem[] newArray(int size) {
                return new RefundOrderItem[size];
            }
        };
        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(commodityId);
            dest.writeString(storeCommodityId);
            dest.writeString(storeCommoditySkuId);
            dest.writeString(orderDetailId);
            dest.writeString(orderGiftId);
            dest.writeString(name);
            dest.writeString(picUrl);
            dest.writeString(specDesc);
            dest.writeString(vipPrice);
            dest.writeInt(refundableCount);
            dest.writeInt(refundedCount);
            dest.writeInt(count);
            dest.writeByte((byte) (select ? 1 : 0));
            // flags is passed on so the nested gift is written with the same flags as its parent.
            dest.writeParcelable(refundableGift, flags);
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(String storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public String getStoreCommoditySkuId() {
            return storeCommoditySkuId;
        }

        public void setStoreCommoditySkuId(String storeCommoditySkuId) {
            this.storeCommoditySkuId = storeCommoditySkuId;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public String getOrderGiftId() {
            return orderGiftId;
        }

        public void setOrderGiftId(String orderGiftId) {
            this.orderGiftId = orderGiftId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public void setSpecDesc(String specDesc) {
            this.specDesc = specDesc;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public int getRefundableCount() {
            return refundableCount;
        }

        public void setRefundableCount(int refundableCount) {
            this.refundableCount = refundableCount;
        }

        public int getRefundedCount() {
            return refundedCount;
        }

        public void setRefundedCount(int refundedCount) {
            this.refundedCount = refundedCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public RefundOrderItem getRefundableGift() {
            return refundableGift;
        }

        public void setRefundableGift(RefundOrderItem refundableGift) {
            this.refundableGift = refundableGift;
        }
    }

    public List<RefundOrderItem> getRefundOrderItemList() {
        return refundOrderItemList;
    }

    public void setRefundOrderItemList(List<RefundOrderItem> refundOrderItemList) {
        this.refundOrderItemList = refundOrderItemList;
    }
}
