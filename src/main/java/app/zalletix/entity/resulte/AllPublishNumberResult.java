/*
 * Five int counts, each defaulting to 0 when absent, exposed through getters only; being
 * Serializable lets the whole object be passed between screens in an Intent or Bundle.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class AllPublishNumberResult implements Serializable {
    private int allCount;
    private int goodCount;
    private int medium;
    private int badCount;
    private int hasImg;

    public int getAllCount() {
        return allCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getMedium() {
        return medium;
    }

    public int getBadCount() {
        return badCount;
    }

    public int getHasImg() {
        return hasImg;
    }
}
