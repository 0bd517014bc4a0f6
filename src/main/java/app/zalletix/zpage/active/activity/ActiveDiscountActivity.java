/*
 * Shows a store's discount promotions as swipeable pages under a row of tabs. initView creates the
 * pager adapter over the titles and fragments lists. initData registers a PromotionPresenter and
 * requests the list using the promotionId extra. When the presenter calls getPromotionList back,
 * each entry adds a title and an ActiveDiscountFragment, the adapter is notified, the tab
 * indicator is rebuilt, and the page from the status extra is selected.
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
import app.zalletix.zpage.active.fragment.ActiveDiscountFragment;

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

public class ActiveDiscountActivity extends BaseActivity implements PromotionView {
    public static String STATUS = "status";
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager vp_active;


    private PromotionPresenter mPromotionPresenter;
    /**
     * titles and fragments stay index-aligned: entry i of one belongs with entry i of the other,
     * and both grow only in getPromotionList.
     */
    private List<String> titles= new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ActiveFragmentAdapter activeGroupFragmentAdapter;
    /**
     * Page index taken from the intent and kept so getPromotionList can select it once pages
     * exist.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is passed where the cut-price screen passes a title layout resource.
        onCreate(savedInstanceState, R.layout.activity_active_discount, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is built over the still-empty lists, and getPromotionList notifies it, so
        // initView has to run before that callback arrives.
        activeGroupFragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        vp_active.setAdapter(activeGroupFragmentAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mPromotionPresenter = new PromotionPresenter(this, this);
        // Adds the presenter to the presenters list inherited from BaseActivity.
        presenters.add(mPromotionPresenter);
        // getStringExtra returns null when the extra is absent, and that null goes into the
        // request unchanged.
        String promotionId = getIntent().getStringExtra("promotionId");
        mPromotionPresenter.getPromotionList(new PromotionModule(1,12,1,10,promotionId,3, Constants.getStoreId()));
        initPage();
    }
    private void initPage(){
        // The page index comes from the intent and defaults to -1; it is applied again once
        // getPromotionList has added the pages.
        status = getIntent().getIntExtra(STATUS, -1);
        vp_active.setCurrentItem(status);
    }

    /**
     * Builds a new tab navigator from the current titles and binds it to the pager; it runs after
     * each list load and replaces the previous navigator.
     */
    private void setIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are the same white, so the tab text does not change
                // on selection and only the line indicator marks the current tab.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                // index is final so the listener can capture it; a tap moves the pager to that
                // tab's page.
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
                // MODE_EXACTLY draws the line at the fixed width set below instead of matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the tab line
        // follows swipes.
        ViewPagerHelper.bind(magic_indicator, vp_active);

    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this,null);
    }

    @Override
    protected void setStatusBarMode(){
        StatusBarUtil.setLightMode(ActiveDiscountActivity.this,true);
    }

    @Override
    public void getPromotionList(PromotionResult promotionResult) {
        // Each entry appends one title and one fragment for its promotion id; the lists are never
        // cleared, so another callback would append a further set of pages.
        for (int i = 0;i<promotionResult.getList().size();i++){
            titles.add(promotionResult.getList().get(i).getPromotionName());
            fragments.add(ActiveDiscountFragment.newInstance(promotionResult.getList().get(i).getPromotionId()));
        }
        // Notifying before building the indicator and selecting the page lets the pager know the
        // new page count first.
        activeGroupFragmentAdapter.notifyDataSetChanged();
        setIndicator();
        // Applies the saved status again now that the pages are present.
        vp_active.setCurrentItem(status);
    }

    @Override
    public void getPromotionCutList(PromotionListResult promotionListResult) {

    }

    @Override
    public void getPromotionCommodityList(PromotionListResult promotionListResult) {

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
