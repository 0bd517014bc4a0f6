/*
 * Carries one points-redeemable commodity as a plain field holder with no logic of its own:
 * identifiers, display name, image address, shelf flag, prices, point cost, sold count, redemption
 * limit, stock, store identifiers and a purchase error message. Prices, points and sold count are
 * held as strings just as assigned and are never parsed here, while the limit and stock are ints
 * that read 0 until set.
 */
package app.zalletix.entity.resulte;

public class IntegralCommodityEntity{
    private String commodityId;//商品id
    private String commodityNo;//商品编号
    private String commodityName;//商品名称
    private String  commodityUrl;//图片地址
    /**
     * Two accessor pairs reach this one field, setIsAvailable/getIsAvailable and
     * setAvailable/isAvailable, so a write through either pair is seen by both getters.
     */
    private boolean isAvailable;//商品是否已下架
    private String sourcePrice;//原价
    private String finalPrice;//现价
    private String  integral;//转换的积分
	private String soldNum;
	/**
	 * Only a getter is declared for this field, so nothing in this class changes it from its
	 * default of 0.
	 */
	private int limitConvertNum; //限兑数量
    /**
     * Kept as an int while soldNum is a string, so comparing stock with the sold count needs
     * soldNum parsed first.
     */
    private int stock;//库存
    private String buyError;
    private String storeCommodityId;
    private String storeId;


    public int getLimitConvertNum() {
        return limitConvertNum;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public String getBuyError() {
        return buyError;
    }

    public void setBuyError(String buyError) {
        this.buyError = buyError;
    }

    public void setStoreCommodityId(String storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable=isAvailable;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public void setSourcePrice(String sourcePrice) {
        this.sourcePrice=sourcePrice;
    }

    public String getSourcePrice() {
        return sourcePrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice=finalPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setStock(int stock) {
        this.stock=stock;
    }

    public int getStock() {
        return stock;
    }

}
