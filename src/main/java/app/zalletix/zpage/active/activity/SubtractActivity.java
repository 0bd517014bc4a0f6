/*
 * Shows a paged list of commodities for one promotion, opened with the promotion id, type,
 * description and picture URL as intent extras. initView wires the presenters, the list, the
 * refresh layout and the header text, and initData requests page 1. The presenter answers through
 * showData or onError, and both close whichever refresh or load-more animation is running.
 * pageIndex and total, shared by onRefresh, onLoadMore, showData and onError, decide whether a
 * page replaces or extends the adapter's list. Cart taps go through the presenter, and success is
 * broadcast on RxBus; a share popup reuses the promotion id, description and a preloaded bitmap.
 */
package app.zalletix.zpage.active.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.presenter.shopcart.AddShopCartView;
import app.zalletix.product.coupon.CouponProductContract;
import app.zalletix.product.coupon.SubtractPresenter;
import app.zalletix.zpage.active.adapter.SubtractAdapter;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 *@desc: 满减活动
 *
 */

public class SubtractActivity extends BaseActivity implements CouponProductContract.View, AddShopCartView, SubtractAdapter.OnItemAddCartListener, OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private SubtractAdapter mSubtractAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sign_content)
    TextView tv_sign_content;
    private String mStoreId;
    /**
     * Read from the intent with 0 as the default, and sent to the presenter as a string on every
     * page request.
     */
    private int mPromotionId;

    /**
     * 1-based page to request next; onLoadMore advances it and rolls it back when no page remains
     * or the request fails.
     */
    private int pageIndex = 1;
    private SubtractPresenter mSubtractPresenter;
    /**
     * Taken from each response and compared with pageIndex in onLoadMore, so it is used as a
     * number of pages, not of items.
     */
    private int total;
    private String mCommodityUrl;
    private String mDescription;
    /**
     * Filled asynchronously by getMainBmp and null until the download arrives; shareContext passes
     * whatever it holds at that moment.
     */
    private Bitmap mainPicBmp;
    private SharePopDialog mSharePopDialog;
    @BindView(R.id.ll_toot)
    LinearLayout ll_toot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_subtract, 0);
    }

    @Override
    public void initView() {
        super.initView();
        AddShopCartPresenter addShopCartPresenter = new AddShopCartPresenter(this, this);
        mSubtractPresenter = new SubtractPresenter(this, this);
        // The add-to-cart presenter is handed to the subtract presenter, so onItemAddCart only has
        // to call mSubtractPresenter.
        mSubtractPresenter.addShopCardControl(addShopCartPresenter);
        presenters.add(mSubtractPresenter);
        mStoreId = Constants.getStoreId();
        mPromotionId = getIntent().getIntExtra("promotionId", 0);
        mDescription = getIntent().getStringExtra("description");
        mCommodityUrl = getIntent().getStringExtra("commodityUrl");
        int promotionType = getIntent().getIntExtra("promotionType", -1);
        // Types 2 and 3 share one title; a missing extra (-1) or any other type keeps the title
        // from the layout.
        if (promotionType!=-1 && tv_title != null) {
            switch (promotionType) {
                case 2:
                case 3:
                    tv_title.setText("满减活动");
                    break;
                case 7:
                    tv_title.setText("买赠活动");
                    break;
                case 9:
                    tv_title.setText("一口价活动");
                    break;
            }
        }

        mSubtractAdapter = new SubtractAdapter();
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefresh.setRefreshFooter(new DecorationFooter(this));
        smartRefresh.setOnRefreshLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mSubtractAdapter);

        BaseDecoration baseDecoration = new BaseDecoration(3, (int) getResources().getDimension(R.dimen.dp_10));
        baseDecoration.setLastHaveOffsets(true);
        recyclerView.addItemDecoration(baseDecoration);
        mSubtractAdapter.setOnItemAddCartListener(this);

        // Started during setup rather than on share, so the share dialog can use the bitmap once
        // it has arrived.
        getMainBmp(Glide.with(this), mCommodityUrl);
        // An empty description hides the rules line entirely, so showDescription and its click
        // toggle are installed only when there is text.
        if (StringUtils.isEmpty(mDescription)) {
            tv_sign_content.setVisibility(View.GONE);
        } else {
            tv_sign_content.setVisibility(View.VISIBLE);
            showDescription();
        }
    }




    private void showDescription() {
        tv_sign_content.setCompoundDrawables(null, null, getDrawable(), null);
        tv_sign_content.setOnClickListener(new View.OnClickListener() {
            // true means collapsed (single line, down arrow); each click flips it and swaps the
            // arrow and the line mode to match.
            Boolean flag = true;

            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_btn_up_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                    tv_sign_content.setCompoundDrawables(null, null, drawable, null);
                    tv_sign_content.setEllipsize(null);
                    tv_sign_content.setSingleLine(false);
                } else {
                    flag = true;
                    tv_sign_content.setCompoundDrawables(null, null, getDrawable(), null);
                    tv_sign_content.setEllipsize(TextUtils.TruncateAt.END);
                    tv_sign_content.setSingleLine(true);
                }
            }
        });
        tv_sign_content.setText("活动规则：" + mDescription);
    }

    @NonNull
    private Drawable getDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_btn_down_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
        return drawable;
    }

    @Override
    public void initData() {
        super.initData();
        // Runs while pageIndex is still 1, so showData replaces the list rather than appending.
        mSubtractPresenter.loadData(mStoreId, String.valueOf(mPromotionId), pageIndex);
    }

    @OnClick({R.id.ibt_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finish();
                break;
            case R.id.iv_share:
                shareContext();
                break;
        }
    }

    private void shareContext() {
        // A new popup is created on each tap and kept in mSharePopDialog so onDestroy can dismiss
        // it.
        mSharePopDialog = new SharePopDialog(this, R.style.PopAnim);
        mSharePopDialog.setOnDismissListener(this);
        if (!mSharePopDialog.isShowing()) {
            mSharePopDialog.showAtLocation(ll_toot, Gravity.BOTTOM, 0, 0);
        }

        String mainPic = "";
        // The promotion id and the description are appended to the query string as they are.
        String path = "/pages/fullSubtractActivity/fullSubtractActivity?promotionId=" + mPromotionId + "&description=" + mDescription;
        mSharePopDialog.buildWxMsg(mainPic, path, "满减活动", mainPicBmp);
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
        // Only a failed load-more undoes the increment from onLoadMore: a failed request for page
        // 3 sets pageIndex back to 2, so the next pull asks for page 3 again. A failed refresh
        // leaves it at 1.
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        finishLoadMore(0);
        finishReFresh();
    }

    @Override
    public void showData(CategoryCommoditiesResult MoreProductResult) {
        hintLoadingDialog();
        finishLoadMore(0);
        finishReFresh();
        total = MoreProductResult.getTotal();
        if (mSubtractAdapter != null) {
            // Page 1, from the initial load or a pull-to-refresh, replaces the list; later pages
            // are appended.
            if (pageIndex > 1) {
                mSubtractAdapter.addList(MoreProductResult.getList());
            } else {
                mSubtractAdapter.setList(MoreProductResult.getList());
            }
        }
    }


    @Override
    public void onItemAddCart(int position) {
        if (mSubtractAdapter != null) {
            // position indexes the adapter's current data, so it must come from the adapter that
            // holds this list.
            mSubtractPresenter.addShopCard(mSubtractAdapter.getData().get(position));
        }
    }


    @Override
    public void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest) {
        // Two separate events ask cart screens to reload both the cart list and the cart count.
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        mSubtractPresenter.showMessage("加入购物车成功！", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed here so its window is not left showing after the activity is
        // destroyed.
        if (mSharePopDialog != null && mSharePopDialog.isShowing()) {
            mSharePopDialog.dismiss();
        }

        if (mainPicBmp != null) {
            mainPicBmp = null;
        }
    }


    /**
     * 获取默认分享的media的bitmap
     */
    @SuppressLint("CheckResult")
    public void getMainBmp(RequestManager requestManager, String urlPhotoMan) {
        // The observer overrides only onNext; the bitmap is stored when it arrives, with no
        // further UI update.
        BmpCenter.getBmpByUrl(requestManager, urlPhotoMan, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                mainPicBmp = bitmap;
            }
        });

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with total 3 and pageIndex 3, the increment gives 4, which exceeds total, so it
        // is rolled back to 3 and the footer closes after 200 ms without a request.
        pageIndex++;
        if (pageIndex <= total) {
            mSubtractPresenter.loadData(mStoreId, String.valueOf(mPromotionId), pageIndex);
        } else {
            pageIndex--;
            finishLoadMore(200);//延迟200毫秒展示
        }
    }

    private void finishLoadMore(int delay) {
        // Both finish helpers act only when the layout is in the matching state, so showData and
        // onError can call them after any kind of request.
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delay > 0) {
                smartRefresh.finishLoadMore(delay);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes showData replace the list instead of appending to it.
        pageIndex = 1;
        mSubtractPresenter.loadData(mStoreId, String.valueOf(mPromotionId), pageIndex);
    }

    private void finishReFresh() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }
}
