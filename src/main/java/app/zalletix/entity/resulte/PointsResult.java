/*
 * One page of points records. total is kept apart from list, so it need not equal the number of
 * rows on this page. Rows implement MultiItemEntity, and getItemType returns the itemType field,
 * which stays 0 until setItemType changes it; a multi-type adapter uses that value to pick each
 * row's view type. Page and rows are Serializable, which Java serialization needs for every object
 * it reaches.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** A page of points records. */
public class PointsResult implements Serializable {
    private int total;
    /**
     * Defaults to null rather than to an empty list.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /** One points record: how the points were got or spent, and when. */
    public static class ListBean implements Serializable, MultiItemEntity {
        private String integralObtainType;
        /**
         * A string, so signed or formatted values are shown as given and never summed here.
         */
        private String showIntegralNum;
        private String createTime;
        private int itemType;

        public String getIntegralObtainType() {
            return integralObtainType;
        }

        public void setIntegralObtainType(String integralObtainType) {
            this.integralObtainType = integralObtainType;
        }

        public String getShowIntegralNum() {
            return showIntegralNum;
        }

        public void setShowIntegralNum(String showIntegralNum) {
            this.showIntegralNum = showIntegralNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

    }
}
