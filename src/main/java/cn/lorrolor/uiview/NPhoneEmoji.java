/*
 * encode walks the text by code point and rewrites each supplementary one as a lowercase hex
 * token; decode finds the tokens with a regex and restores them. Both return null for null input.
 */
package cn.lorrolor.uiview;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in message text: encode writes each emoji (a character outside the basic plane) as
 * "[emoji:hex]" so the servers keep it, decode turns those back.
 */
public class NPhoneEmoji {
    private static final Pattern TOKEN = Pattern.compile("\\[emoji:([0-9a-f]+)\\]");

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                sb.append("[emoji:").append(Integer.toHexString(cp)).append(']');
            } else {
                sb.appendCodePoint(cp);
            }
            // Advances 2 chars over a surrogate pair and 1 otherwise; for example, U+1F600 becomes
            // "[emoji:1f600]".
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = TOKEN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String hex = m.group(1);
            // More than six hex digits could overflow int, so those map to -1. Anything not
            // supplementary, such as "[emoji:41]", is left as written.
            int cp = hex.length() <= 6 ? Integer.parseInt(hex, 16) : -1;
            String rep = Character.isSupplementaryCodePoint(cp) ? new String(Character.toChars(cp)) : m.group();
            // quoteReplacement stops a '$' or '\' in the replacement from being read as a group
            // reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
