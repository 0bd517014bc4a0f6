/*
 * Reads the first item of the system clipboard as text. If that text contains the startTag string
 * followed by a dash and digits, it caches the digits through Constants.cacheSharUsreId; any other
 * text leaves the cache as it was.
 */
package app.zalletix.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.zalletix.R;
import app.zalletix.common.Constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks up an invitation: a shared link copied before install ends in startTag + "-" + the
 * sharer's customer id; that id is kept so registration can credit the sharer.
 */
public class Clipboard {

    public static void getClipboardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString();
        // The tag is quoted, so its characters match literally and are not read as regex syntax.
        // With a tag of "abc", the text "see abc-1024" caches "1024"; only the first match is
        // used.
        Matcher m = Pattern.compile(Pattern.quote(context.getString(R.string.startTag) + "-") + "(\\d+)").matcher(text);
        if (m.find()) {
            Constants.cacheSharUsreId(m.group(1));
        }
    }
}
