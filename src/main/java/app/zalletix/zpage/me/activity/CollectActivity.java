/*
 * Shows saved items under three tabs, each backed by a fragment in a custom ViewPager, with a
 * MagicIndicator tab strip bound to that pager. initData builds the titles and the fragments
 * first, because the adapter and the navigator's getCount both read those lists, and only then
 * attaches the adapter and the indicator. A page listener records the selected index and sets
 * whether the manage label is visible. Tapping that label flips its text and the isManage flag,
 * writes the flag into the arguments of the first two fragments, and rebuilds the view of any of
 * them that already has one.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.CollectAuthorFragment;
import app.zalletix.zpage.me.fragment.CollectContentFragment;
import app.zalletix.zpage.me.fragment.CollectStoreFragment;
import app.zalletix.zpage.me.view.ScaleTransitionPagerTitleView;
import app.zalletix.zpage.me.view.ViewPagerSlide;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class CollectActivity extends BaseActivity{
    @BindView(R.id.ibt_back)ImageButton ivBack;
    @BindView(R.id.tv_activity_collect_manege)TextView tv_activity_collect_manege;
    @BindView(R.id.magic_activity_collect_indicator) MagicIndicator magic_activity_collect_indicator;
    @BindView(R.id.vp_activity_collect_details)ViewPagerSlide vp_activity_collect_details;
    /**
     * Index order matches titles: store, content, author. The manage toggle touches only indices 0
     * and 1, so those two must be the fragments built with newInstance(isManage).
     */
    private List<Fragment> fragments;
    /**
     * Filled once by addTabs. Its size sets the tab count in the navigator, and the list is handed
     * to the adapter.
     */
    private List<String> titles = new ArrayList<>();
    private MeFragmentAdapter meFragmentAdapter;
    /**
     * Updated by the page listener on every page selection.
     */
    private int mPosition;
    /**
     * Passed to the first two fragments in their arguments; a toggle updates the arguments and
     * re-creates the views of those that exist, which read it again.
     */
    private boolean isManage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the layout to BaseActivity's three-argument onCreate, with 0 in the slot where the
        // other screens pass R.layout.title_default.
        onCreate(savedInstanceState,R.layout.activity_collect,0);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Titles and fragments must exist before the adapter is built, since it takes both lists,
        // and before setIndicator, whose navigator reads titles.
        addTabs();
        initFragments();
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_activity_collect_details.setAdapter(meFragmentAdapter);
        setIndicator();
        // Turns sliding off on the custom pager right after the indicator is bound.
        vp_activity_collect_details.setSlide(false);
        vp_activity_collect_details.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPosition = i;
                // Hides the manage label when page index 3 is selected and shows it for any other
                // index. INVISIBLE keeps the label's space in the layout, so the title bar does
                // not shift.
                if (i==3){
                    tv_activity_collect_manege.setVisibility(View.INVISIBLE);
                }else {
                    tv_activity_collect_manege.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
    @OnClick({R.id.ibt_back,R.id.tv_activity_collect_manege})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_activity_collect_manege:
               // The label's text is the toggle state. If it reads 管理, it changes to 取消 and
               // isManage becomes false. Otherwise it changes back to 管理 and isManage becomes
               // true.
               if ("管理".equals(tv_activity_collect_manege.getText().toString())){
                   tv_activity_collect_manege.setText("取消");
                   isManage=false;
                   vp_activity_collect_details.setSlide(false);
               }else {
                   tv_activity_collect_manege.setText("管理");
                   isManage=true;
               }
               // Only the first two fragments receive the flag, and the loop calls getArguments()
               // on each without a null check. For example, tapping 管理 stores false under
               // "isManage" in both bundles.
               for (int i = 0; i < 2; i++) {
                   Fragment fragment = fragments.get(i);
                   fragment.getArguments().putBoolean("isManage", isManage);
                   // A fragment with no view yet reads the updated arguments when its view is
                   // first made. One that already has a view is detached and re-attached in a
                   // single synchronous commitNow, so its view is rebuilt at once with the new
                   // flag.
                   if (fragment.getView() != null) {
                       getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitNow();
                   }
               }
                break;
        }
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard returns zero tabs if titles were never set.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, int index) {
                // Each tab is a scaling title view wrapped in a badge container, and the navigator
                // receives the wrapper.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f23d3d"));
                // Tapping a title moves the pager to the same index, captured from getTitleView's
                // parameter.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击事件
                        vp_activity_collect_details.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width of 40 set below, not at the
                // title's width, with rounded ends of radius 5.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(40f);
                indicator.setColors(Color.parseColor("#f23d3d"));
                indicator.setRoundRadius(5f);
                return indicator;
            }
        });
        magic_activity_collect_indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the line
        // and the title colors follow the current page.
        ViewPagerHelper.bind(magic_activity_collect_indicator, vp_activity_collect_details);

    }

        /*初始化添加fragment*/
    private void initFragments() {
        // Builds a new list on each call. The first two fragments get the current isManage value,
        // which is true at start, and the author fragment takes no arguments.
        fragments = new ArrayList<>();
        fragments.add(CollectStoreFragment.newInstance(isManage));
        fragments.add(CollectContentFragment.newInstance(isManage));
        fragments.add(new CollectAuthorFragment());
    }

    /**
     * Appends to the list created with the field, so a second call would add the three tabs again.
     * Index i here is the same tab as index i in fragments.
     */
    private void addTabs() {
        //默认tab
        titles.add("店铺");
        titles.add("内容");
        titles.add("作者");
    }
}
