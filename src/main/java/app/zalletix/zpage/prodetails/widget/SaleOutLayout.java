/*
 * A vertical linear layout that holds a horizontal commodity list, a sold-out text, and two inner
 * views handed out through getters. The constructors inflate layout_saleout, the same layout the
 * bottom dialog uses, into this view and set up the recycler the same way as the other widgets.
 * bindPeopleBuyData hides ll_container when the data is empty, and otherwise stores the list and
 * gives it to the adapter.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollCommodityAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SaleOutLayout extends LinearLayout {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private HorizontalScrollCommodityAdapter mCommodityAdapter;
    private List<CategoryCommoditiesResult.ListBean> mData;
    private boolean isShowRec = true;
    @BindView(R.id.ll_move)
    LinearLayout ll_move;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_saleout)
    TextView tv_saleout;
    public SaleOutLayout(Activity context) {
        super(context);
        init();
    }

    public SaleOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SaleOutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // This local view shadows the field of the same name. That field is filled by bind from
        // R.id.view, not from the inflated root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_saleout, this, true);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setInitialPrefetchItemCount(4);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mCommodityAdapter = new HorizontalScrollCommodityAdapter(true);
        mRecycler.setAdapter(mCommodityAdapter);
        if (mData != null) {
            mCommodityAdapter.setDataList(mData);
        }
    }

    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    /**
     * Null or empty input hides ll_container and keeps the previous data. Non-empty input does not
     * change ll_container's visibility.
     */
    public void bindPeopleBuyData(List<CategoryCommoditiesResult.ListBean> listBeans) {
        if (ListUtils.isEmpty(listBeans)) {
            ll_container.setVisibility(GONE);
            return;
        }
        this.mData = listBeans;
        if (mCommodityAdapter != null) {
            mCommodityAdapter.setDataList(listBeans);
        }
    }
    /**
     * Passing null to setText shows empty text.
     */
    public void bindText(String text){
        tv_saleout.setText(text);
    }

    /**
     * Returns the bound ll_move container so that callers can change it directly.
     */
    public View getMoveLayout() {
        return ll_move;
    }

    public View getView() {
        return view;
    }

    public TextView getTvSaleOut() {
        return tv_saleout;
    }
}
