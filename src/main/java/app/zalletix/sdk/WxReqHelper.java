/*
 * Builds SendMessageToWX requests. It wraps a web page or mini-program object in a media message,
 * shrinks the thumbnail to fit a byte limit, and stamps a transaction id and a scene. The
 * mini-program request always goes to a chat, and reCreateReq reuses an existing message for
 * another scene.
 */
package app.zalletix.sdk;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Builds WeChat share requests: a web page, or a mini-program page (shared to a chat).
 */
public class WxReqHelper {
    /** WeChat refuses thumbnails above 32 KB (128 KB for mini programs). */
    private static final int THUMB_LIMIT = 32 * 1024;
    private static final int MINI_THUMB_LIMIT = 128 * 1024;

    public SendMessageToWX.Req buildWXWebPageObj(String url, String title, String description, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = toBytes(thumb, THUMB_LIMIT);
        return req("webpage", msg, scene);
    }

    /** userName: the mini program's original id (null: the app's own). */
    public SendMessageToWX.Req buildWXminiProgramObj(String userName, String path, String title, Bitmap thumb) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.userName = userName;
        program.path = path;
        // The path is also used as the web page url of the mini-program object.
        program.webpageUrl = path;
        program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = title;
        msg.thumbData = toBytes(thumb, MINI_THUMB_LIMIT);
        return req("miniProgram", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /** The same message for another scene (chat, moments, favourites). */
    public SendMessageToWX.Req reCreateReq(SendMessageToWX.Req req, int scene) {
        // The transaction prefix is always webpage, even for a message built by the mini-program
        // builder.
        return req("webpage", req.message, scene);
    }

    private SendMessageToWX.Req req(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type followed by the current millisecond count, so two requests of one type made in
        // the same millisecond share an id.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return req;
    }

    private byte[] toBytes(Bitmap bitmap, int limit) {
        // No bitmap means the message carries no thumbnail at all.
        if (bitmap == null) {
            return null;
        }
        // JPEG quality starts at 90 and drops by 10 until the bytes fit: 90, 80, down to 10, so
        // there are at most nine tries. If quality 10 is still over the limit, those bytes are
        // returned anyway.
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > limit && quality > 0);
        return bytes;
    }
}
