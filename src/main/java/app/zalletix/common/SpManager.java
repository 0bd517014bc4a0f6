/*
 * Wraps one SharedPreferences as a process-wide singleton that stores payout account details
 * (bank, alipay, wx), invoice text, hot search text and several on/off switches. init() must be
 * called before getInstance(), which returns null until then; calling init() again replaces the
 * instance. Every keep method writes one key and commits with apply(), which updates memory at
 * once and writes to disk in the background, so a getter called right after sees the new value.
 * String getters default to an empty string; the boolean defaults differ per key.
 */
package app.zalletix.common;

import android.content.SharedPreferences;

/**
 * 配置sp
 */

public class SpManager {

    /**
     * These key strings are what is stored on the device; renaming one leaves values saved under
     * the old key unreachable.
     */
    private static final String SP_KEY_BANK_NO = "bankno";
    private static final String SP_KEY_BANK_NUMBER = "banknumber";
    private static final String SP_KEY_BANK_NAME = "bankName";
    private static final String SP_KEY_BANK_BRANCH = "bankBranch";
    private static final String SP_KEY_BANK_IDCARD_NAME = "bankIdCardName";
    private static final String SP_KEY_ALIPAY_ACCOUNT = "alipayaccount";
    private static final String SP_KEYSELF_PICK_CANCEL = "self_pick_cancel";
    private static final String SP_KEY_ALIPAY_NAME = "alipayname";
    private static final String SP_KEY_WX_ACCOUNT = "wxaccount";
    private static final String SP_KEY_WX_NAME = "wxname";
    private static final String SP_KEY_INVOICE = "invoice";
    private static final String SP_KEY_CLOSE_APPLY = "close_apply";
    private static final String SP_KEY_BALANCE = "balance";
    private static final String SP_KEY_INTEGRAL = "Integral";
    private static final String SP_KEY_PET_CARD="petCard";

    private static final String SP_KEY_HOT_SEARCH = "hot_search";
    /**
     * Set only by init() and returned unchecked by getInstance().
     */
    private static SpManager INSTANCE;

    public static void init(SharedPreferences sharedPreferences) {
        // Keeps the passed SharedPreferences for the instance's lifetime; all reads and writes go
        // through it.
        INSTANCE = new SpManager(sharedPreferences);
    }

    public static SpManager getInstance() {
        return INSTANCE;
    }

    private final SharedPreferences sharedPreferences;

