/*
 * Turns XML into flat key/value data and reads two fixed layouts: a server list and a platform id.
 * The two pull methods scan the event stream once and put each element name with its text, and
 * each attribute name with its value, into one map or JSON object. parseXml builds a DOM and
 * collects the name and url of each flashserver element. parsePlatFormXml stores the platformid
 * text in GlobalUtilFactory.platformId, which is shared static state.
 */
package cn.lorrolor.servercenter;

import android.util.Xml;

import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

/**
 * XmlParseUtil：xml节点的解析方法类
 */

public class XmlParseUtil {
    private static final String TAG = "XmlParseUtil";

    /**
     * 将数据转为map数据，解析出错时返回已解析的部分
     *
     * @param xml
     * @return
     */
    public static Map<String, String> pullFromXMLToMap(Object xml) {
        // A null argument skips parsing and returns null at once.
        if (xml != null) {
            Map<String, String> data = null;
            InputStream inputStream = null;
            try {
                if (xml instanceof InputStream) {
                    inputStream = (InputStream) xml;
                } else if (xml instanceof String) {
                    String string = (String) xml;
                    // Unless the text already holds "&amp;", every bare "&" is escaped so the
                    // parser accepts it, e.g. "a&b" is fed in as "a&amp;b".
                    if (!string.contains("&amp;")) {
                        string = string.replace("&", "&amp;");
                    }
                    inputStream = new ByteArrayInputStream(string.getBytes());
                } else {
                    // Any type other than InputStream or String returns null before a stream is
                    // opened.
                    return null;
                }

                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(inputStream, "utf-8");

                String key = null;
                int type = parser.getEventType();
                // Nesting is ignored, so the result is flat and a later element or attribute with
                // the same name overwrites an earlier one.
                while (type != XmlPullParser.END_DOCUMENT) {
                    switch (type) {
                        case XmlPullParser.TEXT:
                            String value = parser.getText();
                            // 处理特殊字符
                            if (value != null) {
                                // Whitespace-only text, such as indentation between tags, is
                                // skipped so it does not overwrite a value stored under the last
                                // tag name.
                                if (value.trim().length() == 0){
                                    break;
                                }
                                value = value.replace("&amp;", "&");

                                // Text is stored under the name of the most recent start tag, so
                                // "<a x='1'><b>2</b></a>" gives {x=1, b=2}.
                                data.put(key.trim(), value.trim());
                            }
                            break;
                        case XmlPullParser.START_DOCUMENT:
                            // The map is created only when the parser reports the start of the
                            // document, before any tag or text event.
                            data = new HashMap<>();
                            break;
                        case XmlPullParser.START_TAG:
                            key = parser.getName();
                            // 解析属性
                            int count = parser.getAttributeCount();
                            // Attributes share the map with element names, so an attribute and an
                            // element both called "id" end up under one key.
                            for (int i = 0; i < count; i++) {
                                String attrName = parser.getAttributeName(i);
                                value = parser.getAttributeValue(i).trim();
                                data.put(attrName.trim(), value);
                            }
                            break;
                    }
                    type = parser.next();
                }
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in every case, including a stream the caller passed in, so
                // the caller must not read it again.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only after an exception, so it returns whatever pairs were stored before the
            // failure.
            return data;
        }
        return null;
    }


    /*
     * 将xmlInfo数据转为jsonObject数据，解析出错时返回已解析的部分
     */
    public static JSONObject pullFromXMLToJSON(Object xml) {
        // Works the same way as pullFromXMLToMap, but fills a JSONObject, whose put also replaces
        // an earlier value under the same key.
        if (xml != null) {
            JSONObject data = null;
            InputStream inputStream = null;
            try {
                if (xml instanceof InputStream) {
                    inputStream = (InputStream) xml;
                } else if (xml instanceof String) {
                    String string = (String) xml;
                    if (!string.contains("&amp;")) {
                        string = string.replace("&", "&amp;");
                    }
                    inputStream = new ByteArrayInputStream(string.getBytes());
                } else {
                    return null;
                }

                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(inputStream, "utf-8");

                String key = null;
                int type = parser.getEventType();
                while (type != XmlPullParser.END_DOCUMENT) {
                    switch (type) {
                        case XmlPullParser.TEXT:
                            String value = parser.getText();
                            // 处理特殊字符
                            if (value != null) {
                                if (value.trim().length() == 0){
                                    break;
                                }
                                value = value.replace("&amp;", "&");

                                // As in the map version, the text goes under the most recent start
                                // tag name.
                                data.put(key.trim(), value.trim());
                            }
                            break;
                        case XmlPullParser.START_DOCUMENT:
                            data = new JSONObject();
                            break;
                        case XmlPullParser.START_TAG:
                            key = parser.getName();
                            // 解析属性
                            int count = parser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                String attrName = parser.getAttributeName(i);
                                value = parser.getAttributeValue(i).trim();
                                data.put(attrName.trim(), value);
                            }
                            break;
                    }
                    type = parser.next();
                }
                // Returns the finished object; the return after the catch block hands back a
                // partly filled object if parsing failed.
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return data;
        }
        return null;
    }

    /**
     * Reads a whole document in which each flashserver element holds name and url children and may
     * hold a use child.
     */
    public static JSONObject parseXml(InputStream is) {
        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            //第二步，创建DocumentBuilder
            DocumentBuilder builder = factory.newDocumentBuilder();

            //第三步，加载xml文件
            Document document = builder.parse(is);

            //第四步，获取根元素
            Element root = document.getDocumentElement();

            //第五步，获取所有的flashserver子元素
            NodeList node = root.getElementsByTagName("flashserver");

            JSONObject object = new JSONObject();
            // getElementsByTagName searches all descendants of the root, so flashserver elements
            // at any depth are included.
            for (int i = 0; i < node.getLength(); i++) {   //第六步，迭代flashserver
                Element e = (Element) node.item(i);

                e.getAttribute("id"); //获取属性
                Element name_e = (Element) e.getElementsByTagName("name").item(0);
                String name = name_e.getTextContent(); //name标签的值
                Element url_e = (Element) e.getElementsByTagName("url").item(0);
                String url = url_e.getTextContent(); //url标签的值

                // With a use child, the url is kept only when use is exactly "true" and is stored
                // under the name plus "@@", e.g. name "main" gives key "main@@". Without a use
                // child, the url is stored under the bare name.
                Element use_e = (Element) e.getElementsByTagName("use").item(0);
                if (use_e != null) {
                    String used = use_e.getTextContent(); //是否可用标签的值
                    if (used != null && used.equals("true")) {
                        object.put(name + "@@", url);
                    }
                } else {
                    object.put(name, url);
                }
            }
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse or DOM failure is printed and turns into null rather than a partial object.
        return null;
    }

    /**
     * Gives no return value; its only effect is writing the static GlobalUtilFactory.platformId.
     * The stream is not closed here.
     */
    public static void parsePlatFormXml(InputStream is) {
        try {

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");

            String key = null;
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                String value;
                switch (type) {
                    case XmlPullParser.START_TAG:
                        key = parser.getName();
                        if ("platformid".equals(key)) {
                            // nextText returns the element's text and moves the parser to its end
                            // tag, so the following next() call continues after the element.
                            value = parser.nextText();
                            // Each platformid element overwrites the field, so the last one in the
                            // document wins. If parsing fails earlier, the previous value stays.
                            GlobalUtilFactory.platformId = value;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        value = parser.getText();
                        // 处理特殊字符
                        if (value != null) {
                            if (value.trim().length() == 0){
                                break;
                            }
                            value = value.replace("&amp;", "&");
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                    case XmlPullParser.END_TAG:

                }
                // Other event types fall through to this step, which just moves to the next event
                // until the document ends.
                type = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
