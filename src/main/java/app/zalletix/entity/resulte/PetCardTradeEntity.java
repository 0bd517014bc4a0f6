/*
 * Read-only card transaction rows for a multi-type list adapter. getItemType always returns 0, so
 * every record uses one row type whether its type is income or expense. The row itself must read
 * getType to tell them apart.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A transaction of a pet (stored-value) card: type 0 income, 1 expense.
 */
public class PetCardTradeEntity implements MultiItemEntity, Serializable {
    private int type;
    /**
     * The amount is a string as received; parse it before doing any arithmetic.
     */
    private String decAmount;
    private String dtDate;
    private String strID;
    private String strCardNo;
    private String strNote;

    public int getType() {
        return type;
    }

    public String getDecAmount() {
        return decAmount;
    }

    public String getDtDate() {
        return dtDate;
    }

    public String getStrID() {
        return strID;
    }

    public String getStrCardNo() {
        return strCardNo;
    }

    public String getStrNote() {
        return strNote;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
