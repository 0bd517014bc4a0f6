/*
 * A city entry with name, area code and initial; getCityPingyiFirst and getInitial return the same
 * field, so either works for grouping.
 */
package app.zalletix.model.javabean;

/**
 * 城市列表中的一项（按拼音首字母排序）
 */
public class CityListBean {
    private String name;
    private String adcode;
    /** 拼音首字母，列表分组与字母索引都按它 */
    private String initial;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    /**
     * Reads initial, so setInitial changes this result too.
     */
    public String getCityPingyiFirst() {
        return initial;
    }
}
