/*
 * Pairs a reason id with its display text; both strings are readable and writable.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** A refund reason the customer can choose. */
public class RefundReasonBean implements Serializable {
    /**
     * The id is a string, so compare it with equals, not ==.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
