/*
 * Represents one bound card as a list row: card number, deposit, status text, bind and validity
 * dates as strings, plus a checked flag for selection. It implements MultiItemEntity so a
 * multi-item adapter from the BaseRecyclerViewAdapterHelper library can pick the row layout from
 * getItemType, and Serializable so whole card objects can be written with Java serialization.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PetCardEntity implements MultiItemEntity, Serializable {

    private String dtBindTime;//绑定时间（获取名称）
    private String strCardNo;//卡号
    private String decDeposit;//存款（积分数量）
    private String strStatus;//状态名称
    private String dtStartDate;//开始时间---绑定时间
    private String dtEndDate;//过期时间
    private String bindTime;//绑定时间(时间格式)
    /**
     * Selection state lives on the data object rather than on the row view, so it outlasts
     * recycled rows and is serialized with the card.
     */
    private boolean isChecked;//是否选中
    /**
     * Defaults to 0, so every card maps to the adapter's type-0 layout unless setItemType assigns
     * another type.
     */
    private int itemType = 0;

    public String getDtBindTime() {
        return dtBindTime;
    }

    public void setDtBindTime(String dtBindTime) {
        this.dtBindTime = dtBindTime;
    }

    public String getStrCardNo() {
        return strCardNo;
    }

    public void setStrCardNo(String strCardNo) {
        this.strCardNo = strCardNo;
    }

    public String getDecDeposit() {
        return decDeposit;
    }

    public void setDecDeposit(String decDeposit) {
        this.decDeposit = decDeposit;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public String getDtStartDate() {
        return dtStartDate;
    }

    public void setDtStartDate(String dtStartDate) {
        this.dtStartDate = dtStartDate;
    }

    public String getDtEndDate() {
        return dtEndDate;
    }

    public void setDtEndDate(String dtEndDate) {
        this.dtEndDate = dtEndDate;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
