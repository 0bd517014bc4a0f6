/*
 * Holds a single serializable flag, editor, which callers read and write through the plain getter
 * and setter.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;

public class TempBean implements Serializable {
    private boolean editor;

    public boolean isEditor() {
        return editor;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }
}
