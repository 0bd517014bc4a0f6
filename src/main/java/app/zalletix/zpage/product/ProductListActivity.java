/*
 * Screen that lists the products of an order being confirmed. It reads a ConfirmShopBean from the
 * launching Intent under the key "extra_data" and hands it to a ProductListAdapter in a vertical
 * RecyclerView.
 */
package app.zalletix.zpage.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.order.ConfirmShopBean;

import butterknife.BindView;

public class ProductListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.productListRecyclerView)
    RecyclerView productListRecyclerView;


    private ProductListAdapter productListAdapter;
    private ConfirmShopBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the BaseActivity overload with the content layout and the default title layout;
        // the bound views are used in initView.
        onCreate(savedInstanceState, R.layout.activity_product_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("商品清单");

        // The cast fails if the extra holds another Serializable type; if the extra is absent,
        // bean is null and setData leaves the list empty.
        bean = (ConfirmShopBean) getIntent().getSerializableExtra("extra_data");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productListRecyclerView.setLayoutManager(linearLayoutManager);
        productListAdapter = new ProductListAdapter();
        // Data is set before the adapter is attached, so the first layout already has the rows.
        productListAdapter.setData(bean);
        productListRecyclerView.setAdapter(productListAdapter);


    }
}
