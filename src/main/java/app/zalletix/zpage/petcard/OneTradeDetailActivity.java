/*
 * Read-only detail screen for one trade record passed in as a Serializable intent extra. initView
 * reads the record and closes the screen if it is absent; otherwise setData copies its fields into
 * the labels.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PetCardTradeEntity;

import butterknife.BindView;
import butterknife.OnClick;

public class OneTradeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_trade_money)
    TextView tvTradeMoney;
    @BindView(R.id.tv_trade_type)
    TextView tvTradeType;
    @BindView(R.id.tv_trade_time)
    TextView tvTradeTime;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_trade_orderno)
    TextView tvTradeOrderno;
    @BindView(R.id.tv_trade_cardno)
    TextView tvTradeCardno;
    @BindView(R.id.tv_trade_balance)
    TextView tvTradeBalance;

    /**
     * Set only from the intent; setData needs it non-null, which initView checks first.
     */
    private PetCardTradeEntity bean;

    public static void start(Context context, PetCardTradeEntity bean) {
        Intent starter = new Intent(context, OneTradeDetailActivity.class);
        // putExtra with this value needs PetCardTradeEntity to be Serializable, matching
        // getSerializableExtra on the receiving side.
        starter.putExtra("bean", bean);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_onetradedetail, R.layout.title_default);
    }

    @OnClick(R.id.ibt_back)
    public void onViewClicked() {
        finishAnimation();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("明细详情");
        Intent intent = getIntent();
        if (intent != null) {
            bean = (PetCardTradeEntity) intent.getSerializableExtra("bean");
        }
        // A missing or unreadable extra closes the screen before setData could hit a null record.
        if (bean == null) {
            finishAnimation();
            return;
        }
        setData();
    }

    private void setData() {
        // Type 0 gets a plus sign and the first type label, and any other type a minus sign and
        // the second; if getDecAmount returns 50, type 0 shows +50 and type 1 shows -50.
        tvTradeMoney.setText((bean.getType() == 0 ? "+" : "-")+bean.getDecAmount());
        tvTradeType.setText(bean.getType() == 0? "收入":"支出");
        tvTradeTime.setText(bean.getDtDate());
        tvTradeNo.setText(bean.getStrID());
        tvTradeOrderno.setText(bean.getStrID());
        tvTradeCardno.setText(bean.getStrCardNo());
        tvTradeBalance.setText(bean.getStrNote());
    }
}
