/*
 * Holds placement settings for a guide: a horizontal direction, a size factor, top and bottom
 * margins, a top flag and the corner radii rx and ry. Defaults are direction LEFT, size 1.0, both
 * margins 20 and both radii 20f.
 */
package app.zalletix.entity.resulte;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GuideConfig {
    private int direction = 0;
    private float size = 1.0f;
    private int topMargin = 20;
    private boolean isTop = false;
    private int bottomMargin = 20;
    private float rx = 20f;
    private float ry = 20f;

    /**
     * Marker annotation for direction parameters, kept in class files but not at runtime; it does
     * not itself restrict the values passed.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface DIRECTION {
    }

    /**
     * Direction values; the default direction of 0 equals LEFT.
     */
    public final static int LEFT = 0;
    public final static int RIGHT = 1;
    public final static int CENTER = 2;

    public GuideConfig() {
    }

    public GuideConfig(int direction, float size) {
        this.direction = direction;
        this.size = size;
    }

    public GuideConfig(@DIRECTION int direction, float size, int topMargin) {
        this.direction = direction;
        this.size = size;
        this.topMargin = topMargin;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public float getRx() {
        return rx;
    }

    public void setRx(float rx) {
        this.rx = rx;
    }

    public float getRy() {
        return ry;
    }

    public void setRy(float ry) {
        this.ry = ry;
    }

    /**
     * Sets both radii at once; for example, setCircle(8f) gives rx = ry = 8.
     */
    public void setCircle(float circle) {
        setRx(circle);
        setRy(circle);
    }
}
