/*
 * Holds one coupon shown on a commodity detail page through getters only, so no method here
 * assigns a field and each value stays at its Java default until the object is filled by whatever
 * creates it. It is Serializable, so instances can be written with Java serialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 商品详情优惠券相关
 */
public class NewUserCouponResult implements Serializable {

    private String couponName;// 优惠券名字
    private String couponNo;// 优惠券编号
    private int type; // 优惠券类型
    private int commodityScopeType;//满..减..
    private int storeScopeType;// 折扣券
    /**
     * useTimeType, validityDay and isClaim are boxed types and may be null; unboxing a null result
     * from their getters, as in if (getClaim()), throws NullPointerException.
     */
    private Byte useTimeType;//固定/弹性
    private Integer validityDay;//有效天数
    private String requiredMoney;//所需金额
    private String discountMoney;//折扣价
    private String startTime;//开始日期
    private String endTime;//结束日期
    private int useType;
    private String vipScopeType;//1:专属猫客，2：全部会员
    private Boolean isClaim;//是否可以领取(true:可领取，false:不可领取)
    private int num;//可领取数量

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public int getType() {
        return type;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public int getStoreScopeType() {
        return storeScopeType;
    }

    public Byte getUseTimeType() {
        return useTimeType;
    }

    public Integer getValidityDay() {
        return validityDay;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getUseType() {
        return useType;
    }

    public String getVipScopeType() {
        return vipScopeType;
    }

    public Boolean getClaim(){
        return isClaim;
    }

    public int getNum(){
        return num;
    }
}
