/*
 * Each call makes a new option holding a label, an icon and a type; for the WeChat options the
 * type is WeChat's scene value.
 */
package app.zalletix.share;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShareFlavorEntity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * The share options of the share pop-up: WeChat chat, WeChat moments, and the poster (type 99).
 */
public class ShareFlavorFactory {
    /**
     * Type of the poster option, the only type here that is not a WeChat scene constant.
     */
    public static final int TYPE_POST = 99;

    public static ShareFlavorEntity WxSession() {
        return new ShareFlavorEntity("微信好友", R.drawable.share_wx_session, SendMessageToWX.Req.WXSceneSession);
    }

    public static ShareFlavorEntity WxTimeLine() {
        return new ShareFlavorEntity("朋友圈", R.drawable.share_wx_timeline, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static ShareFlavorEntity Post() {
        return new ShareFlavorEntity("生成海报", R.drawable.share_poster, TYPE_POST);
    }
}
