/*
 * Screen showing the user's commission summary: total and today's figures for commission and
 * sales, plus four withdrawal amounts. initData creates the presenter and requests the data, and
 * the presenter answers through showCommissionInfo, which also ends any pull-to-refresh in
 * progress. Six tip labels each open a CommissionTipDialog selected by its own index. Other rows
 * open the detail, sale detail and withdraw screens, and a closable leader tip is shown only to
 * head users who have not closed it before.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.model.javabean.CommissionBean;
import app.zalletix.view.customeview.dialog.CommissionTipDialog;
import app.zalletix.zpage.commission.contact.CommissionContact;
import app.zalletix.zpage.commission.presenter.CommissionPresenter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MyCommissionActivity extends BaseActivity implements CommissionContact.View {

    /**
     * View fields stay package-private so the binding class in the same package can assign them
     * directly.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipe_refresh;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_total_com)
    TextView tvTotalCom;
    @BindView(R.id.tv_today_com)
    TextView tvTodayCom;
    @BindView(R.id.tv_total_sale)
    TextView tvTotalSale;
    @BindView(R.id.tv_today_sale)
    TextView tvTodaySale;
    @BindView(R.id.rl_detail_com)
    RelativeLayout rlDetailCom;
    @BindView(R.id.rl_detail_sale)
    RelativeLayout rlDetailSale;
    @BindView(R.id.tv_total_withdraw)
    TextView tvTotalWithdraw;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_ing_withdraw)
    TextView tvIngWithdraw;
    @BindView(R.id.tv_unsettle_withdraw)
    TextView tvUnsettleWithdraw;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_tip_allwithdraw)
    TextView tv_tip_allwithdraw;
    @BindView(R.id.tv_tip_canWithdraw)
    TextView tv_tip_canWithdraw;
    @BindView(R.id.tv_tip_ingWithdraw)
    TextView tv_tip_ingWithdraw;
    @BindView(R.id.tv_tip_un)
    TextView tv_tip_un;
    @BindView(R.id.tv_tip_commission)
    TextView tv_tip_commission;
    @BindView(R.id.tv_tip_sale)
    TextView tv_tip_sale;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.iv_close_tip)
    ImageView iv_close_tip;

    /**
     * Null until initData runs. The refresh listener checks for that before calling it.
     */
    private CommissionPresenter commissionPresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyCommissionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_commission_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的佣金");
        // The tip shows only for a head user whose closed flag is unset: isHead true with hasClose
        // false gives VISIBLE, and every other pair gives GONE. The flag is stored by the close
        // button below, so the result holds across visits.
        boolean isHead = LoginManager.getInstance().getUserInfo().isHead();
        boolean hasClose = SpManager.getInstance().getHasCloseLeader();
        rl_tip.setVisibility(hasClose == false && isHead == true ? View.VISIBLE : View.GONE);

        rlDetailCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommissionDetailActivity.start(MyCommissionActivity.this);
            }
        });
        rlDetailSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaleDetailActivity.start(MyCommissionActivity.this);
            }
        });
        // The six tip labels differ only in the index passed to DialogUtils, 1 through 6 in the
        // order written here; what each index shows is decided there.
        tv_tip_allwithdraw.setOnClickListener((view) -> {
            CommissionTipDialog commissTipDialog = DialogUtils.getInstance().getCommissTipDialog(this, 1);
            commissTipDialog.show();
        });
        tv_tip_canWithdraw.setOnClickListener((view) -> {
            CommissionTipDialog commissTipDialog = DialogUtils.getInstance().getCommissTipDialog(this, 2);
            commissTipDialog.show();
        });
        tv_tip_ingWithdraw.setOnClickListener((view) -> {
            CommissionTipDialog commissTipDialog = DialogUtils.getInstance().getCommissTipDialog(this, 3);
            commissTipDialog.show();
        });
        tv_tip_un.setOnClickListener((view) -> {
            CommissionTipDialog commissTipDialog = DialogUtils.getInstance().getCommissTipDialog(this, 4);
            commissTipDialog.show();
        });
        tv_tip_commission.setOnClickListener((view) -> {
            CommissionTipDialog commissTipDialog = DialogUtils.getInstance().getCommissTipDialog(this, 5);
            commissTipDialog.show();
        });
        tv_tip_sale.setOnClickListener((view) -> {
            CommissionTipDialog commissTipDialog = DialogUtils.getInstance().getCommissTipDialog(this, 6);
            commissTipDialog.show();
        });
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithDrawActivity.start(MyCommissionActivity.this);
            }
        });
        // Pull-to-refresh refetches the whole summary. The spinner is not stopped here but in
        // showCommissionInfo, once the data arrives.
        swipe_refresh.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            if (commissionPresenter != null) {
                commissionPresenter.getCommissionInfo();
            }
        });
        // Hides the tip now and persists the closed flag, so initView keeps the tip hidden the
        // next time this screen opens.
        iv_close_tip.setOnClickListener((view) -> {
            rl_tip.setVisibility(View.GONE);
            SpManager.getInstance().keepHasCloseLeader(true);
        });
    }

    @Override
    public void initData() {
        commissionPresenter = new CommissionPresenter(this);
        commissionPresenter.getCommissionInfo();
    }

    @Override
    public void showCommissionInfo(CommissionBean c) {
        // finishRefresh is called only while a refresh is running, so the first load from initData
        // leaves the refresh layout alone.
        if (swipe_refresh.getState() == RefreshState.Refreshing) {
            swipe_refresh.finishRefresh();
        }
        // Each amount is appended as returned after the full-width currency sign. Today's values
        // get an extra label, so a today commission of 3.2 reads as that label followed by 3.2.
        tvTotalCom.setText("￥" + c.getTotalCommission());
        tvTodayCom.setText("今日+ ￥" + c.getTodayCommission());

        tvTotalSale.setText("￥" + c.getTotalSaleAmount());
        tvTodaySale.setText("今日+ ￥" + c.getTodaySaleAmount());

        tvTotalWithdraw.setText("￥" + c.getTotalApplyAmount());
        tvCanWithdraw.setText("￥" + c.getEnableApplyAmount());
        tvIngWithdraw.setText("￥" + c.getProcessingApplyAmount());
        tvUnsettleWithdraw.setText("￥" + c.getWaitSettleAmount());
    }


}
