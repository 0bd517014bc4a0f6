/*
 * Shows presale promotions in a ViewPager whose tab row is built but hidden. initView attaches the
 * pager adapter over the titles and fragments lists and limits off-screen pages. initData
 * registers a PromotionPresenter and requests the list for the promotion id from the intent.
 * getPromotionList adds a title and an ActivePresellFragment per entry, notifies the adapter and
 * builds the indicator, but selects no starting page, unlike the discount and money-off screens.
 */
package app.zalletix.zpage.active.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.presenter.ac.PromotionModule;
import app.zalletix.presenter.ac.PromotionPresenter;
import app.zalletix.presenter.ac.PromotionView;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.active.ActiveFragmentAdapter;
import app.zalletix.zpage.active.fragment.ActivePresellFragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ActivePresellActivity extends BaseActivity implements PromotionView {
    public static String STATUS = "status";
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager vp_active;


    private PromotionPresenter mPromotionPresenter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ActiveFragmentAdapter activeGroupFragmentAdapter;
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_active_presell, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Built over the still-empty lists; getPromotionList notifies this adapter, so it must
        // exist before the callback.
        activeGroupFragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_active.setAdapter(activeGroupFragmentAdapter);
        // Keeps one page on each side of the current one in the pager's view hierarchy while
        // swiping.
        vp_active.setOffscreenPageLimit(1);
    }

    @Override
    public void initData() {
        super.initData();
        mPromotionPresenter = new PromotionPresenter(this, this);
        // Adds the presenter to the presenters list inherited from BaseActivity.
        presenters.add(mPromotionPresenter);
        // The extra selects the promotion; the fixed id is used only when no extra is given.
        String promotionId = getIntent().getStringExtra("promotionId");
        // The request uses the id from the intent, so each launch asks for its own list.
        mPromotionPresenter.getPromotionList(new PromotionModule(4, 2, 1, 10, promotionId != null ? promotionId : "1438", 3, Constants.getStoreId()));
    }

    /**
     * Runs after each list load and replaces the previous navigator, even though the indicator
     * ends up hidden.
     */
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Same white for both states, so selection shows only through the line indicator.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                // index is final so the listener can capture it and move the pager to that page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_active.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, vp_active);
        // The navigator is set and bound before hiding, so the row stays tied to the pager; GONE
        // hides it and frees its layout space.
        magic_indicator.setVisibility(View.GONE);

    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public void getPromotionList(PromotionResult promotionResult) {
        // Each entry appends one title and one fragment, keeping the lists index-aligned; they are
        // never cleared first.
        for (int i = 0; i < promotionResult.getList().size(); i++) {
            titles.add(promotionResult.getList().get(i).getPromotionName());

            fragments.add(ActivePresellFragment.newInstance(promotionResult.getList().get(i).getPromotionId()));
        }
        // Notifying before setIndicator lets the pager know the new page count before the
        // navigator is bound.
        activeGroupFragmentAdapter.notifyDataSetChanged();
        // No setCurrentItem follows, so the pager stays on whatever page it already had.
        setIndicator();
    }

    @Override
    public void getPromotionCommodityList(PromotionListResult promotionListResult) {

    }

    @Override
    public void getPromotionCutList(PromotionListResult promotionListResult) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }
}
