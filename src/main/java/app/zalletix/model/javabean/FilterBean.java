/*
 * A named filter group and its options; each option is a code with a display name, and neither
 * level has setters.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

public class FilterBean implements Serializable {
    private String name;
    private List<ListBean> list;

    public static class ListBean implements Serializable {
        /**
         * Both values are strings and stay null if they were not filled.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }
}
