/*
 * Titles the page and prints the order number from the intent's orderNo extra after a fixed label;
 * without that extra, the label is followed by the text null.
 */
package app.zalletix.zpage.integral;

import android.os.Bundle;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

/**
 * A membership card exchanged for points: the order it was bought with.
 */
public class VipOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_vip_order_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        ((TextView) findViewById(R.id.tv_vip_order_no)).setText("订单号：" + getIntent().getStringExtra("orderNo"));
    }
}
