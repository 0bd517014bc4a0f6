/*
 * Pairs a name with a count, both kept as text, so the count is shown as given and never parsed or
 * summed here.
 */
package app.zalletix.entity.resulte;

/**
 * 下单确认弹框中的一项
 */
public class ConfirmBean {
    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
