/*
 * An on/off flag and a picture URL for the role application page; both can be read and set.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** The role application page config (group leader): whether applying is open, and its picture. */
public class RoleConfigVo implements Serializable {
    /**
     * False by default, so an unfilled config reads as closed.
     */
    private boolean isOpen;
    private String imageUrl;

    public boolean isIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
