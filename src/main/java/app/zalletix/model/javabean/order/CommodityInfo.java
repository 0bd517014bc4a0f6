/*
 * Carries one order line through a review form: goods data plus the buyer's score, anonymity
 * choice, text and image paths. Every field is mutable, so the form can write back what the user
 * entered. itemType is stored per instance, so one list can mix layouts.
 */
package app.zalletix.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One reviewed item of an order: the goods and the buyer's score, text and photos. */
public class CommodityInfo implements MultiItemEntity, Serializable {
    private String commodityId;
    private String commodityNo;
    private String name;
    private String picUrl;
    /**
     * Prices, order fee and weight are strings, shown as given and parsed before any arithmetic.
     */
    private String price;
    private String finalPrice;
    private String orderFee;
    private String weight;
    private int count;
    private boolean gift;
    private int score;
    /**
     * Anonymity is an int rather than a boolean, and its values are whatever callers assign.
     */
    private int anonymity;
    private String content;
    /**
     * Initialized here, so getPathList returns a list ready for adding paths, never null, unless
     * setPathList is handed null.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    private int itemType;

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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    /**
     * Stores the given list object itself instead of a copy, so later changes to that list show
     * through this bean.
     */
    public void setPathList(ArrayList<String> pathList) {
        this.pathList = pathList;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
