/*
 * One review setting: a type code with an on/off flag, both settable.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;

/** A store's review setting: type 1 allows reviews, type 2 the extra rating rows. */
public class EvaluateConfigBean implements Serializable {
    private int type;
    /**
     * False by default, so an unfilled setting reads as off.
     */
    private boolean open;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
