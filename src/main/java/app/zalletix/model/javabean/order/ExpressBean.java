/*
 * Describes one courier company by its display name, code and pinyin value, through plain getters
 * and setters with no logic. Values are stored as given, and because the class is Serializable an
 * instance can be put in a Bundle or Intent extra.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;
import java.util.List;

/** A courier company (pinyin is its first letter, for the index). */
public class ExpressBean implements Serializable {
    private String name;
    private String code;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}
