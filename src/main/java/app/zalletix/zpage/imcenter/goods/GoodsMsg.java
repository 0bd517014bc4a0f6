package app.zalletix.zpage.imcenter.goods;

import android.annotation.SuppressLint;
import android.os.Parcel;

import app.quanqiuwa.bussinessutils.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * The tag must match the sender's exactly. Messages are stored and included in unread counts.
 */
@MessageTag(value = "RC:GoodsMsg",flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
@SuppressLint("ParcelCreator")
public class GoodsMsg extends MessageContent {
    /**
     * Only commodityId, commodityName, commodityUrl, finalPrice and goodsGson travel through a
     * parcel. The remaining fields fall back to defaults after unparceling, and none of them are
     * encoded.
     */
    private String commodityId;
    private String commodityName;
    private String commodityUrl;
    private int count;
    private String finalPrice;
    private boolean isAllowedAddCart;
    private boolean isAvailable;
    private boolean isJoinPromotion;
    private boolean isShowAddCartAnimation;
    private int limitBuyNum;
    private int membersCommission;
    private int parentId;
    private int shopCount;
    private int sourcePrice;
    private int stock;
    private int storeCommodityId;
    private int storeId;
    /**
     * The wire payload is only this string, under the "goods" key. The typed fields above are not
     * filled in from it during decoding.
     */
    private String goodsGson;

    public static final Creator<GoodsMsg> CREATOR = new

            Creator<GoodsMsg>() {

                @Override

                public GoodsMsg createFromParcel(Parcel source) {

                    return new GoodsMsg(source);

                }

                @Override

                public GoodsMsg[] newArray(int size) {

                    return new GoodsMsg[size];

                }

            };

    /**
     * 读取接口，目的是要从Byte数组，解析出消息内容（JSON格式），解析后封装到本类的变量中。
     */
    public GoodsMsg(byte[] data) {
        // A decoding failure leaves jsonStr null, so the parse below gets no valid input.
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = JSON.parseObject(jsonStr);
        // A missing "goods" key leaves goodsGson null; no other field is set here.
        setGoodsGson(jsonObject.getString("goods"));

    }

    public GoodsMsg() {

    }

    /**
     * 封装内容的方法，将商品内容以 goods 字段写入 JSON 并转为字节数组。
     */

    @Override

    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();

        try {

            // Only goodsGson is encoded. The other fields are not sent, so the receiver sees just
            // this string.
            jsonObject.put("goods", getGoodsGson());
            // Logs the full goods payload every time a message is encoded.
            LogUtil.e("goods-------------"+getGoodsGson());

        } catch (JSONException e) {

            e.printStackTrace();

        }

        String jsonStr = jsonObject.toString();

        byte[] data = null;

        try {

            data = jsonStr.getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        }

        return data;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Values are written in a fixed order. GoodsMsg(Parcel) must read them back in the same
        // order, or the fields are assigned wrongly.
        ParcelUtils.writeToParcel(dest, commodityId);
        ParcelUtils.writeToParcel(dest, commodityName);
        ParcelUtils.writeToParcel(dest, commodityUrl);
        ParcelUtils.writeToParcel(dest, finalPrice);
        ParcelUtils.writeToParcel(dest, goodsGson);

    }

    /**
     * Reads in the same order as writeToParcel: id, name, url, final price, goods string.
     */
    public GoodsMsg(Parcel parcel) {
        commodityId = ParcelUtils.readFromParcel(parcel);
        commodityName = ParcelUtils.readFromParcel(parcel);
        commodityUrl = ParcelUtils.readFromParcel(parcel);
        finalPrice = ParcelUtils.readFromParcel(parcel);
        goodsGson = ParcelUtils.readFromParcel(parcel);
    }

    /**
     * 描述文件中内容的状况（封包或解包），大部分使用 0 表示；
     */

    @Override

    public int describeContents() {

        return 0;

    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public boolean isAllowedAddCart() {
        return isAllowedAddCart;
    }

    public void setAllowedAddCart(boolean allowedAddCart) {
        isAllowedAddCart = allowedAddCart;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public boolean isJoinPromotion() {
        return isJoinPromotion;
    }

    public void setJoinPromotion(boolean joinPromotion) {
        isJoinPromotion = joinPromotion;
    }

    public boolean isShowAddCartAnimation() {
        return isShowAddCartAnimation;
    }

    public void setShowAddCartAnimation(boolean showAddCartAnimation) {
        isShowAddCartAnimation = showAddCartAnimation;
    }

    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(int limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    public int getMembersCommission() {
        return membersCommission;
    }

    public void setMembersCommission(int membersCommission) {
        this.membersCommission = membersCommission;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public int getSourcePrice() {
        return sourcePrice;
    }

    public void setSourcePrice(int sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreCommodityId(int storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getGoodsGson() {
        return goodsGson;
    }

    public void setGoodsGson(String goodsGson) {
        this.goodsGson = goodsGson;
    }
}
