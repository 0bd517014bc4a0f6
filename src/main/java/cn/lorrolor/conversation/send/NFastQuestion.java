/*
 * Holds the query values and joins them into a query string on request.
 */
package cn.lorrolor.conversation.send;

/**
 * The query of the fast (common) questions of a site, template and entry type.
 */
public class NFastQuestion {
    private final String siteid;
    private final String templateid;
    private final String etype;

    public NFastQuestion(String siteid, String templateid, String etype) {
        this.siteid = siteid;
        this.templateid = templateid;
        this.etype = etype;
    }

    public String getParam() {
        // Null values become empty, e.g. siteid "s1" with a null etype gives "siteid=s1&etype=".
        return "siteid=" + (siteid == null ? "" : siteid) + "&etype=" + (etype == null ? "" : etype);
    }
}
