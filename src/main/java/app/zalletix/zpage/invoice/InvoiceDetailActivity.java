/*
 * Shows the details of one invoice, identified by the order number passed in the starting Intent.
 * initView creates the popup and presenter and asks the presenter for the details. The onSuccess
 * callback fills the views and records the order's delivery type. Tapping the amount row opens a
 * bottom popup. Tapping the order row opens one of three order detail screens, chosen by that
 * delivery type.
 */
package app.zalletix.zpage.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.InvoiceDetailsPop;
import app.zalletix.entity.resulte.InvoiceDetailsResult;
import app.zalletix.zpage.commission.util.MoneyUtil;
import app.zalletix.zpage.invoice.contact.InvoiceDetailsContact;
import app.zalletix.zpage.invoice.prensenter.InvoiceDetailsPresenter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class InvoiceDetailActivity extends BaseActivity implements InvoiceDetailsContact.View {

    /**
     * Extra key written by start() and read back in initView.
     */
    public static String ORDER_NO = "orderNo";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvHead)
    TextView tvHead;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.root)
    NestedScrollView root;
    @BindView(R.id.llApply)
    LinearLayout llApply;

    private InvoiceDetailsPop invoiceDetailsPop;
    private InvoiceDetailsPresenter presenter;
    private String orderNo;
    /**
     * -11 marks "details not loaded yet"; until onSuccess replaces it, taps on the order row do
     * nothing.
     */
    private int deliveryType = -11;

    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, InvoiceDetailActivity.class);
        starter.putExtra(ORDER_NO, orderNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_invoice_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        tv_title.setText("发票详情");

        // The null checks let initView reuse an existing popup and presenter instead of creating
        // new ones.
        if (invoiceDetailsPop == null)
            invoiceDetailsPop = new InvoiceDetailsPop(this);

        if (presenter == null)
            presenter = new InvoiceDetailsPresenter(this);

        // Null if the Intent lacks the extra; it is still passed to the presenter unchanged.
        orderNo = getIntent().getStringExtra(ORDER_NO);

        presenter.getDetails(orderNo);
    }

    @OnClick({R.id.llMoney, R.id.llOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMoney:
                // Shown only when not already visible, so repeated taps do not stack popups.
                if (!invoiceDetailsPop.isShowing())
                    invoiceDetailsPop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.llOrder:
                // For example, deliveryType 2 opens the store delivery screen; any value other
                // than 1, 2 or 3 falls to default and nothing opens.
                if (deliveryType != -11) {
                    Intent intent = new Intent();
                    switch (deliveryType) {
                        case 1:
                            intent.setClass(this, OrderDetailsExpressActivity.class);
                            // Uses the literal "orderNo" key, which equals the current ORDER_NO
                            // value but does not follow it if that field changes.
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent,false);
                            break;
                        case 2:
                            intent.setClass(this, OrderDetailsStoreDeliveryActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent,false);
                            break;
                        case 3:
                            intent.setClass(this, OrderDetailsReachActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent,false);
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(InvoiceDetailsResult result) {
        // A null result leaves every view as it was.
        if (result != null) {
            deliveryType = result.getDeliveryType();
            tvMail.setText(result.getApplicationEmail());
            tvPhone.setText(result.getApplicationPhone());
            // The fee goes through MoneyUtil.toNormalMoney and gets a ¥ prefix.
            tvMoney.setText("¥" + MoneyUtil.toNormalMoney(result.getInvoiceFee()));
            // Only type 1 sets a label (electronic invoice); any other type leaves tvType with its
            // layout text.
            if (result.getInvoiceType() == 1) {
                tvType.setText("电子发票");
            }
            tvContent.setText(result.getInvoiceContent());
            tvHead.setText(result.getInvoiceTitle());
            tvApply.setText(result.getTaxpayerId());
            tvStartTime.setText(result.getCreateTime());
            // The billing-time row is hidden when the billing time is empty, and its text is set
            // only when it is not.
            llApply.setVisibility(StringUtils.isEmpty(result.getBillingTime()) ? View.GONE : View.VISIBLE);
            if (!StringUtils.isEmpty(result.getBillingTime())) {
                tvApplyTime.setText(result.getBillingTime());
            }
            // Any linked reversal invoice overrides the status switch and shows "issued, with an
            // offsetting red invoice for an after-sales order".
            if (result.getBackInvoiceSize() > 0) {
                tvStatus.setText("开票成功，且有关联售后单的对冲红票");
                tvHint.setText("请到邮箱中查看发票");
            } else {
                // Statuses 1 and 2 show "issuing" with a 24-hour notice, and 3 shows "issued"; any
                // other status leaves tvStatus and tvHint unchanged.
                switch (result.getStatus()) {
                    case 1:
                    case 2:
                        tvStatus.setText("开票中");
                        tvHint.setText("电子发票将在24小时内开出，请耐心等待～");
                        break;
                    case 3:
                        tvStatus.setText("开票成功");
                        tvHint.setText("开票已成功，请到邮箱中查看");
                        break;
                }
            }
        }
    }
}
