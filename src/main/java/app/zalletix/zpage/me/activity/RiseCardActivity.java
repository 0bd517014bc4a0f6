/*
 * Shows a pager holding one RiseCardFragment under a single title, with a MagicIndicator strip
 * kept in step with the pager. initData first builds the fragment list, then hands it with the
 * titles to MeFragmentAdapter on the ViewPager, and only then builds the indicator and binds it to
 * that pager. A click on the back button closes the screen. A click on the activate view opens
 * ActivateCodeActivity and sends an analytics event.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.RiseCardFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class RiseCardActivity extends BaseActivity {

    @BindView(R.id.ibt_back)
    ImageButton ivBack;

    @BindView(R.id.magic_rise_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_rise_details)
    ViewPager vp_rise_details;

    /**
     * Filled by initFragments; position i in this list pairs with titles[i], so both must keep the
     * same length.
     */
    private List<Fragment> fragments;
    private MeFragmentAdapter meFragmentAdapter;

    /**
     * One entry, so the navigator reports a count of one and the indicator shows a single title.
     */
    private String[] titles = new String[]{"白金会员"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 0 where SeeEvaluationActivity passes R.layout.title_default as the second layout.
        onCreate(savedInstanceState, R.layout.activity_rise_card,0);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // The list must exist before the adapter is built from it, so this call comes first.
        initFragments();
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(),fragments, Arrays.asList(titles));
        vp_rise_details.setAdapter(meFragmentAdapter);
        // Runs after setAdapter so the indicator is bound to a pager that already has its pages.
        setIndicator();
    }

    /**
     * RiseCardActivity_ViewBinding attaches this method to both views; any other id falls through
     * without action.
     */
    @OnClick({  R.id.ibt_back, R.id.tv_activity_rise_card_activate })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_activity_rise_card_activate:
                startActivity(new Intent(this, ActivateCodeActivity.class));

                // Sent on every activate click, right after the new screen is requested.
                ZhugeSDK.getInstance().track(this,"vip_upper-code_click");
                break;
            default:
                break;
        }
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard yields zero tabs instead of a NullPointerException.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Each title shifts from the normal colour to the selected colour as the pager
                // scrolls onto its page.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffce99"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each listener keeps its own tab position; tapping a
                        // title moves the pager to that page.
                        vp_rise_details.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width of 30 set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the line and title
        // colours follow swipes.
        ViewPagerHelper.bind(magic_indicator, vp_rise_details);
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        fragments.add(new RiseCardFragment());

    }

    /**
     * 处理沉浸式状态栏 *
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * 黑色字体 *
     */
    @Override
    protected void setStatusBarMode() {
        // Does not call super, so only dark status bar text is applied here.
        StatusBarUtil.setDarkMode(this, true);
    }
}
