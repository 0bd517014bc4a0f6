package app.zalletix.zpage.imcenter.coupon;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * The tag must match the sender's exactly. ISPERSISTED stores the message and ISCOUNTED includes
 * it in unread counts.
 */
@MessageTag(value = "RC:CouponMsg",flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
@SuppressLint("ParcelCreator")
public class CouponsMsg extends MessageContent {
    /**
     * Raw coupon content, kept as the string under the "coupon" key and not parsed further.
     */
    private String couponsGson;

    public static final Creator<CouponsMsg> CREATOR = new

            Creator<CouponsMsg>() {

                @Override

                public CouponsMsg createFromParcel(Parcel source) {

                    return new CouponsMsg(source);

                }

                @Override

                public CouponsMsg[] newArray(int size) {

                    return new CouponsMsg[size];

                }

            };

    /**
     * 读取接口，目的是要从Byte数组，解析出消息内容（JSON格式），解析后封装到本类的变量中。
     */

    public CouponsMsg(byte[] data) {
        // If decoding fails, jsonStr stays null and the parse below has no valid input.
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = JSON.parseObject(jsonStr);
        // A missing "coupon" key leaves the field null.
        setCouponsGson(jsonObject.getString("coupon"));


    }

    public  CouponsMsg() {

    }

    /**
     * 封装内容的方法，将优惠券内容以 coupon 字段写入 JSON 并转为字节数组。
     */

    @Override

    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();

        try {

            // A null value may be dropped when the JSON is built, so decoding then gives null
            // again.
            jsonObject.put("coupon", getCouponsGson());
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

        // Only couponsGson is written to the parcel, so the parcel constructor must read exactly
        // one value.
        ParcelUtils.writeToParcel(dest, couponsGson);

    }

    public CouponsMsg(Parcel parcel) {
        couponsGson = ParcelUtils.readFromParcel(parcel);
    }

    /**
     * 描述文件中内容的状况（封包或解包），大部分使用 0 表示；
     */

    @Override

    public int describeContents() {

        return 0;

    }

    public String getCouponsGson() {
        return couponsGson;
    }

    public void setCouponsGson(String goodsGson) {
        this.couponsGson = goodsGson;
    }
}
