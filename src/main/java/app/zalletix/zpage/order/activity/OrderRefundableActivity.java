/*
 * Lets the user pick which items of an order to return and how many, then passes the choice to the
 * after-sale application screen. The order number from the intent drives a presenter request, and
 * its result creates the list adapter. The adapter reports each selection change through
 * onSelectOrder, which rebuilds the list of items to return and syncs the select-all box. The next
 * button checks that list, totals its amount and starts the application screen.
 */
package app.zalletix.zpage.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.order.OrderRefundableBeanRequest;
import app.zalletix.presenter.order.OrderRefundablePresenter;
import app.zalletix.presenter.order.OrderRefundableView;
import app.zalletix.zpage.me.activity.ApplyAfterSaleActivity;
import app.zalletix.zpage.order.adapter.OrderRefundableAdapter;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderRefundableActivity extends BaseActivity implements OrderRefundableView, OrderRefundableAdapter.OnSelectOrderListener, View.OnClickListener {
    @BindView(R.id.rc_refundable)
    RecyclerView rc_refundable;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ck_all)
    CheckBox ck_all;
    private OrderRefundablePresenter presenter;
    private String orderNo;
    private String couponId;
    private OrderRefundableAdapter adapter;
    /**
     * Selection flags and return counts keyed by commodity id as a string; each callback replaces
     * both with the adapter's maps.
     */
    private Map<String, Boolean> mapSelect = new HashMap<>();
    private Map<String, Integer> mapCount = new HashMap<>();
    /**
     * Items to return, rebuilt on every selection change; null until the first callback.
     */
    private List<OrderRefundableBeanRequest.RefundOrderItem> dataBacks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before the layout setup, so initData can send the order number and
        // the next step can forward both values.
        orderNo = getIntent().getStringExtra("orderNo");
        couponId = getIntent().getStringExtra("couponId");
        onCreate(savedInstanceState, R.layout.activity_order_refundable, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("选择退货商品");
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_refundable.setLayoutManager(recyclerViewLayoutManager);
        presenter = new OrderRefundablePresenter(this, this);
        // The box has already toggled when the click arrives, so its new state goes to the
        // adapter's setAllSelect together with the current selection map. Before data loads there
        // is no adapter, and the click only changes the box.
        ck_all.setOnClickListener(v -> {
            if (adapter != null) {
                adapter.setAllSelect(mapSelect, ck_all.isChecked());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.getOrderRefundable(orderNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endTrack in onPause to time the page view.
        ZhugeSDK.getInstance().startTrack("partial-refund_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("partial-refund_view", new JSONObject());
    }

    @Override
    public void orderRefundableSuccess(OrderRefundableBeanRequest orderRefundableBeanRequest) {
        // Each result builds a fresh adapter, replacing any earlier one.
        adapter = new OrderRefundableAdapter(R.layout.item_order_after_sale_list, orderRefundableBeanRequest.getRefundOrderItemList());
        adapter.setOnSelectOrderListener(this);
        rc_refundable.setAdapter(adapter);
    }

    @Override
    public void onSelectOrder(Map<String, Boolean> mapSelect, Map<String, Integer> mapCount, String num) {
        this.mapSelect = mapSelect;
        this.mapCount = mapCount;
        // The box ends checked only if no entry is false, because the loop stops at the first
        // unselected item. With an empty map the box keeps its state.
        for (Map.Entry<String, Boolean> entry : mapSelect.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (!entry.getValue()) {
                ck_all.setChecked(false);
                break;
            } else {
                ck_all.setChecked(true);
            }
        }
        dataBacks = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            String commodityId = adapter.getData().get(i).getCommodityId() + "";
            // An item is returned only if it is selected and its count is above zero, so a
            // selected item with count 0 is left out.
            if (mapSelect.get(commodityId) && mapCount.get(commodityId) > 0) {
                OrderRefundableBeanRequest.RefundOrderItem refundOrderItem = adapter.getData().get(i);
                // The count is written into the adapter's own item object, and that same object is
                // put in the return list.
                refundOrderItem.setCount(mapCount.get(commodityId));
                OrderRefundableBeanRequest.RefundOrderItem refundableGift = refundOrderItem.getRefundableGift();
                // A gift's count comes from the count map under the gift's order gift id, not the
                // commodity id, and is set only if that key is present.
                if (refundableGift != null && mapCount.containsKey(refundableGift.getOrderGiftId())) {
                    refundableGift.setCount(mapCount.get(refundableGift.getOrderGiftId()));
                }
                dataBacks.add(refundOrderItem);
            }
        }
    }
    @OnClick({R.id.tv_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                if (dataBacks == null || dataBacks.size() == 0) {
                    FToastUtils.init().setGrivity(Gravity.CENTER).show("请选择退货商品");
                } else {
                    Intent intent = new Intent(this, ApplyAfterSaleActivity.class);
                    intent.putParcelableArrayListExtra("backCommodities", (ArrayList<? extends Parcelable>) dataBacks);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("couponId", couponId);
                    BigDecimal sales_amount = BigDecimal.ZERO;
                    for (int i = 0; i < dataBacks.size(); i++) {
                        // Each amount is the vip price times the count, summed over all items. For
                        // example, 12.345 x 2 plus 9.999 x 1 gives 34.689.
                        BigDecimal amount = BigDecimal.valueOf(Double.valueOf(dataBacks.get(i).getVipPrice())).multiply(BigDecimal.valueOf(dataBacks.get(i).getCount()));
                        sales_amount = sales_amount.add(amount);
                    }
                    // FLOOR truncates to two decimals, so 34.689 is sent as "34.68".
                    intent.putExtra("after_sales_amount", sales_amount.setScale(2, RoundingMode.FLOOR).toPlainString());
                    startActivity(intent, true);
                    HashMap<String, Object> map = MapFactory.ofObjectMap();
                    map.put("商品ID", backIds((ArrayList<OrderRefundableBeanRequest.RefundOrderItem>) dataBacks));
                    ZhugeSDK.getInstance().track(this, "partial-refund_click", map);
                }
                break;
        }
    }

    /**
     * Puts a comma after each commodity id, so ids 101 and 205 give "101,205,"; a null or empty
     * list gives an empty string.
     */
    private String backIds(ArrayList<OrderRefundableBeanRequest.RefundOrderItem> backCommodities) {
        StringBuilder ids = new StringBuilder();
        if (backCommodities != null) {
            for (int i = 0; i < backCommodities.size(); i++) {
                if (backCommodities.get(i) instanceof OrderRefundableBeanRequest.RefundOrderItem) {
                    ids.append(backCommodities.get(i).getCommodityId()).append(",");
                }
            }
        }
        return ids.toString();
    }
    /**  格式化小数
     * **/
    @SuppressLint("NewApi")
    private String formatDecimal(double value) {
        DecimalFormat df = new DecimalFormat("0.00");//设置保留位数
        df.setMaximumFractionDigits(2);
        //缺失的位用0补，不四舍五入
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        // Cuts the value rather than rounding it, so 1.999 gives "1.99" and 3 gives "3.00".
        return df.format(value);
    }
}
