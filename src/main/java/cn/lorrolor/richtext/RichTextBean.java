/*
 * Converts a rich-text string into a JSONArray of display blocks, each with text, a font size and,
 * in most cases, a style-range string, a rich type and a data value. Input that is not a JSON
 * object, or that lacks the substring "blocks", becomes one plain block. Otherwise each element of
 * the blocks array is mapped: header types set font sizes, and the first entity range is looked up
 * in the top-level entityMap. Any parse error gives null instead of a partial array.
 */
package cn.lorrolor.richtext;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对[偏平]格式富文本的解析
 */

public class RichTextBean {


    public RichTextBean() {
    }

    public JSONArray parseRichText(String richText) {

        JSONArray result = null;

        // TextUtils.isEmpty treats both null and "" as empty, so neither one reaches the JSON
        // parser.
        if(TextUtils.isEmpty(richText)){
            return null;
        }

        try {
            // Without "blocks", or when the input is not a JSON object, it is a single plain-text
            // block. It is either the "message" field of a JSON object or the raw string, styled
            // as one range over the whole text.
            // Example: "hello" gives offset 0, length 5.
            boolean isJsonObject = richText.trim().startsWith("{");
            if (!richText.contains("blocks") || !isJsonObject) {
                // All text ...
                result = new JSONArray();
                JSONObject jo = new JSONObject();
                String msg = richText;
                // This is a substring test; a raw string that only mentions "message" is not a
                // JSON object and stays the text.
                if (richText.contains("message") && isJsonObject) {
                    JSONObject typeText = new JSONObject(richText);
                    // optString gives "" when there is no message key, so such input yields an
                    // empty text whose style range has length 0.
                    msg = typeText.optString("message", "");
                    jo.put("text", msg);
                } else {
                    jo.put("text", richText);
                }

                JSONArray textStyles = new JSONArray();
                JSONObject textStyle = new JSONObject();
                textStyle.put("offset", 0);
                textStyle.put("length", msg.length());
                textStyles.put(textStyle);
                jo.put("textSize",14);
                // The style list is stored as a JSON string, not as a nested array, the same way
                // the block branch stores inlineStyleRanges with toString.
                jo.put("textStyles", textStyles.toString());

                result.put(jo);

            } else {

                // Reaching here only means the text starts with { and contains "blocks" somewhere;
                // if that word appears only inside a value, getJSONArray throws and the outer
                // catch returns null.
                JSONObject typeText = new JSONObject(richText);

                JSONArray blocks = typeText.getJSONArray("blocks");
                if (blocks.length() == 0) {
                    return null;
                }

                result = new JSONArray();
                for (int i = 0, size = blocks.length(); i < size; i++) {

                    JSONObject jo = new JSONObject();

                    JSONObject oj = blocks.getJSONObject(i);
                    // 文本内容
                    String text = oj.optString("text");
                    // 文本块类型
                    String type = oj.optString("type");
                    // 指定文本块中文字的显示样式
                    JSONArray inlineStyleRanges = null;

                    // 指定文本块中的特定内容
                    JSONArray entityRanges = null;

                    String richtype = "";
                    String data = "";
                    // Unknown or missing types keep the default of 14. From header-one to
                    // header-six the sizes run 22, 20, 18, 16, 14 and 12.
                    int textSize = 14;
                    //类型表示
                    //"unstyled" 普通文本，使用text对应的text
                    //"header-one"  1级标题
                    //"header-two"  2级标题
                    //"header-three" 3级标题
                    //"header-four"  4级标题
                    //"header-five"  5级标题
                    //"header-six"  6级标题
                    if ("unstyled".equals(type)) {
                        textSize = 14;
                    } else if ("header-one".equals(type)) {
                        textSize = 22;
                    } else if ("header-two".equals(type)) {
                        textSize = 20;
                    } else if ("header-three".equals(type)) {
                        textSize = 18;
                    } else if ("header-four".equals(type)) {
                        textSize = 16;
                    } else if ("header-five".equals(type)) {
                        textSize = 14;
                    } else if ("header-six".equals(type)) {
                        textSize = 12;
                    }

                    // If the key exists but does not hold an array, getJSONArray throws outside
                    // the inner try, which aborts the whole parse.
                    if (oj.has("inlineStyleRanges")) {
                        inlineStyleRanges = oj.getJSONArray("inlineStyleRanges");
                    }

                    if (oj.has("entityRanges")) {
                        try {

                            entityRanges = oj.getJSONArray("entityRanges");

                            if (entityRanges.length() != 0) {
                                // Only the first entity range of a block is read; any further
                                // ranges are ignored.
                                JSONObject objEntityRanges = entityRanges.getJSONObject(0);
                                int entityRangeKey = objEntityRanges.optInt("key");
                                // entityMap表示特定的内容
                                JSONObject entityMap = typeText.getJSONObject("entityMap");
                                // entityMap keys are strings, so the int key is turned into text:
                                // key 0 looks up entityMap["0"].
                                JSONObject entityContent = entityMap.getJSONObject(entityRangeKey + "");
                                richtype = entityContent.optString("type");//link  image
                                if ("image".equals(richtype)) {
                                    // 获取图片链接
                                    data = entityContent.getJSONObject("data").optString("src");
                                } else if ("link".equals(richtype)) {
                                    // 获取链接地址
                                    data = entityContent.getJSONObject("data").optString("url");
                                }
                            }

                        } catch (Exception ex) {
                            // A missing entityMap, entry or data object loses only the entity. The
                            // block is still emitted, with richType and data left as far as they
                            // were set.
                            ex.printStackTrace();

                        }

                    }
                    jo.put("text", text);
                    jo.put("textSize", textSize);
                    // A block without inlineStyleRanges gets no textStyles key, unlike the plain
                    // branch, which always has one.
                    if (inlineStyleRanges != null) {
                        jo.put("textStyles", inlineStyleRanges.toString());
                    }
                    jo.put("richType", richtype);
                    jo.put("data", data);
                    result.put(jo);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
            // A failure discards any blocks already built, so the result is either complete or
            // null.
            result = null;
        }
        return result;
    }
}
