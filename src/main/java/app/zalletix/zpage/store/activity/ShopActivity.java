/*
 * Shows a store screen with a fixed title and a three-tab pager, where each tab holds its own
 * ShopFragment and the tab strip is a MagicIndicator navigator bound to the ViewPager. initData
 * fills the title list first, creates one fragment per title, sets the off-screen limit and the
 * adapter, and then builds the navigator. The titles list is shared by the adapter, the fragment
 * count and the navigator's getCount, so it decides how many pages and tabs exist. The only click
 * handled is the back icon, which closes the screen through finishAnimation.
 */
package app.zalletix.zpage.store.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.store.fragment.ShopFragment;

import butterknife.BindView;
import butterknife.OnClick;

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

public class ShopActivity extends BaseActivity {
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private List<Fragment> fragments;
    /**
     * Shared by the adapter, initFragments and the navigator; created at declaration so addTabs
     * can append immediately.
     */
    private List<String> titles = new ArrayList<>();
    private MeFragmentAdapter meFragmentAdapter;
    @BindView(R.id.magic_shop_indicator)
    MagicIndicator magic_shop_indicator;
    @BindView(R.id.vp_shop_details)
    ViewPager vp_shop_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this screen's content layout together with the shared default title layout to the
        // BaseActivity overload.
        onCreate(savedInstanceState, R.layout.activity_shop, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("积分商城");
    }

    @Override
    public void initData() {
        // addTabs must run before initFragments: the fragment loop counts titles, so swapping the
        // two calls would give zero fragments and an empty pager.
        super.initData();
        //初始化Tabs
        addTabs();
        //初始化碎片
        initFragments();
        // Keeps one page on each side of the current one alive; with three tabs, the middle tab
        // keeps all three, while on the first tab the third page may be destroyed and rebuilt
        // later.
        vp_shop_details.setOffscreenPageLimit(1);
        //初始化碎片适配器
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_shop_details.setAdapter(meFragmentAdapter);
        //设置导航器
        setIndicator();
    }

    @OnClick({R.id.ibt_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    //初始化Tabs
    private void addTabs() {
        // Three tabs in display order; initFragments makes one fragment per entry, so adding a
        // title here also adds a page.
        titles.add("美容洗护");
        titles.add("精选百货");
        titles.add("精选母婴");
    }

    //初始化碎片
    private void initFragments() {
        fragments = new ArrayList<>();
        // Every page is a plain ShopFragment built with no arguments, so the tabs differ only by
        // their position in the adapter.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(new ShopFragment());
        }
    }

    //设置导航器
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this); //实例化指示导航器
        // Titles share the indicator's width evenly.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {  //设置导航适配器

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Both colors are parsed from string resources; Color.parseColor throws
                // IllegalArgumentException if either string is not a valid color.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_shop_details.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Fixed-width underline of 30 in the main color, rounded with radius 5, rather
                // than one stretched to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5.0f);
                return indicator;
            }
        });
        magic_shop_indicator.setNavigator(commonNavigator);  //将navigator绑定到MagicIndicator
        // Ties indicator and pager together so swipes update the tabs; initData has already set
        // the adapter before this runs.
        ViewPagerHelper.bind(magic_shop_indicator, vp_shop_details);
    }

}