    private SpManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }


    /**
     * 保存银行卡号
     *
     * @param bankNo
     */
    public void keepBankNumber(String bankNo) {
        // bankno and banknumber are separate keys, so keepBankNumber and keepBankNo never
        // overwrite each other.
        sharedPreferences.edit().putString(SP_KEY_BANK_NUMBER, bankNo).apply();
    }

    public String getBankNumber() {
        // Returns "" when nothing is stored under the key.
        return sharedPreferences.getString(SP_KEY_BANK_NUMBER, "");
    }

    public void keepBankNo(String bankNo) {
        sharedPreferences.edit().putString(SP_KEY_BANK_NO, bankNo).apply();
    }

    public String getBankNo() {
        return sharedPreferences.getString(SP_KEY_BANK_NO, "");
    }

    /**
     * 获取银行卡名称
     */
    public String getBankName() {
        return sharedPreferences.getString(SP_KEY_BANK_NAME, "");
    }

    /**
     * 保存银行卡名称
     */
    public void keepBankName(String bankName) {
        sharedPreferences.edit().putString(SP_KEY_BANK_NAME, bankName).apply();

    }
    public String getBankBranch() {
        return sharedPreferences.getString(SP_KEY_BANK_BRANCH, "");
    }

    /**
     * 保存开户支行
     */
    public void keepBankBranch(String bankBranch) {
        sharedPreferences.edit().putString(SP_KEY_BANK_BRANCH, bankBranch).apply();
    }



    public String getBankIdCardName() {
        return sharedPreferences.getString(SP_KEY_BANK_IDCARD_NAME, "");
    }

    /**
     * 保存持卡人姓名
     */
    public void keepBankIdCardName(String idcardName) {
        sharedPreferences.edit().putString(SP_KEY_BANK_IDCARD_NAME, idcardName).apply();
    }

    /**
     * alipay账号
     */
    public String getAlipayAccount() {
        return sharedPreferences.getString(SP_KEY_ALIPAY_ACCOUNT, "");
    }

    /**
     * 保存alipay账号
     */
    public void keepAlipayAccount(String account) {
        sharedPreferences.edit().putString(SP_KEY_ALIPAY_ACCOUNT, account).apply();
    }

    /**
     * wx账号
     */
    public String getWxAccount() {
        return sharedPreferences.getString(SP_KEY_WX_ACCOUNT, "");
    }

    /**
     * 保存wx账号
     */
    public void keepWxAccount(String account) {
        sharedPreferences.edit().putString(SP_KEY_WX_ACCOUNT, account).apply();
    }

    /**
     * wx名字
     */
    public String getWxName() {
        return sharedPreferences.getString(SP_KEY_WX_NAME, "");
    }

    /**
     * 保存wx名字
     */
    public void keepWxName(String account) {
        sharedPreferences.edit().putString(SP_KEY_WX_NAME, account).apply();
    }

    /**
     * 发票
     */
    public String getInvoice() {
        return sharedPreferences.getString(SP_KEY_INVOICE, "");
    }

    /**
     * 保存发票
     */
    public void keepInvoice(String account) {
        sharedPreferences.edit().putString(SP_KEY_INVOICE, account).apply();
    }

    /**
     * alipay名字
     */
    public String getAlipayName() {
        return sharedPreferences.getString(SP_KEY_ALIPAY_NAME, "");
    }

    /**
     * 保存alipay名字
     */
    public void keepAlipayName(String account) {
        sharedPreferences.edit().putString(SP_KEY_ALIPAY_NAME, account).apply();
    }

    /***
     * 热门搜索
     */
    public String getHotSearch() {
        return sharedPreferences.getString(SP_KEY_HOT_SEARCH, "");
    }

    /**
     * 保存热门搜索
     */
    public void keepHotSearch(String hotSearch) {
        // Stores the hot search data as a single string; any structure inside it is left to the
        // caller.
        sharedPreferences.edit().putString(SP_KEY_HOT_SEARCH, hotSearch).apply();
    }

    /**
     * 保存是否开启余额
     *
     * @param isOpenBalance
     */
    public void keepBalance(boolean isOpenBalance) {
        // Written with putBoolean, so it must be read with getBoolean; reading this key as a
        // string would throw ClassCastException.
        sharedPreferences.edit().putBoolean(SP_KEY_BALANCE, isOpenBalance).apply();
    }
    public Boolean getIsOpenBalance() {
        // Balance defaults to on when never saved, as does integral below; the getters return a
        // boxed Boolean.
        return sharedPreferences.getBoolean(SP_KEY_BALANCE, true);
    }

    /**
     * 保存是否开启积分
     *
     * @param isOpenBalance
     */
    public void keepIntegral(boolean isOpenBalance) {
        sharedPreferences.edit().putBoolean(SP_KEY_INTEGRAL, isOpenBalance).apply();
    }
    public Boolean getIsOpenIntegral() {
        // Also read by Constants.isOpenInteGralShop(), which unboxes the result.
        return sharedPreferences.getBoolean(SP_KEY_INTEGRAL, true);
    }

    /**
     * 保存是否开启宠物卡
     */
    public void keepOpenPetCard(boolean isOpenPetCard){
        sharedPreferences.edit().putBoolean(SP_KEY_PET_CARD, isOpenPetCard).apply();
    }

    public Boolean getIsOpenPetCard() {
        // Pet card defaults to off, unlike balance and integral.
        return sharedPreferences.getBoolean(SP_KEY_PET_CARD, false);
    }

    /*
        判断推广大使是否暂时被关闭
     */
    public boolean getHasCloseLeader(){
        // Stays false until keepHasCloseLeader(true) is written.
        return sharedPreferences.getBoolean(SP_KEY_CLOSE_APPLY, false);
    }

    /**
     * 保存推广大使是否暂时被关闭
     */
    public void keepHasCloseLeader(boolean close) {
        sharedPreferences.edit().putBoolean(SP_KEY_CLOSE_APPLY, close).apply();
    }

    /**
     * 是、否 在预约自提订单过程中不允许取消操作时间
     * @return 默认false
     */
    public boolean getIsSelfPickOrderCancelDays(){
        // keepisSelfPickOrderCancelDays writes this same key.
        return sharedPreferences.getBoolean(SP_KEYSELF_PICK_CANCEL,false);
    }

    /**
     * 是、否 在预约自提订单过程中不允许取消操作时间
     */
    public void keepisSelfPickOrderCancelDays(boolean close){
        sharedPreferences.edit().putBoolean(SP_KEYSELF_PICK_CANCEL,close).apply();
    }
}
