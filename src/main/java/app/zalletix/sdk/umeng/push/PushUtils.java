/*
 * Turns a tapped push message into navigation. It takes the Umeng message, or parses one from JSON
 * text when none is given, and reads linkType and linkValue from its extras. It packs them into a
 * decoration detail and hands that to the decoration click proxy with the stored activity. Each
 * call to getPushUtils makes a new instance bound to one activity.
 */
package app.zalletix.sdk.umeng.push;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Takes the user where a tapped push message points: the message's extras "linkType" and
 * "linkValue" are a link like a decoration link.
 */
public class PushUtils {
    private final Activity activity;

    private PushUtils(Activity activity) {
        this.activity = activity;
    }

    public static PushUtils getPushUtils(Activity activity) {
        return new PushUtils(activity);
    }

    /**
     * message: the Umeng message; or body: the message as JSON text (vendor channels).
     */
    public void onMsg(UMessage message, String body) {
        UMessage msg = message;
        // The object takes precedence over the text: body is parsed only when message is null, and
        // unparsable JSON ends the call silently.
        if (msg == null && !TextUtils.isEmpty(body)) {
            try {
                msg = new UMessage(new JSONObject(body));
            } catch (JSONException e) {
                return;
            }
        }
        if (msg == null || msg.extra == null) {
            return;
        }
        Map<String, String> extra = msg.extra;
        String linkType = extra.get("linkType");
        // Only a non-empty, all-digit type goes on, so parseInt below sees digits only.
        if (TextUtils.isEmpty(linkType) || !TextUtils.isDigitsOnly(linkType)) {
            return;
        }
        DecorationEntity.DecorationDetail detail = new DecorationEntity.DecorationDetail();
        detail.setLinkType(Integer.parseInt(linkType));
        // linkValue may be absent; it is passed on as null.
        detail.setLinkValue(extra.get("linkValue"));
        DecorationClickProxy.getInstance().jumpByLinkType(activity, detail);
    }
}
