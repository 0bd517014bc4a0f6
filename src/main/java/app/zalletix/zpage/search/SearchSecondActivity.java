/*
 * Runs a second-stage search screen that shows store results in an embedded SearchStoresFragment
 * and keeps that fragment in step with the chosen keyword. The keyword arrives through the
 * SEARCH_NAME intent extra and is held in search_name. initData hands it to the fragment when it
 * is not empty. Picking a suggestion from the SearchLenovoLayout replaces search_name and sends it
 * to the same fragment. Each text change in the SearchLayout is passed to the suggestion layout,
 * and checking the filter checkbox calls showPopupWindow. onResume and onPause bracket a
 * "search_result" tracking event in ZhugeSDK, which is closed with the current text of et_search.
 */
package app.zalletix.zpage.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.zpage.search.adapter.SearchFragmentAdapter;
import app.zalletix.zpage.search.fragment.SearchAllFragment;
import app.zalletix.zpage.search.fragment.SearchStoresFragment;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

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

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSecondActivity extends BaseActivity implements View.OnClickListener, SearchLayout.OnSearchListener, CompoundButton.OnCheckedChangeListener, SearchAllFragment.OnAddCartListener, SearchLenovoLayout.OnSearchItemClickListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.cb_filtrate)
    CheckBox cb_filtrate;
    @BindView(R.id.et_search)
    SeachEditView et_search;

    @BindView(R.id.search_layout)
    SearchLayout search_layout;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.ll_layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;

    private FilterPop popupWindow;
    private List<Fragment> fragments;
    private SearchFragmentAdapter searchFragmentAdapter;
    private List<String> titles = new ArrayList<>();
    private SearchStoresFragment searchStoresFragment;

    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the intent has no
     * SEARCH_NAME extra, so this can be null after creation.
     */
    private String search_name = "";
    /**
     * Intent extra key under which callers pass the starting keyword for this screen.
     */
    public static final String SEARCH_NAME = "SEARCH_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the base class's layout-setup overload, which takes the content layout and
        // the title-bar layout.
        search_name = getIntent().getStringExtra(SEARCH_NAME);
        onCreate(savedInstanceState, R.layout.activity_search_second, R.layout.title_search_second);
    }

    @Override
    public void initView() {
        super.initView();
        search_layout.setOnSearchListener(this);
        layout_search_lenovo.setOnSearchItemClickListener(this);

        cb_filtrate.setOnCheckedChangeListener(this);
        // The stores fragment is declared in the layout under search_fragment rather than added at
        // run time. initData and onSearchItemClick both dereference this field, so it must be set
        // before either of them runs.
        searchStoresFragment = (SearchStoresFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same event name that onPause ends, so each resume and pause pair frames one
        // timed visit to this screen.
        ZhugeSDK.getInstance().startTrack("search_result");

    }

    @Override
    protected void onPause() {
        super.onPause();

        JSONObject object = new JSONObject();
        try {
            // The event carries whatever is in the search box at pause time, not search_name.
            object.put("搜索关键字", et_search.getText().toString());
            ZhugeSDK.getInstance().endTrack("search_result", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addTabs() {
        titles.add("综合");
        titles.add("店铺");
    }

    @Override
    public void initData() {
        super.initData();
        // Only a non-empty keyword is forwarded. A missing or empty extra leaves the fragment in
        // its own initial state.
        if (!StringUtils.isEmpty(search_name)) {
            searchStoresFragment.setSearchText(search_name);
        }
    }

    @OnClick({R.id.cb_filtrate})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void initFragments() {

        fragments = new ArrayList<>();
        fragments.add(new SearchAllFragment());
        fragments.add(new SearchStoresFragment());
    }





    @Override
    public void onSearch(String string, boolean isSuggest) {

    }

    @Override
    public void onSearchTextChanged(String string) {
        // Every edit triggers a suggestion lookup with the raw text. A tap on one of the resulting
        // suggestions comes back through onSearchItemClick.
        layout_search_lenovo.search(string);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the change to checked reaches showPopupWindow. Unchecking is ignored by this
        // listener.
        if (b) {
            showPopupWindow();
        }
    }


    private void showPopupWindow() {
        if (popupWindow == null) {
        }
    }

    private void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onAddCart() {
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });

        magic_indicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magic_indicator, view_pager);

    }

    @Override
    public void onSearchItemClick(String name) {
        // The tapped suggestion replaces any keyword that came from the intent, and the stores
        // fragment is asked to search for it at once.
        search_name = name;
        searchStoresFragment.setSearchText(search_name);
    }
}
