/*
 * A plain pair of an image string and an int location, with a getter and setter for each.
 */
package app.zalletix.entity.resulte;

/** A corner tag on a goods picture: its image and the corner it sits in. */
public class CommodityTag {
    private String img;
    /**
     * An int code for the corner; this class does not limit its range.
     */
    private int location;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
