/*
 * Data holders for one after-sales request. The outer bean keeps the request's identifiers,
 * integer codes, times and amounts as text, along with a supplier, express records and the
 * returned products. Each value has a getter and setter that neither checks nor converts it. Every
 * class implements Serializable, and because the nested classes are static, serializing one never
 * pulls in an enclosing instance. OrderBackCommodity also implements Parcelable by writing and
 * reading its fields by hand in a fixed order, and its gift can nest another OrderBackCommodity
 * recursively. OrderRefundsRequest.Refunds reuses both nested types, so changing them changes
 * every list entry too.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.presenter.order.ExpressInfoBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/** An after-sales request in detail. */
public class OrderRefundsDetailRequest implements Serializable {
    /**
     * orderBackId, orderBackNo and orderNo are separate text values set independently, and nothing
     * here keeps them consistent with one another.
     */
    private String orderBackId;
    private String orderBackNo;
    private String orderNo;
    /**
     * status, deliveryType and backType are raw integer codes with no mapping or range check, so
     * any int a caller sets is kept and later returned unchanged.
     */
    private int status;
    /**
     * createTime and finishRefundTime are never parsed here; their format is whatever text was
     * set.
     */
    private String createTime;
    private int deliveryType;
    private int backType;
    private String orderBackReason;
    private String orderBackUrl;
    private String remark;
    /**
     * refundFee, refundProFee, discountPrice and integral are kept as the text they were set with,
     * with no parsing or rounding, so callers that do arithmetic on them must convert first.
     */
    private String refundFee;
    private String refundProFee;
    private String discountPrice;
    private String integral;
    private String finishRefundTime;
    private String groupOrderNo;
    /**
     * Stays null until set; the nested bean is stored by reference, so edits made through the
     * returned object change this request.
     */
    private SupplierInfoBean supplierInfo;
    /**
     * The setter keeps the caller's list and the getter hands back that same list, so adding to or
     * clearing it from outside changes this bean.
     */
    private List<ExpressInfoBean> expressInfos;
    private List<OrderBackCommodity> orderBackCommodityList;

    public String getOrderBackId() {
        return orderBackId;
    }

    public void setOrderBackId(String orderBackId) {
        this.orderBackId = orderBackId;
    }

    public String getOrderBackNo() {
        return orderBackNo;
    }

    public void setOrderBackNo(String orderBackNo) {
        this.orderBackNo = orderBackNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public String getOrderBackReason() {
        return orderBackReason;
    }

    public void setOrderBackReason(String orderBackReason) {
        this.orderBackReason = orderBackReason;
    }

    public String getOrderBackUrl() {
        return orderBackUrl;
    }

    public void setOrderBackUrl(String orderBackUrl) {
        this.orderBackUrl = orderBackUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getRefundProFee() {
        return refundProFee;
    }

    public void setRefundProFee(String refundProFee) {
        this.refundProFee = refundProFee;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getFinishRefundTime() {
        return finishRefundTime;
    }

    public void setFinishRefundTime(String finishRefundTime) {
        this.finishRefundTime = finishRefundTime;
    }

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }

    public SupplierInfoBean getSupplierInfo() {
        return supplierInfo;
    }

    public void setSupplierInfo(SupplierInfoBean supplierInfo) {
        this.supplierInfo = supplierInfo;
    }

    public List<ExpressInfoBean> getExpressInfos() {
        return expressInfos;
    }

    public void setExpressInfos(List<ExpressInfoBean> expressInfos) {
        this.expressInfos = expressInfos;
    }

    public List<OrderBackCommodity> getOrderBackCommodityList() {
        return orderBackCommodityList;
    }

    public void setOrderBackCommodityList(List<OrderBackCommodity> orderBackCommodityList) {
        // Keeps the caller's list reference rather than a copy; passing null clears the products.
        this.orderBackCommodityList = orderBackCommodityList;
    }


    /** A product being returned. */
    public static class OrderBackCommodity implements Serializable, MultiItemEntity, Parcelable {
        /**
         * Rebuilds a product by reading fields in exactly the order writeToParcel writes them:
         * four strings, num, the gift flag, itemType, then the nested gift. A change to either
         * method's order or field set must be mirrored in the other, or every later field is read
         * from the wrong position.
         */
        public static final Creator<OrderBackCommodity> CREATOR = new Creator<OrderBackCommodity>() {
            @Override
            public OrderBackCommodity createFromParcel(Parcel in) {
                // Creates the object with the implicit no-arg constructor and fills private fields
                // directly, which this anonymous class can do because it is declared inside
                // OrderBackCommodity.
                OrderBackCommodity c = new OrderBackCommodity();
                c.commodityName = in.readString();
                c.commodityUrl = in.readString();
                c.specDesc = in.readString();
                c.price = in.readString();
                c.num = in.readInt();
                // The flag travels as an int; only 1 reads back as true, so 0 or any other value
                // gives false.
                c.gift = in.readInt() == 1;
                c.itemType = in.readInt();
                // Using this class's loader lets the nested gift be rebuilt as an
                // OrderBackCommodity. A null gift written by writeParcelable comes back as null,
                // and a gift with its own gift is read recursively.
                c.giftDto = in.readParcelable(OrderBackCommodity.class.getClassLoader());
                return c;
            }

            @Override
            public OrderBackCommodity[] newArray(int size) {
                // Parcelable.Creator needs this for arrays; every slot of the new array starts as
                // null.
                return new OrderBackCommodity[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 marks the flattened form as holding no file descriptors; only strings, ints and a
            // nested parcelable are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract createFromParcel reads back, so both must stay in
            // step.
            dest.writeString(commodityName);
            dest.writeString(commodityUrl);
            dest.writeString(specDesc);
            dest.writeString(price);
            dest.writeInt(num);
            // Encodes true as 1 and false as 0, matching the == 1 test on read.
            dest.writeInt(gift ? 1 : 0);
            dest.writeInt(itemType);
            // Writes the gift's class name and contents, or a null marker when giftDto is null,
            // and passes flags on so the nested write uses the same options.
            dest.writeParcelable(giftDto, flags);
        }

        private String commodityName;
        private String commodityUrl;
        private String specDesc;
        private String price;
        /**
         * Kept as given with no bound check, so zero or negative values pass through to both
         * serialized forms.
         */
        private int num;
        private boolean gift;
        /**
         * Returned by getItemType so the multi-item adapter library can pick a view type; it is 0
         * unless set, and it is carried through the parcel.
         */
        private int itemType;
        /** The gift that goes back with this product, if any. */
        private OrderBackCommodity giftDto;

        /**
         * Returns the stored gift object itself, or null when none was set.
         */
        public OrderBackCommodity getGiftDto() {
            return giftDto;
        }

        public void setGiftDto(OrderBackCommodity giftDto) {
            this.giftDto = giftDto;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public void setCommodityUrl(String commodityUrl) {
            this.commodityUrl = commodityUrl;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public void setSpecDesc(String specDesc) {
            this.specDesc = specDesc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isGift() {
            return gift;
        }

        public void setGift(boolean gift) {
            this.gift = gift;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

    }

    /** The supplier that takes the return. */
    public static class SupplierInfoBean implements Serializable {
        /**
         * All supplier fields are plain text with no validation, and OrderRefundsRequest.Refunds
         * shares this class as it stands.
         */
        private String name;
        private String shortName;
        private String contactName;
        /**
         * contactTel is text, so leading zeros and separators are kept exactly as set.
         */
        private String contactTel;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

    }
}
