/*
 * Maps share settings read by Gson: share text, share image address and whether a shopping-cart
 * entry is shown.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;

public class ShareConfig {
	@SerializedName("shareContent")
	private String shareContent;
	/**
	 * The JSON key shareImgUrl fills the field shareUrl, so renaming the field is harmless but the
	 * key string must match the incoming JSON.
	 */
	@SerializedName("shareImgUrl")
	private String shareUrl;
	@SerializedName("showShopCart")
	private Boolean showShopCart;

	public Boolean getShowShopCart(){
		return showShopCart;
	}

	public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String toString() {
        return "ShareConfig{" +
                "shareContent='" + shareContent + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
