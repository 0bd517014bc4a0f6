/*
 * Shows one balance transaction passed in the intent extras: trade number, type, an income or
 * expense label, amount, time and a balance string. Everything is filled once in initView, and the
 * back button is the only action.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.BalanceDetailsBean;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;

/**
 * 交易详情显示界面
 */
public class FundsDealActivity extends BaseActivity {
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tradeNo)
    TextView tradeNo;
    @BindView(R.id.tradeType)
    TextView tradeType;
    @BindView(R.id.typeName)
    TextView typeName;
    @BindView(R.id.tradeAmount)
    TextView tradeAmount;
    @BindView(R.id.tradeTime)
    TextView tradeTime;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.tradeRemarks)
    TextView tradeRemarks;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_funds_deal, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("交易详情");
        // Without extras only the title is set; without the "extra_funds" bean only the balance
        // line is filled.
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            BalanceDetailsBean beans = (BalanceDetailsBean) extras.getSerializable("extra_funds");
            if (beans!=null){
                tradeNo.setText(beans.getBalanceTradeNo());
                // Types "2" and "3" are labelled expense ("支出:") and every other type income
                // ("收入:"); for example type "1" shows "收入:". Calling equals on getType() needs a
                // non-null type.
                if (beans.getType().equals("2")||beans.getType().equals("3")){
                    typeName.setText("支出:");
                }else {
                    typeName.setText("收入:");
                }
                // The bean's own typeName is used first; only when it is empty is the type code
                // looked up in Constants.typeMap.
                tradeType.setText(TextUtils.isEmpty(beans.getTypeName()) ? Constants.typeMap.get(beans.getType()): beans.getTypeName());
                tradeAmount.setText(beans.getTradeAmount());
                tradeTime.setText(beans.getTradeTime());
            }
            String string = extras.getString("extra_balance", "");
            // The "元" suffix is added only when a balance was passed, so "100.00" shows "100.00元"
            // and an empty or missing extra shows nothing.
            balance.setText(TextUtils.isEmpty(string) ? "" : string+"元");
        }
    }

    @OnClick({R.id.ibt_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

        }

    }
}
