/*
 * Every value is read-only except status and isSelected. status can be overwritten in place, and
 * isSelected marks which promotion is picked. All fields are strings, ints or booleans, so none of
 * them stops Java serialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * A promotion (flash sale round, gift or discount activity) as the promotion lists return it.
 * Selection is UI state of the title bars.
 */
public class PromotionEntity implements Serializable {
    private int promotionId;//促销活动ID
    private String name;//促销活动名称
    private String tag;//活动标签
    private String startTime;//开始时间
    private String endTime;//结束时间
    private int status;//活动状态
    private boolean isSelected;//是否选中

    public int getPromotionId() {
        return promotionId;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites the status locally without any check; other values stay as parsed.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Does not clear the other entries, so the caller must reset the rest to keep only one title
     * marked.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
