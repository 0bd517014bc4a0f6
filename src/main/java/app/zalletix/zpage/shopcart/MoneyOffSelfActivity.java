/*
 * Shows the money-off promotion screen: a rules text in an ExpandableTextView and a ViewPager of
 * MoneyOffSelfFragment pages with a MagicIndicator tab strip above it. initView runs the steps in
 * a fixed order. addTabs fills titles first, because initFragments creates one fragment per title
 * and the indicator's tab count and labels are also read from titles. The pager gets its adapter
 * before setIndicator binds the indicator to it, so tabs and pages stay the same length and
 * index-aligned.
 */
package app.zalletix.zpage.shopcart;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.ExpandableTextView;
import app.zalletix.zpage.search.adapter.SearchFragmentAdapter;
import app.zalletix.zpage.shopcart.adapter.MoneyOffSelfFragmentAdpter;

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

public class MoneyOffSelfActivity extends BaseActivity {

    @BindView(R.id.expand_text_view)
    ExpandableTextView expand_text_view;


    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.vp_money_off_self)
    ViewPager vp_money_off_self;

    private List<String> titles = new ArrayList<>();
    /**
     * Null until initFragments runs; it must be filled before the pager adapter is created.
     */
    private List<Fragment> fragments;
    private MoneyOffSelfFragmentAdpter fragmentAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onCreate(savedInstanceState, R.layout.activity_money_off_self, 0);
    }

    @Override
    public void initView() {
        super.initView();

        addTabs();
        initFragments();
        vp_money_off_self.setAdapter(new SearchFragmentAdapter(getSupportFragmentManager(), fragments));
        setIndicator();

        // The rules are fixed text, not loaded from data.
        expand_text_view.setText("活动规则：满299元减30；满350元减50；满399元减60；满499元减100；满550元减200；");

    }

    private void setIndicator() {

        //初始化MagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Follows titles, so it is five tabs after addTabs.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Colors come from string resources parsed at runtime; Color.parseColor throws
                // IllegalArgumentException if a string is not a valid color.
                simplePagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                simplePagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                simplePagerTitleView.setText(titles.get(index));
                // Tapping tab n switches the pager to page n; this relies on titles and fragments
                // sharing the same order.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_money_off_self.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30.0F);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(magic_indicator,vp_money_off_self);
    }
    private void initFragments() {
        fragments = new ArrayList<>();
        // Every page is an identical MoneyOffSelfFragment with no arguments; only its position
        // distinguishes it.
        for (int i = 0; i < titles.size(); i++) {
            MoneyOffSelfFragment fragment = new MoneyOffSelfFragment();
            fragments.add(fragment);
        }
    }

    /**
     * Appends to titles without clearing, so a second call would duplicate the tabs.
     */
    private void addTabs(){
        titles.add("今日精选");
        titles.add("生活家电");
        titles.add("全球生鲜");
        titles.add("母婴玩具");
        titles.add("时尚服饰");
    }
}
