/*
 * Describes one goods line of an order detail: identifiers, name, picture, spec text, several
 * prices, count and integral, all held as strings. It implements the adapter library's
 * MultiItemEntity, so a multi-layout list picks each row's layout from getItemType. A line can be
 * marked as a gift itself, or it can carry its gifts as a nested list of the same type, so the
 * structure can nest.
 */
package app.zalletix.model.javabean.order.orderdetails;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** One line of an order's goods; gifts come as a list under their item. */
public class OrderItem implements MultiItemEntity, Serializable {
    private String orderDetailId;
    private String commodityId;
    private String commodityNo;
    private String storeCommodityId;
    private String skuId;
    private String name;
    private String picUrl;
    private String specDesc;
    /**
     * price, finalPrice and orderFee are text, so comparing or summing them needs parsing first;
     * nothing here guards against null or non-numeric values.
     */
    private String price;
    private String finalPrice;
    private String orderFee;
    private String count;
    private String integral;
    private String commodityTags;
    /**
     * Flags this line itself as a gift, which is separate from whether it owns entries in gifts.
     */
    private boolean gift;
    /**
     * Nested gift lines; null until setGifts is called, and the setter keeps the caller's list
     * object itself, so later changes to that list show through here.
     */
    private List<OrderItem> gifts;
    /**
     * Layout key returned to the multi-type adapter; it is 0 until setItemType runs, so callers
     * set it before the list is shown if 0 is not the wanted layout.
     */
    private int itemType;

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreCommodityId(String storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCommodityTags() {
        return commodityTags;
    }

    public void setCommodityTags(String commodityTags) {
        this.commodityTags = commodityTags;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public List<OrderItem> getGifts() {
        return gifts;
    }

    public void setGifts(List<OrderItem> gifts) {
        this.gifts = gifts;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
