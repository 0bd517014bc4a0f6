/*
 * Loads a list of emoji definitions once, maps bracketed codes such as "[smile]" to drawable
 * names, and splits the entries into pages of 20 slots plus a delete button for a picker. It then
 * replaces known bracketed codes in text with ImageSpans. initEmotionFunction must run first,
 * because before that emojiMap is empty, so no code is replaced. inSampleSize is also 0 until
 * then, which gives drawables zero size. The same inSampleSize scales both the spans in text and
 * the bitmaps made by the static addFace.
 */
package cn.lorrolor.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import cn.lorrolor.uiview.NPhoneEmoji;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XNEmotion {

    private static XNEmotion mXNEmotion;
    /**
     * Keys are bracketed codes (second field of each line), values are drawable resource names
     * (first field).
     */
    private HashMap<String, String> emojiMap;
    /**
     * Only entries whose drawable was found, in file order; emojiLists is cut from this list.
     */
    private List<ChatEmojiBody> emojis;
    public List<List<ChatEmojiBody>> emojiLists;
    /**
     * 0 until calculateEmojiSize runs; multiplies emoji sizes in dealExpression and addFace.
     */
    private static float inSampleSize = 0;

    public static XNEmotion getInstance() {
        if (mXNEmotion == null) {
            mXNEmotion = new XNEmotion();
        }

        return mXNEmotion;
    }

    private XNEmotion() {
        emojiMap = new HashMap<String, String>();
        emojis = new ArrayList<ChatEmojiBody>();
        emojiLists = new ArrayList<List<ChatEmojiBody>>();
        toLoadFace = true;
    }

    /**
     * Colors in blue the text from the first occurrence of regex up to the next space. The only
     * call shown passes null, so it just adds emoji spans.
     */
    private  SpannableStringBuilder getExpressionString(Context context,
                                                        String str, String regex) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        if (regex != null) {
            if (regex.trim().length() != 0) {
                boolean findEmotion = str.contains(regex);
                if (findEmotion) {
                    String url = str.substring(str.indexOf(regex));

                    if (url.contains(" ")) {
                        url = url.substring(0,
                                url.indexOf(" "));
                    }
                    sb.setSpan(new ForegroundColorSpan(0xFF0000FF),
                            str.indexOf(url), str.indexOf(url) + url.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return getExpressionString(context, sb);
    }

    /**
     * 解码表情
     *
     * @param unicode 准备解码的字符串，采用unicode编码
     * @return 解码后的表情内容
     */
    public SpannableStringBuilder getExpressionString(Context context, String unicode) {
        // The decoded text is scanned with no highlight.
        String str = NPhoneEmoji.decode(unicode);
        return getExpressionString(context, str, null);
    }


    /**
     * 将文本中的表情标记替换为表情图片
     */
    public  SpannableStringBuilder getExpressionString(Context context,
                                                       SpannableStringBuilder sb) {
        if (sb == null) {
            return null;
        }
        // Matches '[' then one or more non-']' characters then ']', so "[smile]" matches and "[]"
        // does not.
        String zhengze = "\\[[^\\]]+\\]";
        Pattern sinaPatten = Pattern.compile(zhengze,
                Pattern.CASE_INSENSITIVE);
        try {
            // Exceptions are swallowed, so sb comes back with whatever spans were already set.
            dealExpression(context, sb, sinaPatten, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb;
    }

    /**
     * True for any bracketed token, even one not in emojiMap.
     */
    public boolean isEmotion(String msg) {
        String zhengze = "\\[[^\\]]+\\]";
        Pattern sinaPatten = Pattern.compile(zhengze,
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = sinaPatten.matcher(msg);
        return matcher.find();
    }

    /**
     * Returns null for empty source. The span covers the whole source text.
     */
    public static SpannableString addFace(Context con, int imgId, String source) {
        if (TextUtils.isEmpty(source)) return null;

        Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(), imgId);
        // With inSampleSize 2/3 a 90-pixel side becomes 60, then 56 after the shrink below; with
        // inSampleSize 0 the result is 1x1.
        int height =(int) (bitmap.getHeight() * inSampleSize);
        int width = (int)(bitmap.getWidth() *inSampleSize);
        // Each side is shrunk by 4 and kept at least 1, so createScaledBitmap always gets a valid
        // size.
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, width - 4), Math.max(1, height - 4), true);
        ImageSpan imageSpan = new ImageSpan(con, bitmap);
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(imageSpan, 0, source.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void dealExpression(Context context,
                                SpannableStringBuilder sb, Pattern sinaPatten, int start) {
        // Each call places one span: the first known token at or after start. It then recurses
        // from the end of that token, so "[a] x [b]" takes two calls.
        Matcher matcher = sinaPatten.matcher(sb);
        while (matcher.find()) {
            String key = matcher.group();

            // Earlier matches were handled by an outer call; this skips them.
            if (matcher.start() < start) {
                continue;
            }
            //不存在相应的表情
            String emojiKey = emojiMap.get(key);
            if (TextUtils.isEmpty(emojiKey)) {
                continue;
            }

            // A code whose drawable no longer resolves is skipped instead of failing.
            int resid = context.getResources().getIdentifier(emojiKey, "drawable", context.getPackageName());
            if (resid == 0) {
                continue;
            }

            Drawable drawable = context.getResources().getDrawable(resid);
            // Width is set to the scaled minimum height, so the icon is square.
            int height = (int)(drawable.getMinimumHeight() * inSampleSize);
            drawable.setBounds(0, 0, height, height);
            ImageSpan span = new ImageSpan(drawable);
            int end = matcher.start() + key.length();
            sb.setSpan(span, matcher.start(), end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Recursion stops when the token ends the text.
            if (end < sb.length()) {
                dealExpression(context, sb, sinaPatten, end);
            }
            // The recursive call has already handled every later match, so the loop must not go
            // on.
            break;
        }
    }


    private final int pageSize = 20;
    /**
     * Set in the constructor and cleared after the first load, so the lists are filled only once
     * and not duplicated.
     */
    private boolean toLoadFace;
    private int screenWidth;
    private int screenHeight;
    /**
     * 初始化表情
     */
    public void initEmotionFunction(Context context) {
        if (toLoadFace) {
            // calculateEmojiSize depends on setScreen. With a null context both sizes stay 0,
            // inSampleSize becomes 0, and the flag is still cleared.
            ParseData(EmojiReadFileUtils.getEmojiFile(), context);
            setScreen(context);
            calculateEmojiSize();
            toLoadFace = false;
        }
    }

    /**
     * 获取屏幕信息
     */
    private void setScreen(Context context) {
        try {
            if (null != context) {
                screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                // 交换宽高，保证screenWidth的值不大于screenHeight
                if (screenWidth > screenHeight) {
                    // XOR swap: 1920x1080 becomes 1080x1920, so width is always the shorter side.
                    screenWidth = screenWidth ^ screenHeight;
                    screenHeight = screenWidth ^ screenHeight;
                    screenWidth = screenWidth ^ screenHeight;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 计算表情尺寸
     */
    private void calculateEmojiSize() {
        // Ratios against an 800x1280 reference; the larger is used if below 1, otherwise a fixed
        // 2/3. For example, 480x800 gives 0.625 and 0.6, so 0.625; 720x1280 gives 1.0, so 2/3.
        float scaleHeight = screenHeight / (float)1280;

        float scaleWidth = screenWidth / (float) 800;

        float scaleVal = scaleHeight > scaleWidth ? scaleHeight : scaleWidth;
        inSampleSize = scaleVal < 1 ? scaleVal : (float) 2/3;

    }

    /**
     * 解析表情
     */
    private void ParseData(List<String> list, Context context) {
        if (list == null || context == null) {
            return;
        }
        try {
            for (String value : list) {
                // Each line is "drawableName,code". A line without a comma throws, which ends
                // parsing and also skips building the pages.
                String[] ss_item = value.split(",");
                String key = ss_item[0];

                // Mapped even when no drawable exists; dealExpression checks the resource again.
                emojiMap.put(ss_item[1], key);

                int resID = context.getResources().getIdentifier(key,
                        "drawable", context.getPackageName());

                if (resID != 0) {
                    ChatEmojiBody entry = new ChatEmojiBody();
                    entry.setId(resID);
                    entry.setCharacter(ss_item[1]);
                    entry.setFaceName(key);
                    emojis.add(entry);
                }
            }

            // Integer division runs before the 0.1 is added, so the count is size/20 + 1. For
            // example, 45 entries give 3 pages, and 40 also give 3, the last holding only blanks.
            int pagerCount = (int) Math.ceil(emojis.size() / pageSize + 0.1);
            for (int i = 0; i < pagerCount; i++) {
                emojiLists.add(getData(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取一页表情，不足一页时以空项补齐，末尾加删除按钮
     */
    private List<ChatEmojiBody> getData(int i) {
        // startIndex can equal the list size, which gives an empty subList.
        int startIndex = i * pageSize;
        int endIndex = startIndex + pageSize;

        if (endIndex > emojis.size()) {
            endIndex = emojis.size();
        }
        List<ChatEmojiBody> list = new ArrayList<ChatEmojiBody>();
        list.addAll(emojis.subList(startIndex, endIndex));
        // Blank bodies fill the page so the grid keeps 20 slots.
        if (list.size() < pageSize) {
            for (int i1 = list.size(); i1 < pageSize; i1++) {
                ChatEmojiBody object = new ChatEmojiBody();
                list.add(object);
            }
        }

        // After padding this holds on every page, so each page has 21 items with the delete button
        // last.
        if (list.size() == pageSize) {
            ChatEmojiBody object = new ChatEmojiBody();
            // 加入一个删除按钮。
            object.setId(R.drawable.nt_emoji_del_icon);
            list.add(object);
        }
        return list;
    }


}
