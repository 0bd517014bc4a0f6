/*
 * Two-level selectable list: each day entry has its own select flag and a list of items, and each
 * item has a childSelect flag. The two flags are independent fields, so keeping a day's flag in
 * step with its items' flags is the caller's job.
 */
package app.zalletix.model.javabean.footprint;

import java.io.Serializable;
import java.util.List;

/** A day of the footprint list and the goods seen that day. */
public class FootprintBean implements Serializable {
    private String time;
    private boolean select;
    /**
     * Null until setList is called or deserialization fills it, so callers iterating it must check
     * first.
     */
    private List<FootShopBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<FootShopBean> getList() {
        return list;
    }

    public void setList(List<FootShopBean> list) {
        this.list = list;
    }


    /** One product seen. */
    public static class FootShopBean implements Serializable {
        private boolean childSelect;

        public boolean isChildSelect() {
            return childSelect;
        }

        public void setChildSelect(boolean childSelect) {
            this.childSelect = childSelect;
        }

    }
}
