/*
 * Shows a horizontally scrolling row of commodity items and hides its whole section when there is
 * nothing to show. Each of the three constructors inflates the same layout into this frame, binds
 * the RecyclerView and ConstraintLayout fields, and attaches a horizontal LinearLayoutManager and
 * a HorizontalScrollCommodityAdapter. bindPeopleBuyData later feeds a list to that adapter.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollCommodityAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ProPeopleBuyLayout extends FrameLayout {

    @BindView(R.id.buys)
    RecyclerView recyclerViewBus;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;

    private HorizontalScrollCommodityAdapter mCommodityAdapter;

    public ProPeopleBuyLayout(Activity context) {
        super(context);
        init();
    }

    public ProPeopleBuyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProPeopleBuyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing attachToRoot as true adds the inflated layout as a child of this frame.
        // ButterKnife.bind must follow the inflation because the bound fields are null until then.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_peopleplebuy, this, true);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Asks the layout manager to prefetch 4 items; this prefetch applies when the RecyclerView
        // sits nested inside another scrolling RecyclerView.
        linearLayoutManager.setInitialPrefetchItemCount(4);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewBus.setLayoutManager(linearLayoutManager);
        mCommodityAdapter = new HorizontalScrollCommodityAdapter(true);
        recyclerViewBus.setAdapter(mCommodityAdapter);
    }

    /**
     * Visibility is set before the emptiness check. A null or empty list hides the section, and a
     * later non-empty list shows it again. On an empty list the adapter keeps whatever data it had
     * before.
     */
    public void bindPeopleBuyData(List<CategoryCommoditiesResult.ListBean> listBeans){
        constraint.setVisibility(ListUtils.isEmpty(listBeans)?GONE:VISIBLE);
        if (ListUtils.isEmpty(listBeans)){
            return;
        }
        if (mCommodityAdapter!=null){
            mCommodityAdapter.setDataList(listBeans);
        }
    }

}
