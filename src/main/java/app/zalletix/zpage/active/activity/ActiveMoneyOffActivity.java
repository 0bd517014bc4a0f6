/*
 * Shows money-off promotions as swipeable pages under a tab row, with the header text chosen by
 * the mark extra. initData reads mark, sets the title for marks 5 and 6, and requests the list
 * with mark as the first request value and no promotion id. getPromotionList then adds a title and
 * an ActiveMoneyOffFragment for each entry, notifies the adapter, rebuilds the tab indicator and
 * selects the page from the status extra.
 */
package app.zalletix.zpage.active.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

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
import app.zalletix.zpage.active.fragment.ActiveMoneyOffFragment;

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

public class ActiveMoneyOffActivity extends BaseActivity implements PromotionView {
    public static String STATUS = "status";
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager vp_active;
    @BindView(R.id.tv_activity_money_title)
    TextView tv_activity_money_title;


    private PromotionPresenter mPromotionPresenter;
    private List<String> titles= new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ActiveFragmentAdapter activeGroupFragmentAdapter;
    /**
     * Page index from the intent, held until getPromotionList has added the pages.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is passed where the cut-price screen passes a title layout resource.
        onCreate(savedInstanceState, R.layout.activity_active_money_off, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter wraps the empty titles and fragments lists; getPromotionList notifies it, so
        // initView must already have run when that callback arrives.
        activeGroupFragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        vp_active.setAdapter(activeGroupFragmentAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mPromotionPresenter = new PromotionPresenter(this, this);
        presenters.add(mPromotionPresenter);
        // mark defaults to 0 when the extra is missing; only 5 and 6 change the title text, and
        // any other value leaves whatever the layout shows.
        int mark = getIntent().getIntExtra("mark",0);
        if (mark == 5){
            tv_activity_money_title.setText("满减优惠");
        }else if (mark==6){
            tv_activity_money_title.setText("满赠优惠");
        }

        // The same mark goes into the request, and the promotion id slot is null here, while the
        // discount screen passes an id from the intent.
        mPromotionPresenter.getPromotionList(new PromotionModule(mark,12,1,10,null,3, Constants.getStoreId()));
        initPage();

    }
    private void initPage(){
        // Defaults to -1 and is applied again once getPromotionList has added the pages.
        status = getIntent().getIntExtra(STATUS, -1);
        vp_active.setCurrentItem(status);
    }

    /**
     * Recreated after every list load; the tab count is read from titles when the navigator asks
     * for it.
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
                // Both states use white, so only the line indicator shows which tab is current.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Tapping a tab moves the pager to the page at the same index.
                colorTransitionPagerTitleView.setOnClickListener(view -> vp_active.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line keeps the fixed width of 30 set below instead of following the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow swipes; tab taps move the pager through the click
        // listener above.
        ViewPagerHelper.bind(magic_indicator, vp_active);

    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this,null);
    }


    @Override
    public void getPromotionList(PromotionResult promotionResult) {
        // Each entry appends one title and one fragment, keeping the two lists index-aligned;
        // nothing clears them before appending.
        for (int i = 0;i<promotionResult.getList().size();i++){
            titles.add(promotionResult.getList().get(i).getPromotionName());

            fragments.add(ActiveMoneyOffFragment.newInstance(promotionResult.getList().get(i).getPromotionId()
                    ,promotionResult.getList().get(0).getPromotionName()));
        }
        // Notifying before setIndicator and setCurrentItem lets the pager know the new count
        // before a page is selected.
        activeGroupFragmentAdapter.notifyDataSetChanged();
        setIndicator();
        // Re-applies status now that pages exist; the earlier call in initPage may have run before
        // there were any.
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
