/*
 * Runs a three-step exchange of a membership card for points, each step waiting for the
 * presenter's callback: the button asks the presenter to check the points for the commodity and
 * store, enough points lead to a membership order built from the commodity number, and the order
 * number that comes back is paid with the INTEGRAL pay method. The commodity id, number and store
 * id travel in the starting intent that start() fills and are read back from it at each step;
 * tvStatus shows each outcome.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Collections;

import app.zalletix.R;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.integral.contact.VipCadDetailContact;
import app.zalletix.zpage.integral.presenter.VipCadDetailPresenter;

/**
 * A membership card of the points mall: exchanging it submits a membership order and pays it
 * with points.
 */
public class VipCadDetailActivity extends BaseActivity implements VipCadDetailContact.View {
    /**
     * Extra keys shared by start() and the getIntent() reads; all three must be set, or the later
     * steps get null values.
     */
    private static final String STORE_ID = "storeId";
    private static final String COMMODITY_ID = "commodityId";
    private static final String COMMODITY_NO = "commodityNo";
    private VipCadDetailPresenter presenter;
    private TextView tvStatus;

    public static void start(Context context, String storeId, String commodityId, String commodityNo) {
        Intent starter = new Intent(context, VipCadDetailActivity.class);
        starter.putExtra(STORE_ID, storeId);
        starter.putExtra(COMMODITY_ID, commodityId);
        starter.putExtra(COMMODITY_NO, commodityNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_vip_cad_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("会员卡兑换");
        tvStatus = findViewById(R.id.tv_vip_cad_status);
        presenter = new VipCadDetailPresenter(this);
        // the points are checked before the membership order is made
        findViewById(R.id.bt_vip_cad_exchange).setOnClickListener(v ->
                presenter.checkIntegral(getIntent().getStringExtra(COMMODITY_ID), getIntent().getStringExtra(STORE_ID)));
    }

    @Override
    public void onIntegralChecked(boolean enough) {
        if (!enough) {
            tvStatus.setText("积分不足");
        } else {
            // Builds a single order of a single item keyed only by the card's commodity number;
            // the source and type codes are fixed strings.
            PayPlatinumModule module = new PayPlatinumModule();
            PayPlatinumModule.VipCommodityBean bean = new PayPlatinumModule.VipCommodityBean();
            bean.setVipCommodityNo(getIntent().getStringExtra(COMMODITY_NO));
            module.setOrderItems(Collections.singletonList(bean));
            module.setOrderSource("4");
            module.setOrderType("6");
            module.setStoreId(getIntent().getStringExtra(STORE_ID));
            presenter.openPlatinumMember(Collections.singletonList(module));
        }
    }

    @Override
    public void openPlatinumMember(ConfirmSuccessBean model) {
        // A null result stops the flow here: no payment is asked for and the status text stays
        // unchanged.
        if (model != null) {
            presenter.getPayIntegral(new PayModule("INTEGRAL"), model.getOrderNo());
        }
    }

    @Override
    public void onIntegralPaySuccess() {
        tvStatus.setText("兑换成功");
        showToast("兑换成功");
    }

    @Override
    public void onIntegralPayError() {
        tvStatus.setText("兑换失败");
    }
}
