/*
 * Drives the balance recharge screen. It fetches the recharge tiers from the server and turns each
 * tier into a page view and a tab title. When the fetch fails or returns no tiers, it falls back
 * to a fixed list of amounts. The tab observer set in initTab maps the selected index to an amount
 * through itemArray, which getRecharge overwrites with the server amounts so that indexes and tabs
 * stay aligned. reCharge creates a recharge order and then hands the order path to ThirdPayProxy,
 * whose callbacks come back here and are forwarded to the view. initTab should run before
 * getRecharge, because tab titles are only pushed once tabProxy exists.
 */
package app.zalletix.zpage.balance;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ReChargeRequest;
import app.zalletix.entity.resulte.ReChargeResult;
import app.zalletix.entity.resulte.RechargeDetailEntity;
import app.zalletix.proxy.TabProxy;
import app.zalletix.proxy.ThirdPayProxy;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.LogUtil;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * desc :   充值的Presenter
 */

public class ReChargePresenter extends BasePresenter implements ReChargeContract.Presenter, ThirdPayProxy.PayResultListener {

    private ReChargeContract.View view;

    /**
     * Amounts indexed by tab position; these defaults are used only until getRecharge succeeds
     * with a non-empty tier list.
     */
    private String[] itemArray = {"300", "500", "1000", "2000", "5000"};

    /**
     * Page views built by createRechargeItem, kept in tab order; the list is created lazily and is
     * only ever appended to.
     */
    private List<View> list;
    private Gson gson;

    private RxAppCompatActivity activity;

    private ThirdPayProxy thirdPayProxy;

    /**
     * Extra pay parameters handed to ThirdPayProxy; created on the first successful order and
     * reused, so each later order overwrites the same two keys.
     */
    private HashMap<String, Object> payModule;

    /**
     * Prefix of the pay path; the order number returned by the server is appended to it.
     */
    private static final String requestPath = "/api/orders/app/orders/pay/balance-recharge/";

    private LoginResult.CustomerInfoBean customerInfoBean;

    private TabProxy tabProxy;

    public ReChargePresenter(ReChargeContract.View view, RxAppCompatActivity activity) {
        super(view, activity);
        this.activity = activity;
        this.view = view;
        this.gson = new Gson();
        thirdPayProxy = new ThirdPayProxy();
        thirdPayProxy.setPayResultListener(this);
        // Parsed once from the stored customer JSON; reCharge reads the phone number from it.
        customerInfoBean = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
    }

