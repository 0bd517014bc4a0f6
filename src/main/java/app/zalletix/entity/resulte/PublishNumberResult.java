/*
 * Holds two counts of order items, those reviewed and those still to review, as plain ints with
 * getters and setters. Both read 0 until set, and nothing here keeps them summing to any total.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/** How many order items are reviewed and still to review. */
public class PublishNumberResult implements Serializable {
    private int hasCommented;
    private int hasNotComment;

    public int getHasCommented() {
        return hasCommented;
    }

    public void setHasCommented(int hasCommented) {
        this.hasCommented = hasCommented;
    }

    public int getHasNotComment() {
        return hasNotComment;
    }

    public void setHasNotComment(int hasNotComment) {
        this.hasNotComment = hasNotComment;
    }

}
