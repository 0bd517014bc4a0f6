/*
 * Draws one product line of an order: picture, name, quantity, unit price, refund notice, and a
 * commission area made of a share row (llShare, with label tvShare and amount tvProCommission) and
 * a service row (llService). On construction it inflates layout_proitem into itself and binds the
 * views with ButterKnife. One of two bindData overloads then fills it, from sale-detail or
 * commission-detail data. Only the commission-detail overload makes the view clickable; the click
 * resolves the product in the current store and opens its details using the Activity from
 * setActivity.
 */
package app.zalletix.zpage.commission.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.model.javabean.CommissionDetailBean;
import app.zalletix.model.javabean.SaleDetailBean;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.util.MoneyUtil;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ProItemLayout extends FrameLayout {
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_pro_title)
    TextView tvProTitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_hasRefund)
    TextView tv_hasRefund;
    @BindView(R.id.tv_pro_commission)
    TextView tvProCommission;
    @BindView(R.id.tvServiceCommission)
    TextView tvServiceCommission;

    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llService)
    LinearLayout llService;
    @BindView(R.id.tvShare)
    TextView tvShare;

    private Context mActivity;
    /**
     * Activity used to open goods details from the click handler; it is null until setActivity is
     * called.
     */
    private Activity activity;

    public ProItemLayout(Context context) {
        super(context);
        init();
    }


    public ProItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = context;
        init();
    }

    public ProItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        // Attaching to this FrameLayout (third argument true) makes inflate return this view, so
        // ButterKnife binds the fields from its children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_proitem, this, true);
        ButterKnife.bind(this, v);
    }

    public void bindData(SaleDetailBean.OrderListBean.DetailListBean d) {
        PicassoUtils.loadImage(getContext(), d.getCommodityPic(), ivProduct);
        tvProTitle.setText(d.getCommodityName());
        tvNum.setText("x" + d.getNum());
        tv_price.setText("\u00a5" + MoneyUtil.toNormalMoney(d.getPrice()));
        // A refunded line, for example backNum 2, shows "已退款2件", labels the share row as sales
        // amount 0.00 and hides the service row. It then returns without looking at the commission
        // type.
        if (d.getBackNum() > 0) {
            tv_hasRefund.setVisibility(VISIBLE);
            tv_hasRefund.setText("已退款" + d.getBackNum() + "件");
            llShare.setVisibility(VISIBLE);
            tvShare.setText("销售额:");
            tvProCommission.setText("0.00");
            llService.setVisibility(GONE);
            return;
        } else {
            // INVISIBLE rather than GONE keeps the notice's space in the layout.
            tv_hasRefund.setVisibility(INVISIBLE);
        }
        // Type 1 fills the share row with the commission; when the amount formats to "0" the row
        // is still shown, relabelled as sales amount with 0.00. Type 2 puts the commission in the
        // service row and hides the share row, except that a zero amount hides the service row and
        // shows the share row as sales amount 0.00. Any other type leaves both rows as inflated.
        if (d.getCommissionType() == 1) {
            llShare.setVisibility(StringUtils.isEquals(MoneyUtil.toNormalMoney(d.getCommissionMoney()), "0") ? GONE : VISIBLE);
            tvProCommission.setText(MoneyUtil.toNormalMoney(d.getCommissionMoney()) + "");
            if (StringUtils.isEquals(MoneyUtil.toNormalMoney(d.getCommissionMoney()), "0")) {
                llShare.setVisibility(VISIBLE);
                tvShare.setText("销售额:");
                tvProCommission.setText("0.00");
            }
            llService.setVisibility(GONE);
        } else if (d.getCommissionType() == 2) {
            llService.setVisibility(StringUtils.isEquals(MoneyUtil.toNormalMoney(d.getCommissionMoney()), "0") ? GONE : VISIBLE);
            tvServiceCommission.setText(MoneyUtil.toNormalMoney(d.getCommissionMoney()) + "");
            if (StringUtils.isEquals(MoneyUtil.toNormalMoney(d.getCommissionMoney()), "0")) {
                llShare.setVisibility(VISIBLE);
                tvShare.setText("销售额:");
                tvProCommission.setText("0.00");
            } else {
                llShare.setVisibility(GONE);
            }

        }
    }


    public void bindData(CommissionDetailBean.DataListBean d) {
        PicassoUtils.loadImage(getContext(), d.getCommodityPic(), ivProduct);
        tvProTitle.setText(d.getCommodityName());
        tvNum.setText("x" + d.getNum());
        tv_price.setText("\u00a5" + MoneyUtil.toNormalMoney(d.getPrice()));
        // A refunded line shows a commission of 0.00 and no service commission, then still reaches
        // the click setup below.
        if (d.getBackNum() > 0) {
            tv_hasRefund.setVisibility(VISIBLE);
            tv_hasRefund.setText("已退款" + d.getBackNum() + "件");
            llShare.setVisibility(VISIBLE);
            tvShare.setText("佣金:");
            tvProCommission.setText("0.00");
            llService.setVisibility(GONE);
        } else {
            tv_hasRefund.setVisibility(INVISIBLE);

            // There are four cases by share and service amount. Both zero shows one commission row
            // of 0.00; share only shows it as share commission; both non-zero shows both rows;
            // service only shows just the service row. The first test compares both formatted
            // values with "0", while the later tests compare the service amount's plain string
            // form.
            if (StringUtils.isEquals(MoneyUtil.toNormalMoney(d.getCommissionMoney()), "0") && StringUtils.isEquals(MoneyUtil.toNormalMoney(d.getServiceCommissionMoney()), "0")) {
                llShare.setVisibility(VISIBLE);
                tvShare.setText("佣金:");
                tvProCommission.setText("0.00");
                llService.setVisibility(GONE);
            } else if (StringUtils.isEquals(d.getServiceCommissionMoney() + "", "0") && !StringUtils.isEquals(MoneyUtil.toNormalMoney(d.getCommissionMoney()), "0")) {
                llService.setVisibility(GONE);
                llShare.setVisibility(VISIBLE);
                tvShare.setText("分享佣金:");
                tvProCommission.setText(MoneyUtil.toNormalMoney(d.getCommissionMoney()) + "");

            } else if (!StringUtils.isEquals(d.getServiceCommissionMoney() + "", "0") && !StringUtils.isEquals(MoneyUtil.toNormalMoney(d.getCommissionMoney()), "0")) {
                llService.setVisibility(VISIBLE);
                tvServiceCommission.setText(MoneyUtil.toNormalMoney(d.getServiceCommissionMoney()) + "");
                llShare.setVisibility(VISIBLE);
                tvShare.setText("分享佣金:");
                tvProCommission.setText(MoneyUtil.toNormalMoney(d.getCommissionMoney()) + "");
            } else if (!StringUtils.isEquals(d.getServiceCommissionMoney() + "", "0") && StringUtils.isEquals(MoneyUtil.toNormalMoney(d.getCommissionMoney()), "0")) {
                llService.setVisibility(VISIBLE);
                tvServiceCommission.setText(MoneyUtil.toNormalMoney(d.getServiceCommissionMoney()) + "");
                llShare.setVisibility(GONE);
            }
        }
        // 点击时先换算当前门店的商品id，再打开商品详情
        setOnClickListener(v -> {
            // The store id and the commodity id each go in as one-element lists, and only the
            // first id in the result is used; an empty result opens nothing.
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(Constants.getStoreId()));
            List<Integer> ids = new ArrayList<>();
            ids.add(Integer.valueOf(d.getCommodityId()));
            NetFactory.SERVICE_API.getGoodsIdSwitchStoreId(new GoodsStoreModule(list, ids))
                    .subscribe(new SuccessObserver<List<Long>>() {
                        @Override
                        public void onSuccess(List<Long> result) {
                            if(!ListUtils.isEmpty(result)){
                                // Opens details with the Activity from setActivity, passing the
                                // mapped id as a string.
                                UIHelper.startGoodsDetail(activity,String.valueOf(result.get(0) ));
                            }
                        }
                    });

        });
    }

    /**
     * CommissionDetailRvAdapter sets this on every product line it creates.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
