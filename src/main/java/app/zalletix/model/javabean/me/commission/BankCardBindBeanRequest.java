/*
 * Mutable record of one bound card, with a getter and setter for every field. It works both as a
 * list row, through its stored item type, and as a Serializable payload. background_pic keeps its
 * snake-case name, so its accessors are getBackground_pic and setBackground_pic, and renaming the
 * field would change the key a field-based JSON mapper reads.
 */
package app.zalletix.model.javabean.me.commission;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** A bank card bound for withdrawals. */
public class BankCardBindBeanRequest implements Serializable, MultiItemEntity {
    private String id;
    private String bankName;
    private String bankRealName;
    /**
     * The card number is a string, so leading zeros survive and long numbers cannot overflow an
     * int or long.
     */
    private String bankCardNo;
    private String logo;
    private String background_pic;
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public void setBankRealName(String bankRealName) {
        this.bankRealName = bankRealName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackground_pic() {
        return background_pic;
    }

    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
