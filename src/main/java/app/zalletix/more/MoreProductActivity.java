/*
 * Shows a two-column staggered grid of products whose IDs arrive in the launching intent,
 * optionally topped by a banner built from comma-separated image URLs. initView reads the intent
 * extras and wires the presenter, refresh header and footer, column spacing and cart badge.
 * onDataPrepare asks the presenter for a page, and the presenter answers through showData or
 * onError. The pull flag is held in isDrawDown between that request and its reply. The cart badge
 * follows NumHelper through a listener registered in initView and removed in onDestroy, and the
 * static MORE_PRODUCT reference is likewise set in onCreate and cleared in onDestroy.
 */
package app.zalletix.more;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.DefaultImageLoader;
import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;

/**
 * function:更多商品
 */
public class MoreProductActivity extends BaseRefreshRecActvity implements MoreProductContract.View, NumHelper.OnShopNumChangeListener {

    @BindView(R.id.shopTitle)
    ConstraintLayout shopTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;


    private MoreProductPresenter presenter;
    private MoreProductAdapter productAdapter;

    /**
     * Starting values only; initView replaces them with the store ID from Constants and the
     * "products" intent extra.
     */
    private String productIds = "1228,1227";
    private String storeId = "86";
    /**
     * Remembers the flag of the pending request so showData can hand the same value to
     * executeOnLoadDataSuccess when the reply arrives.
     */
    private boolean isDrawDown;
    private int pageType;

    /**
     * Static handle to the live instance, assigned in onCreate and set back to null in onDestroy.
     */
    public static Activity MORE_PRODUCT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MORE_PRODUCT = this;
        onCreate(savedInstanceState, R.layout.activity_more_product, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("更多商品");
        tv_empty.setText("抱歉，暂无符合条件的商品");
        iv_empty.setImageResource(R.drawable.img_default_commodity_small);

        presenter = new MoreProductPresenter(this, this);
        presenters.add(presenter);

        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(this));

        storeId = Constants.getStoreId();
        productIds = getIntent().getStringExtra("products");
        pageType = getIntent().getIntExtra("pageType", 0);
        // Comma-separated banner image URLs; when empty, no header is added and the decoration
        // below treats position 0 as an ordinary product cell.
        final String extraData = getIntent().getStringExtra("extra_data");

        productAdapter = new MoreProductAdapter(null);
        initGridAdapter(productAdapter, 2, 1);

        if (!TextUtils.isEmpty(extraData)) {
            final View view = Decoration.createView(this, R.layout.view_more_banner);
            dealHeader(view, extraData);
            productAdapter.addHeaderView(view);
        }
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = 0;
                int left = 0;
                int right = 0;
                int dp10 = Decoration.getDp10();
                int dp15 = Decoration.getDp15();
                int dp5 = Decoration.getDp5();
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                // An even span index is the left column and an odd one the right: the left column
                // gets dp15 outside and dp5 inside, the right column the mirror. If dp15 is 45 px
                // and dp5 is 15 px, each cell loses 60 px horizontally and the gap between columns
                // is 30 px, the same margins the adapter subtracts when sizing pictures.
                if (layoutParams.getSpanIndex() % 2 == 0) {
                    left = dp15;
                    right = dp5;
                } else {
                    left = dp5;
                    right = dp15;
                }
                position = parent.getLayoutManager().getPosition(view);

                if (TextUtils.isEmpty(extraData)) {
                    // 为空时

                } else if (position == 0){// 不是空 并且是 头部时
                    left = dp15;
                    right = dp15;
                }
                outRect.left = left;
                outRect.right = right;
                outRect.bottom = dp10;
                // Posts a recalculation of all item decorations after the current pass; this is
                // posted every time an offset is computed.
                view.post(() -> recyclerView.invalidateItemDecorations());
            }
        });

        shopTitle.setVisibility(View.VISIBLE);
        shopping_cart_num.setText(NumHelper.getInstance().getFinalShopNum());
        NumHelper.getInstance().registShopNumChangeListener(this);
    }

    private void dealHeader(View view, String extraData) {
        if (view == null || TextUtils.isEmpty(extraData)) return;
        final Banner headBanner = (Banner) view.findViewById(R.id.banner);
        headBanner.setDelayTime(2000);
        headBanner.setBannerStyle(0);
        //设置图片加载器
        final DefaultImageLoader imageLoader = new DefaultImageLoader(ImageView.ScaleType.CENTER_CROP);
        headBanner.setImageLoader(imageLoader);
        // Splits on commas, so "a.jpg,b.jpg" gives two pages and auto-play is on, while a single
        // URL gives one page and no auto-play; pages turn every 2000 ms.
        List<String> urls = Arrays.asList(extraData.split(","));
        headBanner.isAutoPlay(!ListUtils.isEmpty(urls) && urls.size() > 1);
        headBanner.setImages(urls);
        headBanner.start();
    }

    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    /**
     * 错误重试
     */
    @Override
    protected void setOnRetryClick() {

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // productIds is split on commas into the ID array the presenter takes, together with the
        // inherited page index and size and the pageType extra, which is 0 when absent.
        presenter.loadData(storeId, indexPage, pageSize, productIds.split(","), pageType);
    }

    @OnClick({R.id.ibt_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finish();
                break;

            default:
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
        // On failure, closes the dialog and calls executeOnLoadFinish; no data is passed on.
        hintLoadingDialog();
        executeOnLoadFinish();
    }

    @Override
    public void showData(CategoryCommoditiesResult moreProductResult) {
        hintLoadingDialog();
        // Stores the server total in the inherited totalCount and passes it with the page and the
        // stored pull flag; the same page list is then given to NumHelper.bindPurchase.
        totalCount = moreProductResult.getTotal();
        executeOnLoadDataSuccess(moreProductResult.getList(), totalCount, isDrawDown);
        NumHelper.getInstance().bindPurchase(moreProductResult.getList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made at setup: the adapter's CommodityDealProxy listener, the
        // static instance and the NumHelper listener registered in initView.
        if (productAdapter != null) productAdapter.removeListener();
        hintLoadingDialog();
        MORE_PRODUCT = null;
        NumHelper.getInstance().removeShopNumChangeListener(this);
    }

    @Override
    public void onResult(String num, String defaultMax) {
        // NumHelper callback; only the count is shown, defaultMax is ignored, and nothing happens
        // if the badge view is null.
        if (shopping_cart_num != null) shopping_cart_num.setText(num);
    }

    /**
     * Target view for the fly-to-cart animation that MoreProductAdapter starts after a successful
     * add.
     */
    public View getSpikeShop() {
        return shopping_cart_num;
    }
}
