/*
 * One province, city or district entry: name and code are read-only, while the status flag is
 * false until setStatus changes it.
 */
package app.zalletix.entity.resulte;

/**
 * 省市区三级联动的一项
 */
public class ThreeLinkageResult {
    private String name;
    private String code;
    private boolean isStatus;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isStatus() {
        return isStatus;
    }

    public void setStatus(boolean isStatus) {
        this.isStatus = isStatus;
    }
}
