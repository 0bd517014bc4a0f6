/*
 * Shows a two-column grid of the products that can be used with one coupon, fetched page by page
 * through CouponProductPresenter, and keeps a cart-count badge in step with NumHelper.
 * onDataPrepare stores whether the load is a pull-down refresh and asks the presenter for the page
 * given by indexPage and pageSize. The presenter answers through showData or onError, which hand
 * the result to the base activity's executeOnLoadDataSuccess or executeOnLoadFinish. The activity
 * registers as a NumHelper listener in onCreate and removes itself in onDestroy, and the static
 * COUPON_PRODUCT points at the instance for that same span.
 */
package app.zalletix.product.coupon;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class CouponProductActivity extends BaseRefreshRecActvity implements CouponProductContract.View,NumHelper.OnShopNumChangeListener{
    /**
     * Set to this instance in onCreate and set back to null in onDestroy.
     */
    public static Activity COUPON_PRODUCT;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;
    @BindView(R.id.shopTitle)
    ConstraintLayout shopTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Both defaults are replaced in initView, from Constants.getStoreId() and from the "couponId"
     * intent extra.
     */
    private String storeId = "86";
    private int couponId = 77;
    private MoreProductAdapter productAdapter;
    private CouponProductPresenter presenter;
    private boolean isDrawDown;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        COUPON_PRODUCT = this;
        onCreate(savedInstanceState, R.layout.activity_more_product, R.layout.title_default);
        shopping_cart_num.setText(NumHelper.getInstance().getFinalShopNum());
        // The badge is hidden only when its text is exactly "0"; any other text, including an
        // empty string, shows it.
        if("0".equals(shopping_cart_num.getText().toString())){
            shopping_cart_num.setVisibility(View.GONE);
        }else {
            shopping_cart_num.setVisibility(View.VISIBLE);
        }
        // Balanced by removeShopNumChangeListener in onDestroy, so NumHelper stops calling back
        // into this activity once it is destroyed.
        NumHelper.getInstance().registShopNumChangeListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        String name = getIntent().getStringExtra("name");
        // Falls back to the fixed default title when StringUtils.isEmpty reports the "name" extra
        // as empty.
        tv_title.setText(StringUtils.isEmpty(name)?"可用商品信息":name);

        tv_empty.setText("抱歉，没有符合条件的商品");
        iv_empty.setImageResource(R.drawable.img_default_commodity);
        presenter = new CouponProductPresenter(this,this);
        shopTitle.setVisibility(View.VISIBLE);
        storeId = Constants.getStoreId();
        // Becomes 0 when the intent carries no "couponId" extra.
        couponId = getIntent().getIntExtra("couponId",0);
        // The adapter starts with no data; each page is added later through
        // executeOnLoadDataSuccess in showData.
        productAdapter = new MoreProductAdapter(null);
        initGridAdapter(productAdapter, 2, 1);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemIntervalV = Decoration.getDp10();
                int itemIntervalH = Decoration.getDp15();
                // The cast requires a StaggeredGridLayoutManager on this RecyclerView; any other
                // layout manager's LayoutParams would throw ClassCastException here.
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // An even span index is the left column and an odd one is the right column. Each
                // column gets itemIntervalH on its outer edge and getDp5 on its inner edge, so the
                // gap between the columns is twice getDp5, and every item gets itemIntervalV below
                // it.
                if (lp.getSpanIndex() % 2 == 0) {
                    outRect.left = itemIntervalH;
                    outRect.right = Decoration.getDp5();
                } else {
                    outRect.left = Decoration.getDp5();
                    outRect.right = itemIntervalH;
                }
                outRect.bottom = itemIntervalV;

                // Posted so that the invalidation runs after the current call to getItemOffsets
                // returns, not during it.
                view.post(() -> recyclerView.invalidateItemDecorations());
            }
        });
    }


    public View getSpikeShop(){
        return shopping_cart_num;
    }
    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void setOnNetWorkClick() {
    }

    @Override
    protected void setOnRetryClick() {
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Kept in a field because the reply arrives asynchronously, and showData must pass this
        // same flag to executeOnLoadDataSuccess.
        this.isDrawDown = isDrawDown;
        // The coupon id is sent as text, for example 77 becomes "77".
        presenter.loadData(storeId,couponId+"",indexPage,pageSize);
    }


    @OnClick({R.id.ibt_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        // executeOnLoadFinish is still called on failure, so the list's load state ends even
        // though no data came back.
        executeOnLoadFinish();
    }

    @Override
    public void showData(CategoryCommoditiesResult entity) {
        hintLoadingDialog();
        // The total is stored in the base class field and passed along with the page, so the base
        // can relate the list it has loaded to the full count.
        totalCount = entity.getTotal();
        executeOnLoadDataSuccess(entity.getList(),totalCount,isDrawDown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hintLoadingDialog();
        COUPON_PRODUCT = null;
        NumHelper.getInstance().removeShopNumChangeListener(this);
    }

    @Override
    public void onResult(String num, String defaultMax) {
        // The badge view is checked for null before it is updated, and it follows the same "0"
        // hides, anything else shows rule as in onCreate.
        if(shopping_cart_num!=null) {
            shopping_cart_num.setText(num);
            if ("0".equals(shopping_cart_num.getText().toString())){
                shopping_cart_num.setVisibility(View.GONE);
            }else {
                shopping_cart_num.setVisibility(View.VISIBLE);
            }
        }
    }
}
