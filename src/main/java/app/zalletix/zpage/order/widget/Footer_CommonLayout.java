/*
 * Fills the bottom section of an order details screen from an OrderDetailsBeanRequest, or from an
 * OrderDetailsDepositBean that wraps one together with deposit info. It covers product price,
 * freight, discounts, payment, group-buy, address or pickup contact, memo and appointment time.
 * Callers pick a bind method: bindFootData runs commonData and then initNormalData, while
 * bindReachData runs commonData and then switches to the self-pickup rows. commonData resets and
 * refills the shared discount total and discount list that the discount dialog reads later, and
 * the deposit variant also fills the pre-sale timeline through initDepositView. A registered
 * OnFooterClickListener receives the expand and collapse taps for the item list.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.dialog.DiscountDialog;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.order.DepositInfoBean;
import app.zalletix.model.javabean.order.OrderDetailsDepositBean;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderItem;
import app.zalletix.zpage.groupbuy.dialog.GroupOrderInfoDialog;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.widget.extendtext.ETextView;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *   订单详情底部栏
 *    快递 /上门自提
 */

public class Footer_CommonLayout extends FrameLayout {

    @BindView(R.id.tv_realPay)
    TextView tvRealPay;
    @BindView(R.id.tv_confirm_order_activity_carriage)
    TextView tvCarriage;
    @BindView(R.id.tv_confirm_order_activity_heft)
    TextView mTvHeft;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_depositMoneyInfo)
    TextView tvDepositMoneyInfo;
    @BindView(R.id.tv_depositPayStatus)//标签
    TextView tvDepositPayStatus;
    @BindView(R.id.tv_deposit_value)//金额
    TextView tvDepositValue;
    @BindView(R.id.tv_deposit_pay_time)//时间
    TextView tvDepositPayTime;

    @BindView(R.id.layout_mack)
    LinearLayout layoutMack;
    @BindView(R.id.tv_mack)
    TextView tvMack;

    @BindView(R.id.ll_reach)
    LinearLayout ll_reach;
    @BindView(R.id.tv_pickupinfo)
    TextView tv_pickupinfo;
    @BindView(R.id.ll_receipt_info)
    LinearLayout ll_receipt_info;

    @BindView(R.id.ll_confirm_order_activity_discount)
    RelativeLayout mLinearLayoutDiscount;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    //备注
    @BindView(R.id.tv_memo_reach)
    ETextView tv_Memo_reach;
    @BindView(R.id.tv_memo)
    ETextView tvMemo;

    @BindView(R.id.rl_send_time)
    RelativeLayout rlSendTime;

    @BindView(R.id.ll_receiving_time)
    LinearLayout rlReceivingTime;

    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_receiving_time)
    TextView tvReceivingTime;
    @BindView(R.id.iv_final_line)
    ImageView ivFinalLine;
    @BindView(R.id.tv_finalPayStatus)
    TextView tvFinalPayStatus;
    @BindView(R.id.tv_finalPayValue)
    TextView tvFinalPayValue;
    @BindView(R.id.tv_final_pay_time)
    TextView tvFinalPayTime;
    @BindView(R.id.tv_consigneeName)
    TextView tvConsigneeName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    //消费者购物会的优惠金额提示
    @BindView(R.id.ll_confirm_order_activity_bj)
    LinearLayout mLlBj;
    //消费者购物会的优惠金额
    @BindView(R.id.tv_bj_save)
    TextView mTvBjSave;
    @BindView(R.id.ll_product_price)
    LinearLayout llProductPrice;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;

    @BindView(R.id.ll_overweight_freight)
    LinearLayout llOverweightFreight;//超重运费父布局
    @BindView(R.id.tv_deal_heft)
    TextView tvDealHeft;//超重运费
    @BindView(R.id.ll_base_freight)
    LinearLayout llBaseFreight;//基础运费布局
    @BindView(R.id.tv_deal_carriage)
    TextView tvDealCarriage;//基础运费
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;//预售布局
    @BindView(R.id.tvFinish)
    TextView tvFinish;//完成时间
    @BindView(R.id.iv_final_point)
    ImageView ivFinalPoint;

    @BindView(R.id.view_line)
    View view_line;

    //团信息
    @BindView(R.id.tv_extend)
    TextView tv_extend;
    @BindView(R.id.layout_group)
    LinearLayout layout_group;
    @BindView(R.id.iv_group1)
    ImageView iv_group1;
    @BindView(R.id.iv_group2)
    ImageView iv_group2;
    @BindView(R.id.tv_groupNo)
    TextView tv_groupNo;
    @BindView(R.id.tv_groupTime)
    TextView tv_groupTime;
    @BindView(R.id.ll_outofstock)
    LinearLayout ll_outofstock;
    /**
     * Built anew on each tap of the discount row inside commonData; the field only keeps the most
     * recent dialog.
     */
    private DiscountDialog mDiscountDialog;


    /**
     * Running total of discount-map prices and coupon amounts. Each commonData resets it to 0.0
     * before summing, so a total that stays zero hides the discount row.
     */
    private BigDecimal discountPrice = new BigDecimal("0.0");
    /**
     * Name and amount entries collected alongside discountPrice. Each commonData clears and
     * refills it; the discount dialog reads it on click, and the platinum savings lookup searches
     * it for the member discount label.
     */
    private List<DiscountResult> mDiscountResultList = new ArrayList<>();

    /**
     * 消费者中心用户信息
     */
    private LoginResult.CustomerInfoBean mCustomerInfo;
    /**
     * Assigned only by the Activity constructor; the two inflation constructors leave it null. The
     * copy handler, the discount dialog, the group dialog and initDepositView all read it, so
     * those paths need an instance built with the Activity constructor.
     */
    private Activity mActivity;
    /**
     * Expanded state of the item list toggle. It flips on each tap of tv_extend and is reported to
     * the listener before it flips.
     */
    private boolean isExtennd = false;
    /**
     * Receives expand and collapse taps; when none is set, tapping tv_extend changes nothing, not
     * even the toggle text.
     */
    private OnFooterClickListener mlistener;

    /**
     * Keeps the Activity for clipboard, dialogs and resources, then inflates and binds the views.
     */
    public Footer_CommonLayout(Activity context) {
        super(context);
        mActivity = context;
        init();
    }

    /**
     * Layout inflation constructor; mActivity stays unset on this path.
     */
    public Footer_CommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public Footer_CommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the footer layout into this view with attachToRoot true and binds the annotated
     * fields to it. It then parses the stored customer info JSON from Constants into
     * mCustomerInfo, whose vip type later chooses the free-shipping label and the platinum savings
     * banner. This runs once per construction, so the customer info is read only at that point.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_footer, this, true);
        ButterKnife.bind(this, view);
        mCustomerInfo = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
    }

    /**
     * 初始化基本数据
     *
     * @param orderDetails
     */
    public void initNormalData(OrderDetailsBeanRequest orderDetails) {
        // The address and its detail address string must be non-null here, because contains is
        // called on the detail address further down.
        OrderDetailsBeanRequest.Address bundleDataAddress = orderDetails.getAddress();
        // Consignee name and phone are joined by three spaces.
        tvConsigneeName.setText(bundleDataAddress.getConsigneeName() + "   " + bundleDataAddress.getConsigneePhone());
        // Province, city and district are appended with no separators, and each one only when it
        // is non-empty.
        StringBuilder buffer = new StringBuilder();
        if (!app.quanqiuwa.bussinessutils.utils.StringUtils.isEmpty(bundleDataAddress.getProvince())) {
            buffer.append(bundleDataAddress.getProvince());
        }
        if (!app.quanqiuwa.bussinessutils.utils.StringUtils.isEmpty(bundleDataAddress.getCity())) {
            buffer.append(bundleDataAddress.getCity());
        }
        if (!app.quanqiuwa.bussinessutils.utils.StringUtils.isEmpty(bundleDataAddress.getDistrict())) {
            buffer.append(bundleDataAddress.getDistrict());
        }
        // When the detail address holds commas, every piece except the last is appended with
        // nothing between them; for example "Road 5,Room 2,tag" yields "Road 5Room 2". Without a
        // comma the whole string is used.
        if (bundleDataAddress.getAddress().contains(",")) {
            String[] split = bundleDataAddress.getAddress().split(",");
            for (int i = 0; i < split.length; i++) {
                if (i < split.length - 1) {
                    buffer.append(split[i]);
                }
            }
        } else {
            buffer.append(bundleDataAddress.getAddress());
        }
        tvAddress.setText("地址: " + buffer.toString());

        //备注的处理
        dealMemo(tvMemo, orderDetails);

        // Freight rows are filled right away, while dealMemo has only registered a listener; the
        // memo text itself appears at the next pre-draw pass.
        showFreight(orderDetails);

        //有预约结束时间时才显示送达/收货时间
        if (orderDetails.getOrderSplits().get(0).getCityDeliveryInfo().getBespokeTimeTo() != null) {

            // The appointment block reads only the first split's city delivery info, so the split
            // list must be non-empty and that info non-null. The end time is split on spaces and
            // its second token is kept, so a value of a date followed by " 18:00" shows as the
            // start time, " - ", then "18:00".
            String[] split = orderDetails.getOrderSplits().get(0).getCityDeliveryInfo().getBespokeTimeTo().split(" ");
            // Order type 4 uses the send-time row. Every other type uses the receiving-time row,
            // whose text is set only when the delivery type is not "1"; otherwise that row keeps
            // whatever text it already held.
            if (orderDetails.getOrderType() == 4) {
                rlSendTime.setVisibility(View.VISIBLE);
                rlReceivingTime.setVisibility(GONE);
                tvSendTime.setText(orderDetails.getOrderSplits().get(0).getCityDeliveryInfo().getBespokeTimeFrom() + " - " + split[1]);
            } else {
                rlSendTime.setVisibility(GONE);
                rlReceivingTime.setVisibility(VISIBLE);
                if (!"1".equals(orderDetails.getDeliveryType())) {
                    tvReceivingTime.setText(orderDetails.getOrderSplits().get(0).getCityDeliveryInfo().getBespokeTimeFrom() + " - " + split[1]);
                }
            }
        }
    }


    /**
     * 绑定快递/上门自提的底部
     *
     * @param orderDetails
     */
    public void bindFootData(OrderDetailsBeanRequest orderDetails) {
        // Order matters: commonData fills totals, payment, discounts and group info first, then
        // initNormalData adds the address, memo, freight and appointment time.
        commonData(orderDetails);
        initNormalData(orderDetails);
    }

    /**
     * 预售类型底部
     *
     * @param bean
     */
    public void bindFootData(OrderDetailsDepositBean bean) {
        // Returns without touching any view when the wrapper or either of its two parts is
        // missing.
        if (null == bean || null == bean.getDetailsBean() || null == bean.getDepositInfoBean()) {
            return;
        }
        // The deposit variant of commonData also draws the pre-sale timeline before the shared
        // rows.
        commonData(bean);
        initNormalData(bean.getDetailsBean());
    }

    private void dealMemo(final ETextView textView, final OrderDetailsBeanRequest orderDetails) {
        // Memo setup waits for the first pre-draw pass, because ETextView needs the measured width
        // for its one-line collapse with expand and collapse suffixes. Gravity is set right away.
        textView.setGravity(Gravity.END);
        ViewTreeObserver vto1 = textView.getViewTreeObserver();
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the setup run once per dealMemo call;
                // returning true lets the pending draw go ahead.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = textView.getMeasuredWidth();
                // The width goes in before the original text is set, so the text can be measured
                // against it. An empty buyer remark is shown as a fixed placeholder.
                textView.initWidth(width);
                textView.setMaxLines(1);
                textView.setCloseInNewLine(true);
                textView.setOpenSuffixColor(getResources().getColor(R.color.color_orange));
                textView.setCloseSuffixColor(getResources().getColor(R.color.color_orange));
                //设置原始文字
                textView.setOriginalText(StringUtils.isEmpty(orderDetails.getBuyerRemark()) ? "无" : orderDetails.getBuyerRemark());
                return true;
            }
        });
    }


    private void showFreight(OrderDetailsBeanRequest orderDetails) {
        // Parses the order's otherFeeDetail JSON into a freight breakdown. Gson returns null for a
        // null or empty string, which leads to the final else branch showing a base freight of
        // ¥0.00.
        ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo deliveryFreightVo = new Gson().fromJson(orderDetails.getOtherFeeDetail(), ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo.class);
        if (deliveryFreightVo != null) {
            tvDealCarriage.setText("基础运费");
            // Default base freight amount. The freeReason switch below may overwrite it with
            // ¥0.00; any freeReason other than 1 or 2 keeps this amount.
            tvCarriage.setText(StringUtils.isEmpty(deliveryFreightVo.getBaseFee()) ? "¥0.00" : "¥" + deliveryFreightVo.getBaseFee());
            switch (deliveryFreightVo.getFreeReason()) {
                case 1: //普通会员 , 白金会员

                    // Member-free freight: the amount column shows zero, and the label explains
                    // which base freight was waived.
                    tvCarriage.setText("¥0.00");
                    // Vip type 2 picks the first label and any other value the second. Both labels
                    // are seven characters long, which keeps the strikethrough start at index 12
                    // in the right place for either one.
                    String vip;
                    //判断是白金会员 还是 普通会员
                    if (mCustomerInfo.getVipType().getVipType() == 2) {
                        vip = "白金会员免运费";
                    } else {
                        vip = "黑金会员免运费";
                    }
                    // With no base freight, or exactly "0.00", the plain label is kept and no
                    // spans are applied.
                    if (StringUtils.isEmpty(deliveryFreightVo.getBaseFreight()) || StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                        tvDealCarriage.setText("基础运费");
                    } else {
                        // The text is the four-character label, "(", the seven-character vip
                        // label, "¥" and the base freight, closed by ")". With base freight 8.00
                        // the length is 18: the strikethrough covers indices 12 to 16, that is
                        // "¥8.00", and leaves ")" unstruck. The 14dp span covers 0 to 15 and the
                        // 12dp span 4 to 17, so only the first four characters fall under the 14dp
                        // span alone.
                        String baseFree = "基础运费" + "(" + vip + "¥" + deliveryFreightVo.getBaseFreight() + ")";
                        SpannableString ds = new SpannableString(baseFree);
                        ds.setSpan(new StrikethroughSpan(), 12, ds.length() - 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ds.setSpan(new AbsoluteSizeSpan(14, true), 0, ds.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ds.setSpan(new AbsoluteSizeSpan(12, true), 4, ds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvDealCarriage.setText(ds);
                    }

                    break;
                case 2://单笔满额免基础运费

                    // Free base freight above an order amount. When both the threshold and the
                    // base freight are exactly "0.00", only the plain label shows; otherwise the
                    // label names the threshold and strikes through the base freight. Both paths
                    // show ¥0.00 as the amount.
                    if (StringUtils.isEquals(deliveryFreightVo.getDeliveryFreeAmount(), "0.00") && StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                        String baseFree = "基础运费";
                        tvDealCarriage.setText(baseFree);
                        tvCarriage.setText(("¥0.00"));
                    } else {
                        String baseFree = "基础运费" + "(" + "满" + deliveryFreightVo.getDeliveryFreeAmount() + "元免运费" + deliveryFreightVo.getBaseFreight() + ")";
                        SpannableString ds = new SpannableString(baseFree);
                        // The strikethrough covers the four characters before the closing
                        // parenthesis; with base freight 8.00 those are "8.00". The size spans
                        // follow the same 0 to length-2 and 4 to end pattern as case 1.
                        ds.setSpan(new StrikethroughSpan(), ds.length() - 5, ds.length() - 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        ds.setSpan(new AbsoluteSizeSpan(14, true), 0, ds.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ds.setSpan(new AbsoluteSizeSpan(12, true), 4, ds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvDealCarriage.setText(ds);
                        tvCarriage.setText(("¥0.00"));
                    }
                    break;
            }
            //判断是否超重
            switch (deliveryFreightVo.getOverweightFreeReason()) {
                // Overweight reason 0 hides the row when the overweight is empty or the overweight
                // fee parses to 0; otherwise it shows the total weight and the excess. When the
                // overweight is non-empty, the overweight fee must be a parseable number, since
                // Float.valueOf is called on it.
                case 0: //不超重
                    if (StringUtils.isEmpty(deliveryFreightVo.getOverweight()) || Float.valueOf(deliveryFreightVo.getOverweightFee()) == 0) {
                        llOverweightFreight.setVisibility(View.GONE);
                    } else{
                        llOverweightFreight.setVisibility(View.VISIBLE);
                        // Total weight is divided by 1000 and rounded up to one decimal place,
                        // then the base weight is subtracted. For example 2350 with base weight
                        // "2" gives "2.4kg" total and "0.4kg" excess. The division is done twice
                        // with the same rounding, so both figures agree.
                        String str ="超重运费" +"(订单总重"+new BigDecimal(orderDetails.getItemTotalWeight()).divide(new BigDecimal(1000),1,BigDecimal.ROUND_UP)+"kg，共超重"+new BigDecimal(orderDetails.getItemTotalWeight()).divide(new BigDecimal(1000),1,BigDecimal.ROUND_UP).subtract(new BigDecimal(deliveryFreightVo.getBaseWeight()))+"kg)" ;

                        tvDealHeft.setText(dealTextView(str));
                        // The amount column shows the overweight fee as it came, prefixed with ¥.
                        mTvHeft.setText(("¥" + deliveryFreightVo.getOverweightFee()));

                    }
                    break;
                case 1://白金会员受益
                    // Reason 1 always shows the row, with the overweight and the waived saving fee
                    // in the label.
                    llOverweightFreight.setVisibility(View.VISIBLE);
                    // The strikethrough runs from length-6 to length-1, the five characters before
                    // the closing parenthesis; with saving fee 5.00 those are "¥5.00".
                    String str = "超重运费(共超重"+deliveryFreightVo.getOverweight()+"kg，白金会员免超重运费¥" + deliveryFreightVo.getOverweightSavingFee() + ")";
                    SpannableString ds = new SpannableString(str);
                    ds.setSpan(new StrikethroughSpan(), ds.length() - 6, ds.length() - 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ds.setSpan(new AbsoluteSizeSpan(14, true), 0, ds.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ds.setSpan(new AbsoluteSizeSpan(12, true), 4, ds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDealHeft.setText(ds);
                    // The amount column still shows overweightFee, which is separate from the
                    // struck saving fee in the label.
                    mTvHeft.setText(("¥" + deliveryFreightVo.getOverweightFee()));
                    break;
                case 2:
                    // Reason 2 hides the row; any reason not handled here leaves the row's
                    // visibility as it was before.
                    llOverweightFreight.setVisibility(View.GONE);
                    break;
            }
        } else {
            // No fee detail: show a zero base freight and leave the overweight row untouched.
            tvDealCarriage.setText("基础运费");
            tvCarriage.setText(("¥0.00"));
        }
    }

    //超重运费文字的字号处理
    private SpannableString dealTextView(String str) {
        // Same size pattern as the freight labels: 14dp over 0 to length-2 and 12dp over 4 to the
        // end, with the two overlapping from index 4.
        SpannableString sl = new SpannableString(str);
        sl.setSpan(new AbsoluteSizeSpan(14, true), 0, sl.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sl.setSpan(new AbsoluteSizeSpan(12, true), 4, sl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sl;
    }

    /**
     * 隐藏缺货布局
     */
    public void hideOutOfStock() {
        ll_outofstock.setVisibility(GONE);
    }

    /**
     * 绑定上门自提的
     */
    public void bindReachData(OrderDetailsBeanRequest orderDetails) {
        // Runs commonData first, then swaps the receipt block for the pickup block and hides both
        // freight rows, because pickup has no delivery charge.
        commonData(orderDetails);

        ll_receipt_info.setVisibility(GONE);
        ll_reach.setVisibility(VISIBLE);
        llBaseFreight.setVisibility(View.GONE);
        llOverweightFreight.setVisibility(View.GONE);

        // The pickup contact is name and phone from the first split's self pickup info, joined by
        // one space; the first split must exist and carry that info.
        tv_pickupinfo.setText(orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getCustomerName() + " " + orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getCustomerPhone());




        // The carriage amount is set to zero even though its row is hidden above.
        tvCarriage.setText("¥0.00");
        //备注
        dealMemo(tv_Memo_reach, orderDetails);
    }


    /** 绑定自提 的
     * @param orderDetailsDepositBean
     */
    public void bindReachData(OrderDetailsDepositBean orderDetailsDepositBean) {
        // commonData runs only when the wrapper and its details exist, and the deposit commonData
        // also returns early when the deposit info is missing. The pickup rows below are set
        // regardless of that check and read the details directly.
        if (null != orderDetailsDepositBean && null != orderDetailsDepositBean.getDetailsBean()){
            commonData(orderDetailsDepositBean);
        }
        ll_receipt_info.setVisibility(GONE);
        ll_reach.setVisibility(VISIBLE);
        llBaseFreight.setVisibility(View.GONE);
        llOverweightFreight.setVisibility(View.GONE);

        // Same pickup contact format as the plain variant: name, one space, phone.
        tv_pickupinfo.setText(orderDetailsDepositBean.getDetailsBean().getOrderSplits().get(0).getSelfPickUpInfo().getCustomerName() + " " + orderDetailsDepositBean.getDetailsBean().getOrderSplits().get(0).getSelfPickUpInfo().getCustomerPhone());
        tvCarriage.setText("¥0.00");
        //备注
        dealMemo(tv_Memo_reach, orderDetailsDepositBean.getDetailsBean());
    }

    public void setOnFooterClickListener(OnFooterClickListener listener){
        // Replaces any earlier listener; passing null disables the item list toggle.
        this.mlistener = listener;
    }

    /**
     * 上面4个布局共同数据绑定
     *
     * @param orderDetails
     */
    public void commonData(OrderDetailsBeanRequest orderDetails) {
        // Clears the shared discount state first, so repeated binds do not add to earlier totals
        // or entries.
        mDiscountResultList.clear();
        discountPrice = new BigDecimal("0.0");
        float itemPrice;
        float productPrice = 0;
        // Product price is the sum of price times count over all items, with both parsed as float
        // from strings; the item list must be non-null and every price and count parseable. For
        // example price "9.90" and count "3" give a float near 29.7, which setScale(2, HALF_UP)
        // and %.2f render as "¥29.70".
        for (OrderItem item : orderDetails.getOrderItems()) {
            itemPrice = Float.parseFloat(item.getPrice()) * Float.parseFloat(item.getCount());
            productPrice +=itemPrice;
        }
        BigDecimal b = new BigDecimal(productPrice);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvProductPrice.setText("¥" + String.format("%.2f", f1));


        // More than three items shows a toggle that names the hidden count; five items, for
        // example, report 2 more. The click handler is replaced on each bind and captures this
        // orderDetails.
        if (orderDetails.getOrderItems().size() > 3){
            tv_extend.setVisibility(VISIBLE);
            tv_extend.setText("还有"+(orderDetails.getOrderItems().size()-3)+"种商品");
            // Each tap reports the state before it flips. The first tap passes false and switches
            // to the collapse text with an up arrow; the next passes true and restores the count
            // text with a down arrow. setBounds uses the drawable's minimum size, because
            // setCompoundDrawables draws with the bounds already set.
            tv_extend.setOnClickListener(v -> {

                if (null != mlistener){
                    if (!isExtennd){
                        mlistener.onExtendClick(isExtennd);
                        isExtennd = true;
                        tv_extend.setText("收起列表");
                        Drawable drawable= getResources().getDrawable(R.drawable.arrow_up_main);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_extend.setCompoundDrawables(null, null, drawable, null);
                    }else {
                        mlistener.onExtendClick(isExtennd);
                        isExtennd = false;
                        tv_extend.setText("还有"+(orderDetails.getOrderItems().size()-3)+"种商品");
                        Drawable drawable= getResources().getDrawable(R.drawable.arrow_down_main);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_extend.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }else {
            tv_extend.setVisibility(GONE);
        }

        // Copies the order number to the clipboard and shows a centred toast. It reads mActivity,
        // so this view must have been built with the Activity constructor.
        tvCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(orderDetails.getOrderNo());
            FToastUtils.init().setGrivity(Gravity.CENTER);
            FToastUtils.init().show("复制成功!");
        });

        // The pay time row shows only when the pay time is non-empty.
        if (StringUtils.isEmpty(orderDetails.getPayTime()))
            tvPayTime.setVisibility(GONE);
        else {
            tvPayTime.setVisibility(VISIBLE);
            tvPayTime.setText("支付时间：" + orderDetails.getPayTime());
        }

        // Joins all pay type names with "+", so two entries A and B give "A+B". With no entries
        // payType stays null and the row hides.
        String payType = null;
        if (orderDetails.getOrderPayInfos() != null && orderDetails.getOrderPayInfos().size() > 0) {
            for (OrderDetailsBeanRequest.OrderPayInfosBean payinfoBean : orderDetails.getOrderPayInfos()) {
                if (payType == null)
                    payType = payinfoBean.getPayTypeName();
                else
                    payType = payType + "+" + payinfoBean.getPayTypeName();
            }
        }

        if (!TextUtils.isEmpty(payType)) {
            tvPayType.setVisibility(VISIBLE);
            tvPayType.setText("支付方式：" + payType);
        } else
            tvPayType.setVisibility(GONE);

        // The real pay amount is the order fee string as it came, shown without reformatting.
        tvRealPay.setText("实付金额: ￥" + orderDetails.getOrderFee());

        tvOrderNo.setText("订单编号：" + orderDetails.getOrderNo());

        tvCreateTime.setText("下单时间：" + orderDetails.getCreateTime());


        // The comments row shows only when the comments are non-empty.
        if (StringUtils.isEmpty(orderDetails.getComments())) {
            layoutMack.setVisibility(GONE);
        } else {
            layoutMack.setVisibility(VISIBLE);
            tvMack.setText(orderDetails.getComments());
        }

        // Both discount sources add to discountPrice and mDiscountResultList: discount map entries
        // under their own names, used coupons under a fixed coupon label. Each amount goes through
        // new BigDecimal, so it must be a numeric string. Sums keep the widest scale; for example
        // "0.0" + "5.00" + "3" gives 8.00.
        List<OrderDetailsBeanRequest.DiscountMapBean> discountMap = orderDetails.getDiscountMap();
        List<OrderDetailsBeanRequest.UsedCouponsBean> usedCoupons = orderDetails.getUsedCoupons();
        if (!ListUtils.isEmpty(discountMap)) {
            for (int i = 0; i < discountMap.size(); i++) {
                discountPrice = discountPrice.add(new BigDecimal(discountMap.get(i).getDiscountPrice()));
                mDiscountResultList.add(new DiscountResult(discountMap.get(i).getDiscountName(), discountMap.get(i).getDiscountPrice()));
            }
        }

        if (!ListUtils.isEmpty(usedCoupons)) {
            for (int i = 0; i < usedCoupons.size(); i++) {
                discountPrice = discountPrice.add(new BigDecimal(usedCoupons.get(i).getDiscountMoney()));
                mDiscountResultList.add(new DiscountResult("优惠券", usedCoupons.get(i).getDiscountMoney()));
            }
        }
        //判断是否显示"优惠的"
        if (StringUtils.isEmpty(discountPrice.toString()) ||Float.parseFloat(discountPrice.toString())==0 ) {
            // BigDecimal.toString is never empty, so the float comparison decides: a total of
            // zero, such as 0.0 or 0.00, hides the row, and anything else shows ¥ plus the summed
            // value.
            mLinearLayoutDiscount.setVisibility(View.GONE);
        } else {
            mLinearLayoutDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(StringUtils.isEmpty(discountPrice.toString()) ? "¥0.0" : "¥" + discountPrice.toString());
        }

        // The dialog is created on every tap and given the shared list, so it shows the entries
        // from the most recent commonData call.
        mLinearLayoutDiscount.setOnClickListener(view -> {
            mDiscountDialog = new DiscountDialog(mActivity);
            mDiscountDialog.setData(mDiscountResultList);
            if (!mDiscountDialog.isShowing())
                mDiscountDialog.showAtLocation(mLinearLayoutDiscount, Gravity.BOTTOM, 0, 0);

        });

        //判断是否是白金会员是的话就显示白金会员的优惠
        if (mCustomerInfo.getVipType().getVipType() == 2) {
            // Vip type 2 only: searches for the entry named with the member discount label, and if
            // several match, the last one's price wins. A match shows the savings banner with that
            // price; no match hides it.
            String vip = "";
            for (int i = 0; i < mDiscountResultList.size(); i++) {
                if (StringUtils.isEquals("会员优惠", mDiscountResultList.get(i).getName())) {
                    vip = mDiscountResultList.get(i).getPrice();
                }
            }
            if (StringUtils.isEmpty(vip)) {
                mLlBj.setVisibility(View.GONE);
            } else {
                mLlBj.setVisibility(View.VISIBLE);
                mTvBjSave.setText("尊敬的白金会员,本单为您节省 " + vip + "元");
            }
        } else {
            mLlBj.setVisibility(View.GONE);
        }

        //团信息
        if(orderDetails.getOrderType() == 8 ){
            // Order type 8 carries group info, which must be non-null here. The first one or two
            // members' avatars load into the two image views; the second view is shown only with
            // two or more members, and layout_group hides when the list is null or empty.
            if(orderDetails.getGroupInfo().getProcessGroupDetailVoList() != null && orderDetails.getGroupInfo().getProcessGroupDetailVoList().size() > 0){

                layout_group.setVisibility(VISIBLE);

                GlideNUtils.loadIcon(iv_group1,orderDetails.getGroupInfo().getProcessGroupDetailVoList().get(0).getCustomerLogo());
                if(orderDetails.getGroupInfo().getProcessGroupDetailVoList().size()>1){
                    iv_group2.setVisibility(VISIBLE);
                    GlideNUtils.loadIcon(iv_group2,orderDetails.getGroupInfo().getProcessGroupDetailVoList().get(1).getCustomerLogo());
                }

            }else {

                layout_group.setVisibility(GONE);

            }

            // The group number is always shown for order type 8.
            tv_groupNo.setVisibility(VISIBLE);
            tv_groupNo.setText("团编号: "+orderDetails.getGroupInfo().getGroupOrderNo());

            // The success time shows only when the order status is neither 1 nor 2 and the time is
            // non-empty.
            if(orderDetails.getOrderStatus() != 1 && orderDetails.getOrderStatus() != 2 && !TextUtils.isEmpty(orderDetails.getGroupInfo().getSuccessTime())){
                tv_groupTime.setVisibility(VISIBLE);
                tv_groupTime.setText("成团时间: "+orderDetails.getGroupInfo().getSuccessTime());
            }

        }



        //订单完成时间
        tvFinish.setVisibility(orderDetails.getOrderStatus()==6?VISIBLE:GONE);
        // The finish time shows only for status 6 with a non-null finish time on the first split.
        // The catch hides the row on any exception thrown while reading the splits. If the split
        // list is empty or its first entry is null, the row stays visible with its earlier text.
        try {
            if (orderDetails.getOrderStatus() == 6) {
                List<OrderDetailsBeanRequest.OrderSplit> orderSplits = orderDetails.getOrderSplits();
                if (!ListUtils.isEmpty(orderSplits)) {
                    OrderDetailsBeanRequest.OrderSplit orderSplit = orderSplits.get(0);
                    if (orderSplit != null) {
                        if (orderSplit.getFinishTime() != null) {
                            tvFinish.setText("完成时间:" + orderSplit.getFinishTime());
                        } else {
                            tvFinish.setVisibility(GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvFinish.setVisibility(GONE);
        }


        // Shows the group dialog through the support fragment manager of whichever of the three
        // order detail activities mActivity is; for any other host nothing is shown. The listener
        // is set whether or not the order is a group order.
        layout_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GroupOrderInfoDialog dialog = GroupOrderInfoDialog.newInstance();
                dialog.bindData(orderDetails.getGroupInfo());
                if (mActivity instanceof OrderDetailsExpressActivity) {
                    OrderDetailsExpressActivity detailsExpressActivity = (OrderDetailsExpressActivity) mActivity;
                    dialog.show(detailsExpressActivity.getSupportFragmentManager(), null);
                }
                if (mActivity instanceof OrderDetailsStoreDeliveryActivity) {
                    OrderDetailsStoreDeliveryActivity detailsExpressActivity = (OrderDetailsStoreDeliveryActivity) mActivity;
                    dialog.show(detailsExpressActivity.getSupportFragmentManager(), null);
                }

                if (mActivity instanceof OrderDetailsReachActivity) {
                    OrderDetailsReachActivity detailsExpressActivity = (OrderDetailsReachActivity) mActivity;
                    dialog.show(detailsExpressActivity.getSupportFragmentManager(), null);
                }

            }
        });


        // Order type 7 hides product price, both freight rows, the discount row, the real pay
        // amount and the divider. This is the last step here, so it overrides the visibility set
        // earlier in this method.
        if((orderDetails.getOrderType() == 7)){
            llProductPrice.setVisibility(View.GONE);
            llBaseFreight.setVisibility(View.GONE);
            llOverweightFreight.setVisibility(GONE);
            mLinearLayoutDiscount.setVisibility(View.GONE);
            tvRealPay.setVisibility(GONE);
            view_line.setVisibility(GONE);

        }


    }

    /**
     * 设置预售模块数据
     *
     * @param depositInfoBean
     */
    private void initDepositView(DepositInfoBean depositInfoBean) {
        // Shows the pre-sale block and fills it from the deposit info; colours and drawables come
        // through mActivity.
        llDeposit.setVisibility(VISIBLE);


        // isFinalPayOpen is the result of DateUtils.isDateOneBigger on the current time from
        // TimeCenter, formatted by DateUtils, and the final payment start time; it selects the
        // started or not-started branch below.
        boolean isFinalPayOpen = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), depositInfoBean.getFinalPayStartTime());
        String retouch;
        // Summary line: pre-sale price, the reduction after the deposit, and the final amount
        // marked as paid or due according to isFinalPay.
        if (depositInfoBean.isFinalPay()) {
            retouch = "已付";
        } else {
            retouch = "需付";
        }
        tvDepositMoneyInfo.setText("预售价¥" + depositInfoBean.getPreSale() + "，付定金后再减¥" + depositInfoBean.getReduceMoney() + "，尾款" + retouch + "¥" + depositInfoBean.getFinalMoney());
        // The deposit status text and amount come straight from isDepositPay and the deposit
        // money.
        tvDepositPayStatus.setText(!depositInfoBean.isDepositPay() ? "定金（等待买家付款）" : "定金（已付款）");
        tvDepositValue.setText("¥" + depositInfoBean.getDepositMoney());

        // 尾款金额
        tvFinalPayValue.setText("¥" + depositInfoBean.getFinalMoney());
        // Started: the dot, line, status text and both colours follow isFinalPay. Not started:
        // both payment time rows hide and every element takes the unselected look; commonData runs
        // after this and can show the deposit pay time row again when the deposit is paid.
        if (isFinalPayOpen) {
            //尾款已开始,圆点和线的颜色按是否已付尾款切换
            ivFinalPoint.setBackground(depositInfoBean.isFinalPay() ? mActivity.getResources().getDrawable(R.drawable.bg_ovel_select) : mActivity.getResources().getDrawable(R.drawable.bg_ovel_unselect));
            ivFinalLine.setBackground(depositInfoBean.isFinalPay() ? mActivity.getResources().getDrawable(R.drawable.bg_final_pay_line_select) : mActivity.getResources().getDrawable(R.drawable.bg_final_pay_line_unselect));
            tvFinalPayStatus.setText(depositInfoBean.isFinalPay() ? "尾款（已付款）" : "尾款（待付款）");
            tvFinalPayStatus.setTextColor(depositInfoBean.isFinalPay() ? mActivity.getResources().getColor(R.color.color_ff5400) : mActivity.getResources().getColor(R.color.color_support));
            tvFinalPayValue.setTextColor(depositInfoBean.isFinalPay() ? mActivity.getResources().getColor(R.color.color_ff5400) : mActivity.getResources().getColor(R.color.color_support));
        } else {
            //没开始
            tvFinalPayTime.setVisibility(GONE);
            tvDepositPayTime.setVisibility(GONE);
            ivFinalPoint.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_ovel_unselect));
            ivFinalLine.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_final_pay_line_unselect));
            tvFinalPayStatus.setText("尾款（未开始）");
            tvFinalPayStatus.setTextColor(mActivity.getResources().getColor(R.color.color_support));
            tvFinalPayValue.setTextColor(mActivity.getResources().getColor(R.color.color_support));

        }

    }


    /**
     * 方法描述：预售 详情 类型的
     *
     * @param bean
     */
    public void commonData(OrderDetailsDepositBean bean) {
        // Returns silently when any part is missing, leaving content from earlier binds in place.
        if (null == bean) {
            return;
        }
        if (null == bean.getDetailsBean() || null == bean.getDepositInfoBean()) {
            return;
        }
        OrderDetailsBeanRequest orderDetails = bean.getDetailsBean();
        DepositInfoBean depositInfoBean = bean.getDepositInfoBean();
        // Resets the shared discount state before the deposit timeline and the summation below.
        mDiscountResultList.clear();
        discountPrice = new BigDecimal("0.0");
        //预售
        initDepositView(bean.getDepositInfoBean());

        // The deposit pay time shows when the deposit is paid. The final pay time, taken from the
        // order's pay time, shows only when the final payment is also made and that time is
        // non-empty.
        if (depositInfoBean.isDepositPay()) {
            tvDepositPayTime.setVisibility(VISIBLE);
            tvDepositPayTime.setText("定金支付时间：" + depositInfoBean.getDepositPayTime());
            if (depositInfoBean.isFinalPay()) {
                if (!StringUtils.isEmpty(orderDetails.getPayTime())) {
                    tvFinalPayTime.setVisibility(VISIBLE);
                    tvFinalPayTime.setText("尾款支付时间：" + orderDetails.getPayTime());
                }
            }
        }
        // From here the steps mirror the plain commonData with two differences: the general pay
        // time row is always hidden, and the real pay label uses a different colon and currency
        // sign spacing.
        float itemPrice;
        float productPrice = 0;
        for (OrderItem item : orderDetails.getOrderItems()) {
            itemPrice = Float.parseFloat(item.getPrice()) * Float.parseFloat(item.getCount());
            productPrice +=itemPrice;
        }
        BigDecimal b = new BigDecimal(productPrice);
        double f1 =b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvProductPrice.setText("¥" + String.format("%.2f",f1));
        if (orderDetails.getOrderItems().size() > 3){
            tv_extend.setVisibility(VISIBLE);
            tv_extend.setText("还有"+(orderDetails.getOrderItems().size()-3)+"种商品");
            tv_extend.setOnClickListener(v -> {

                if (null != mlistener){
                    if (!isExtennd){
                        mlistener.onExtendClick(isExtennd);
                        isExtennd = true;
                        tv_extend.setText("收起列表");
                        Drawable drawable= getResources().getDrawable(R.drawable.arrow_up_main);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_extend.setCompoundDrawables(null, null, drawable, null);
                    }else {
                        mlistener.onExtendClick(isExtennd);
                        isExtennd = false;
                        tv_extend.setText("还有"+(orderDetails.getOrderItems().size()-3)+"种商品");
                        Drawable drawable= getResources().getDrawable(R.drawable.arrow_down_main);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_extend.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }else {
            tv_extend.setVisibility(GONE);
        }

        tvCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(orderDetails.getOrderNo());
            FToastUtils.init().setGrivity(Gravity.CENTER);
            FToastUtils.init().show("复制成功!");
        });
        // Deposit orders hide the general pay time row; their pay times appear in the deposit
        // timeline above instead.
        tvPayTime.setVisibility(GONE);

        String payType = null;
        if (orderDetails.getOrderPayInfos() != null && orderDetails.getOrderPayInfos().size() > 0) {
            for (OrderDetailsBeanRequest.OrderPayInfosBean payinfoBean : orderDetails.getOrderPayInfos()) {
                if (payType == null)
                    payType = payinfoBean.getPayTypeName();
                else
                    payType = payType + "+" + payinfoBean.getPayTypeName();
            }
        }

        if (!TextUtils.isEmpty(payType)) {
            tvPayType.setVisibility(VISIBLE);
            tvPayType.setText("支付方式：" + payType);
        } else
            tvPayType.setVisibility(GONE);

        tvRealPay.setText("实付金额：¥ " + orderDetails.getOrderFee());

        tvOrderNo.setText("订单编号：" + orderDetails.getOrderNo());

        tvCreateTime.setText("下单时间：" + orderDetails.getCreateTime());


        if (StringUtils.isEmpty(orderDetails.getComments())) {
            layoutMack.setVisibility(GONE);
        } else {
            layoutMack.setVisibility(VISIBLE);
            tvMack.setText(orderDetails.getComments());
        }

        // Same summation as the plain variant; discountPrice and the list were reset at the top of
        // this method.
        List<OrderDetailsBeanRequest.DiscountMapBean> discountMap = orderDetails.getDiscountMap();
        List<OrderDetailsBeanRequest.UsedCouponsBean> usedCoupons = orderDetails.getUsedCoupons();
        if (!ListUtils.isEmpty(discountMap)) {
            for (int i = 0; i < discountMap.size(); i++) {
                discountPrice = discountPrice.add(new BigDecimal(discountMap.get(i).getDiscountPrice()));
                mDiscountResultList.add(new DiscountResult(discountMap.get(i).getDiscountName(), discountMap.get(i).getDiscountPrice()));
            }
        }


        if (!ListUtils.isEmpty(usedCoupons)) {
            for (int i = 0; i < usedCoupons.size(); i++) {
                discountPrice = discountPrice.add(new BigDecimal(usedCoupons.get(i).getDiscountMoney()));
                mDiscountResultList.add(new DiscountResult("优惠券", usedCoupons.get(i).getDiscountMoney()));
            }
        }


        //判断是否显示"优惠的"
        if (StringUtils.isEmpty(discountPrice.toString()) || (Float.parseFloat(discountPrice.toString())==0)) {
            // A zero total hides the discount row, the same rule as the plain variant.
            mLinearLayoutDiscount.setVisibility(View.GONE);
        } else {
            mLinearLayoutDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(StringUtils.isEmpty(discountPrice.toString()) ? "¥0.0" : "¥" + discountPrice.toString());
        }

        mLinearLayoutDiscount.setOnClickListener(view -> {
            mDiscountDialog = new DiscountDialog(mActivity);
            mDiscountDialog.setData(mDiscountResultList);
            if (!mDiscountDialog.isShowing())
                mDiscountDialog.showAtLocation(mLinearLayoutDiscount, Gravity.BOTTOM, 0, 0);

        });

        //判断是否是白金会员是的话就显示白金会员的优惠
        if (mCustomerInfo.getVipType().getVipType() == 2) {

            // Platinum savings lookup with the same rules as the plain variant: the last matching
            // entry wins, and no match hides the banner.
            String vip = "";
            for (int i = 0; i < mDiscountResultList.size(); i++) {
                if (StringUtils.isEquals("会员优惠", mDiscountResultList.get(i).getName())) {
                    vip = mDiscountResultList.get(i).getPrice();
                }
            }

            if (StringUtils.isEmpty(vip)) {
                mLlBj.setVisibility(View.GONE);
            } else {
                mLlBj.setVisibility(View.VISIBLE);
                mTvBjSave.setText("尊敬的白金会员,本单为您节省 " + vip + "元");
            }
        } else {
            mLlBj.setVisibility(View.GONE);
        }


        //团信息
        if(orderDetails.getOrderType() == 8 ){
            // Group info handling for order type 8, with the same one-or-two avatar rule as the
            // plain variant.
            if(orderDetails.getGroupInfo().getProcessGroupDetailVoList() != null && orderDetails.getGroupInfo().getProcessGroupDetailVoList().size() > 0){

                layout_group.setVisibility(VISIBLE);

                GlideNUtils.loadIcon(iv_group1,orderDetails.getGroupInfo().getProcessGroupDetailVoList().get(0).getCustomerLogo());
                if(orderDetails.getGroupInfo().getProcessGroupDetailVoList().size()>1){
                    iv_group2.setVisibility(VISIBLE);
                    GlideNUtils.loadIcon(iv_group2,orderDetails.getGroupInfo().getProcessGroupDetailVoList().get(1).getCustomerLogo());
                }

            }else {

                layout_group.setVisibility(GONE);

            }

            tv_groupNo.setVisibility(VISIBLE);
            tv_groupNo.setText("团编号: "+orderDetails.getGroupInfo().getGroupOrderNo());

            if(orderDetails.getOrderStatus() != 1 && orderDetails.getOrderStatus() != 2 && !TextUtils.isEmpty(orderDetails.getGroupInfo().getSuccessTime())){
                tv_groupTime.setVisibility(VISIBLE);
                tv_groupTime.setText("成团时间: "+orderDetails.getGroupInfo().getSuccessTime());
            }

        }



        //订单完成时间
        tvFinish.setVisibility(orderDetails.getOrderStatus()==6?VISIBLE:GONE);
        // Same finish-time handling as the plain variant: status 6 only, hidden on a missing time
        // or an exception.
        try {
            if (orderDetails.getOrderStatus() == 6) {
                List<OrderDetailsBeanRequest.OrderSplit> orderSplits = orderDetails.getOrderSplits();
                if (!ListUtils.isEmpty(orderSplits)) {
                    OrderDetailsBeanRequest.OrderSplit orderSplit = orderSplits.get(0);
                    if (orderSplit != null) {
                        if (orderSplit.getFinishTime() != null) {
                            tvFinish.setText("完成时间:" + orderSplit.getFinishTime());
                        } else {
                            tvFinish.setVisibility(GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvFinish.setVisibility(GONE);
        }


        // Same group dialog routing as the plain variant, through whichever of the three order
        // detail activities hosts this view.
        layout_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                GroupOrderInfoDialog dialog = GroupOrderInfoDialog.newInstance();
                dialog.bindData(orderDetails.getGroupInfo());
                if (mActivity instanceof OrderDetailsExpressActivity) {
                    OrderDetailsExpressActivity detailsExpressActivity = (OrderDetailsExpressActivity) mActivity;
                    dialog.show(detailsExpressActivity.getSupportFragmentManager(), null);
                }
                if (mActivity instanceof OrderDetailsStoreDeliveryActivity) {
                    OrderDetailsStoreDeliveryActivity detailsExpressActivity = (OrderDetailsStoreDeliveryActivity) mActivity;
                    dialog.show(detailsExpressActivity.getSupportFragmentManager(), null);
                }

                if (mActivity instanceof OrderDetailsReachActivity) {
                    OrderDetailsReachActivity detailsExpressActivity = (OrderDetailsReachActivity) mActivity;
                    dialog.show(detailsExpressActivity.getSupportFragmentManager(), null);
                }

            }
        });



        // Order type 7 hiding runs last, overriding visibility set earlier in this method.
        if((orderDetails.getOrderType() == 7)){
            llProductPrice.setVisibility(View.GONE);
            llBaseFreight.setVisibility(View.GONE);
            llOverweightFreight.setVisibility(GONE);
            mLinearLayoutDiscount.setVisibility(View.GONE);
            tvRealPay.setVisibility(GONE);
            view_line.setVisibility(GONE);
        }


    }


    /**
     * Callback for the item list toggle; isExtenend is the state before the tap, false when the
     * list is about to expand.
     */
    public interface OnFooterClickListener{
        void onExtendClick(boolean isExtenend);
    }



}