    @Override
    public void initTab(MagicIndicator magicIndicator, ViewPager viewPager) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(activity);
        titleView.setNormalColor(activity.getResources().getColor(R.color.tv_color_999));
        titleView.setSelectedColor(activity.getResources().getColor(R.color.tv_color_black));
        // COMPLEX_UNIT_PX makes this 14 raw pixels, so the title text does not scale with screen
        // density or the font setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
        LinePagerIndicator indicator = new LinePagerIndicator(activity);
        // MODE_EXACTLY makes the line use the fixed width set next, instead of following the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(40);
        indicator.setLineHeight(6);
        indicator.setYOffset(22);
        indicator.setColors(activity.getResources().getColor(R.color.balance_tab_color));
        indicator.setRoundRadius(3);
        tabProxy = new TabProxy.Builder().addContext(activity)
                .addMagicIndicator(magicIndicator)
                .addViewPager(viewPager)
                .addIPagerTitleView(titleView)
                .addIPagerIndicator(indicator)
                .addIsAdjustMode(false)
                .build();
        // Each tab selection reports its index, and the view gets the amount at that index, or an
        // empty string when the index is past the end of itemArray.
        tabProxy.setIndexObserver(new BaseObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                view.dealConfirm(getCurrentAmount(integer));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void createRechargeItem(String amount, String tip, String limits) {
        // Created on the first call, whether that call comes from the server tiers or from the
        // fallback list.
        if (list == null) {
            list = new ArrayList<>();
        }
        View inflate = LayoutInflater.from(activity).inflate(R.layout.view_recharge, null);
        TextView reChargeAmount = inflate.findViewById(R.id.reChargeAmount);
        TextView reChargeTip = inflate.findViewById(R.id.reChargeTip);
        TextView limit = inflate.findViewById(R.id.limit);
        // An empty limit hides the label; otherwise the value reads as a count, so "3" gives
        // "限送3次".
        if (TextUtils.isEmpty(limits)) {
            limit.setVisibility(View.GONE);
        } else {
            limit.setVisibility(View.VISIBLE);
            limit.setText("限送" + limits + "次");
        }
        reChargeAmount.setText(amount);
        reChargeTip.setText(tip);
        list.add(inflate);
    }

    @Override
    public String getCurrentAmount(int position) {
        // A position at or beyond the array length gives "" rather than an index error.
        return position < itemArray.length ? itemArray[position] : "";
    }

    @Override
    public void reCharge(String channelNo, String reChargeAmount) {
        // onDealOnNext and onDealCancel hide this dialog; onDealError only forwards the message to
        // the view.
        view.showLoadingDialog();
        HttpOnNextListener<ReChargeResult> httpOnNextListener = new HttpOnNextListener<ReChargeResult>() {
            @Override
            public void onNext(ReChargeResult reChargeResult) {
                // A null result starts no payment.
                if (reChargeResult != null) {
                    if (payModule == null) {
                        payModule = new HashMap<>();
                    }
                    payModule.put("payChannel", channelNo);
                    payModule.put("serviceType", App.getContext().getString(R.string.RECHARGE_BALANCE));
                    // The pay path is requestPath plus the order number, so order "A1" gives
                    // ".../balance-recharge/A1"; the token from getToken goes with the call.
                    thirdPayProxy.startDealPayByUrl(payModule, channelNo, requestPath + reChargeResult.getOrderNo(), activity, getToken());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                onDealError(msg);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onDealCancel();
            }
        };
        // The endpoint takes a list, so the single request is wrapped in one.
        List<ReChargeRequest> reChargeRequests = new ArrayList<>();
        ReChargeRequest reChargeRequest = new ReChargeRequest();
        // Fixed order source and order type values, sent with every balance recharge.
        reChargeRequest.setOrderSource(4);
        reChargeRequest.setStoreId(Constants.getStoreId());
        reChargeRequest.setOrderType(21);
        // The amount text is trimmed, parsed as a double, multiplied by 100 and truncated to an
        // int, so "300" gives 30000 and "12.5" gives 1250. Text that is not a number throws
        // NumberFormatException here, before the request is built.
        int p = (int) (Double.parseDouble(reChargeAmount.trim()) * 100);
        String finalPrice = p + "";
        reChargeRequest.setBalanceAccountRecharge(new ReChargeRequest.BalanceAccountRecharge(customerInfoBean.getPhone(), finalPrice));
        reChargeRequests.add(reChargeRequest);
        LogUtil.e(reChargeRequests.toString());
        // The observable is built from the Retrofit instance that HttpManager supplies, and it
        // sends the request list captured from this call.
        BaseApi<ReChargeResult> baseApi = new BaseApi<ReChargeResult>(httpOnNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).reCharge(reChargeRequests);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, getToken());
    }

    @SuppressLint("CheckResult")
    @Override
    public void getRecharge(String tagId) {
        // Tiers come back as feedback rules. A thrown error, a null entity and an empty rule list
        // all fall back to defaultGetRechargeError.
        NetFactory.SERVICE_API.getRechargeDetail(tagId)
                .subscribe(rechargeDetailEntity -> {
                    if (rechargeDetailEntity != null) {
                        List<RechargeDetailEntity.FeedbackAmountRules> feedbackAmountRules = rechargeDetailEntity.getFeedbackAmountRules();
                        if (!ListUtils.isEmpty(feedbackAmountRules)) {
                            List<String> titleTab = new ArrayList<>();
                            List<String> selectAmountList = new ArrayList<>();
                            for (int i = 0; i < feedbackAmountRules.size(); i++) {
                                StringBuilder stringBuilder = new StringBuilder();
                                RechargeDetailEntity.FeedbackRule rule = feedbackAmountRules.get(i).getFeedbackRule();
                                // Stays empty when the tier has no rule, which leaves the tip
                                // blank.
                                String ruleContent = "";
                                if (rule != null) {
                                    // Each non-empty reward adds a "送…" fragment followed by "、".
                                    // For example, BALANCE "10" and INTEGRAL "50" give
                                    // "送10元、送50积分、", and the trailing "、" is cut below.
                                    if (!TextUtils.isEmpty(rule.getBALANCE())) {
                                        stringBuilder.append("送").append(rule.getBALANCE()).append("元").append("、");
                                    }
                                    if (!TextUtils.isEmpty(rule.getCUSTOMERVIP())) {
                                        stringBuilder.append("送").append(rule.getCUSTOMERVIP()).append("天会员").append("、");
                                    }
                                    if (!TextUtils.isEmpty(rule.getINTEGRAL())) {
                                        stringBuilder.append("送").append(rule.getINTEGRAL()).append("积分").append("、");
                                    }
                                    if (!TextUtils.isEmpty(rule.getCOUPON())) {
                                        stringBuilder.append("送红包").append("【").append(rule.getCOUPON()).append("】").append("、");
                                    }
                                    ruleContent = stringBuilder.toString();
                                    // Only the last separator is removed; the earlier ones stay
                                    // between fragments.
                                    if (ruleContent.endsWith("、")) {
                                        ruleContent = ruleContent.substring(0, ruleContent.lastIndexOf("、"));
                                    }
                                }
                                // Only a positive limit is passed on; zero or a missing rule
                                // passes "", which hides the limit label.
                                int limitationCount = 0;
                                if (rule != null) {
                                    limitationCount = rule.getLimitationAmount();
                                }
                                createRechargeItem(feedbackAmountRules.get(i).getRechargeAmount(), ruleContent, limitationCount > 0 ? (limitationCount + "") : "");
                                // Tab titles append "元" to the raw amount, so "300" becomes
                                // "300元".
                                titleTab.add(feedbackAmountRules.get(i).getRechargeAmount() + "元");
                                selectAmountList.add(feedbackAmountRules.get(i).getRechargeAmount());
                            }

                            if (!ListUtils.isEmpty(selectAmountList)) {
                                // Replacing itemArray keeps getCurrentAmount in step with the
                                // server tabs.
                                itemArray = selectAmountList.toArray(new String[selectAmountList.size()]);
                            }
                            if (tabProxy != null) {
                                tabProxy.setTitleList(titleTab);
                            }
                            // The tier remark is shown together with the pages.
                            view.showData(list, rechargeDetailEntity.getRemark());
                        } else {
                            defaultGetRechargeError();
                        }
                    } else {
                        defaultGetRechargeError();
                    }

                }, throwable -> defaultGetRechargeError());
    }

    /**
     * Builds pages and titles from the current itemArray with blank tips and no limits, so the
     * screen still offers amounts when the tier fetch fails.
     */
    private void defaultGetRechargeError() {
        List<String> titleTab = new ArrayList<>();
        for (int i = 0; itemArray != null && i < itemArray.length; i++) {
            createRechargeItem(itemArray[i], "", "");
            titleTab.add(itemArray[i] + "元");
        }
        if (tabProxy != null) {
            tabProxy.setTitleList(titleTab);
        }
        // Shows the pages with an empty remark, and is skipped when there is no view.
        if (view != null) {
            view.showData(list, "");
        }
    }

    @Override
    public void detachView() {
        // Hides any loading dialog left open by reCharge and releases the tab proxy.
        super.detachView();
        view.hintLoadingDialog();
        if (tabProxy != null) {
            tabProxy.destroy();
        }
    }

    @Override
    public void onDealOnNext(String outTradeNo) {
        // Ends the loading state begun in reCharge before passing the trade number to the view.
        view.hintLoadingDialog();
        view.dealTradeNo(outTradeNo);
    }

    @Override
    public void onDealError(String msg) {
        view.onError(msg);
    }

    @Override
    public void onDealCancel() {
        view.hintLoadingDialog();
    }

    /**
     * 第三方支付
     */
    @Override
    public void onPaySuccess() {
        view.dealPaySuccess();
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayFail() {
        view.dealPayFail();
    }


    @Override
    public void onThirdPaySuccess() {
        // Shares the success path with onPaySuccess.
        view.dealPaySuccess();
    }

    @Override
    public void onThirdPayFailed() {
        view.dealThirdPayFailed();
    }

    @Override
    public void onThirdPayUnknown(String tag) {
        // The tag is passed through unchanged.
        view.dealThirdPayKnown(tag);
    }

    public boolean getIsYinLianPay() {
        // Returns false when no proxy exists; otherwise the proxy decides.
        return thirdPayProxy != null && thirdPayProxy.isYinLianPay();
    }

    public void queryThirdPayResult(String string) {
        thirdPayProxy.queryThirdPayResult(string);
    }

}
