/*
 * Shows the points detail screen as two swipeable tabs, income and expense, each backed by an
 * IntegralGoodsFragment. initData fills the titles and fragments lists, builds a MeFragmentAdapter
 * over them and attaches it to the ViewPager. setIndicator then builds a MagicIndicator tab strip
 * and binds it to the same pager, so taps and swipes stay in sync. The two lists are matched by
 * position: tab i shows titles.get(i) over fragments.get(i). onResume and onPause bracket a
 * ZhugeSDK timed event while the screen is visible.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.IntegralGoodsFragment;

import butterknife.BindView;

import com.zhuge.analysis.stat.ZhugeSDK;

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

/**
 * 积分明细
 */
public class IntegralGoodsActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.vp_integral_goods)
    ViewPager vp_integral_goods;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;

    /**
     * Built in initData only after both fragments and titles have been filled.
     */
    private MeFragmentAdapter integralGoodsFragmentAdapter;
    private List<Fragment> fragments;
    /**
     * Tab labels, paired with fragments by position; for example, index 0 "收入" pairs with the
     * fragment created with "1".
     */
    private List<String> titles = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_integral_goods,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("积分明细");
    }

    @Override
    public void initData() {
        super.initData();
        // Both lists are filled before the adapter is built, because the adapter takes them at
        // construction.
        addTabs();
        initFragments();
        // With only two pages, a limit of 1 keeps the neighbouring page alive, so both fragments
        // stay in memory while swiping.
        vp_integral_goods.setOffscreenPageLimit(1);
        integralGoodsFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        vp_integral_goods.setAdapter(integralGoodsFragmentAdapter);
        // Called last, so the tab strip is built from the titles that addTabs has already filled.
        setIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the "credits_detail" timed event; onPause ends it, so each visible stretch of the
        // screen is tracked as its own span.
        ZhugeSDK.getInstance().startTrack("credits_detail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("credits_detail",null);
    }

    /**
     * 分类指示器
     */
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count decides how many title views are built; a null list yields an empty
                // strip.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Tapping a title jumps the pager to that tab; index is captured per title, so
                // tapping "支出" selects page 1.
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    vp_integral_goods.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(Color.parseColor(getString(R.color.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator, so the underline
        // follows swipes.
        ViewPagerHelper.bind(magic_indicator, vp_integral_goods);
    }


    /**
     *  初始化fragments
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        IntegralGoodsFragment integralGoodsFragment = IntegralGoodsFragment.newInstance("1");
        IntegralGoodsFragment integralGoodsFragment_two = IntegralGoodsFragment.newInstance("2");
        fragments.add(integralGoodsFragment);
        // Insertion order sets tab position: the "1" fragment is page 0 and the "2" fragment is
        // page 1, matching addTabs.
        fragments.add(integralGoodsFragment_two);
    }

    /**
     * 数据源
     */
    private void addTabs() {
        titles.add("收入");
        titles.add("支出");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
