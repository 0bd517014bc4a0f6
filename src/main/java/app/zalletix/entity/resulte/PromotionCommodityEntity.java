/*
 * Describes one promotion with its id, number, name, start time, status and commodity list, all
 * read-only, plus two mutable view flags for selection and the divider line.
 */
package app.zalletix.entity.resulte;

import java.util.List;

public class PromotionCommodityEntity {
	private String promotionId;//促销活动ID
	private String promotionNo;//促销活动编号
	private String name;//促销活动名称
	private String startTime;//开始时间
	private int status;//活动状态
	private boolean isSelected;//是否选中
	/**
	 * Starts true, so every promotion shows a divider until setShowDivide(false) is called.
	 */
	private boolean showDivide=true;//是否展示分割线
	private List<CategoryCommoditiesResult.ListBean> promotionCommodities;

	public void setShowDivide(boolean showDivide) {
		this.showDivide = showDivide;
	}

	public boolean isShowDivide() {
		return showDivide;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public String getPromotionNo() {
		return promotionNo;
	}

	public String getName() {
		return name;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Returns the stored list itself, which is null when none was assigned.
	 */
	public List<CategoryCommoditiesResult.ListBean> getPromotionCommodities() {
		return promotionCommodities;
	}
}
