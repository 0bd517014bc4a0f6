/*
 * Shows the store's self-pickup points handed over by the caller as one row each, and returns the
 * index of the tapped row as the activity result. Rows are built by hand into a LinearLayout, not
 * an adapter, so the list is meant to be short. The caller gets back only an index, so it must
 * look the point up in the same list it sent.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import java.util.List;

/**
 * The store's self-pickup points; the one tapped goes back to the order confirmation as
 * "position". Extras: "selfPickConfigVos" (the points), "name" (the one chosen so far).
 */
public class PickListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pick_list, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("选择自提点");
        // The back button finishes without calling setResult, so the caller sees a cancelled
        // result with no "position" extra.
        findViewById(R.id.ibt_back).setOnClickListener(v -> finish());
        LinearLayout container = findViewById(R.id.ll_container);
        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> points =
                (List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos>) getIntent().getSerializableExtra("selfPickConfigVos");
        String chosen = getIntent().getStringExtra("name");
        // A missing extra leaves the container empty; the title and back button are already set
        // up, so the screen still works.
        if (points == null) return;
        for (int i = 0; i < points.size(); i++) {
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos point = points.get(i);
            // Passing the container with attachToRoot false applies its layout params to the row
            // without adding it yet; the row is added only after its click listener is set.
            View item = LayoutInflater.from(this).inflate(R.layout.item_pick_list, container, false);
            ((TextView) item.findViewById(R.id.tv_name)).setText(point.getName());
            ((TextView) item.findViewById(R.id.tv_description)).setText(point.getAddress());
            // The check icon shows on the row whose address equals the "name" extra. INVISIBLE
            // rather than GONE keeps every row's layout the same width.
            item.findViewById(R.id.iv_icon).setVisibility(StringUtils.isEquals(chosen, point.getAddress()) ? View.VISIBLE : View.INVISIBLE);
            // A final copy of the loop index is captured, since the lambda cannot capture the
            // changing loop variable.
            final int position = i;
            item.setOnClickListener(v -> {
                // The returned position is the index in the list as received. For example, tapping
                // the third row returns 2.
                setResult(RESULT_OK, new Intent().putExtra("position", position));
                finish();
            });
            container.addView(item);
        }
    }
}
