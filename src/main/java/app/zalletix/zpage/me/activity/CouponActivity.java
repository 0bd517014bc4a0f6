/*
 * Shows the user's coupons in a two-tab pager: a ViewPager holds two CouponFragment pages, and a
 * MagicIndicator tab strip above it follows the pager with its titles and underline. initView sets
 * up the title bar and turns its right-hand text view into a link to PastCouponActivity. initData
 * builds the adapter from the parallel titles and fragments arrays and then calls setIndicator, so
 * the pager already has its adapter when the indicator is bound to it. A timed analytics event
 * runs from each onResume to the following onPause.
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
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.CouponFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 我的卡券
 */
public class CouponActivity extends BaseActivity {
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.magic_my_coupon_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_my_coupon_details)
    ViewPager vp_my_coupon_details;
    @BindView(R.id.tv_add) TextView tvSave;

    private MeFragmentAdapter meFragmentAdapter;
    /**
     * titles and fragments are parallel arrays: index 0 pairs the first title with
     * CouponFragment.newInstance(1), and index 1 pairs the second with newInstance(0). Reordering
     * one array without the other puts a title over the wrong page.
     */
    private String[] titles = {"未使用", "已使用"};
    /**
     * Both fragments are created when the activity object is constructed, before onCreate runs,
     * and are handed to the adapter once in initData.
     */
    private Fragment[] fragments = new Fragment[]{CouponFragment.newInstance(1), CouponFragment.newInstance(0)};

    /**
     * Puts no extras on the intent, since this activity reads none.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CouponActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_my_coupon, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的卡券");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // tv_add comes from the shared title layout and is hidden unless shown here; it is
        // relabelled as the expired-coupon link that OnClick handles.
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("已过期");
        tvSave.setTextColor(getResources().getColor(R.color.tv_color_999));
    }

    @Override
    public void initData() {
        super.initData();
        // A limit of 1 keeps the neighbouring page alive, so with only two pages both fragments
        // stay attached while the user swipes.
        vp_my_coupon_details.setOffscreenPageLimit(1);
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), Arrays.asList(fragments),
                Arrays.asList(titles));
        vp_my_coupon_details.setAdapter(meFragmentAdapter);
        setIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startTrack and endTrack use the same event name, so the SDK pairs them into one timed
        // visit for each resume-to-pause span.
        ZhugeSDK.getInstance().startTrack("coupon_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the timed event with no extra properties.
        ZhugeSDK.getInstance().endTrack("coupon_view",null);
    }

    @OnClick({R.id.ibt_back,R.id.tv_add})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, PastCouponActivity.class));
                break;
        }
    }

    /**
     * 设置指示器
     */
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so tabs and pages line up only while titles and
                // fragments keep the same length.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setText(titles[index]);
                // Tapping a tab moves the pager to that tab's index, which each lambda captures
                // separately.
                colorTransitionPagerTitleView.setOnClickListener(view -> vp_my_coupon_details.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the line at this fixed width of 50 under every tab, whatever
                // the title's width.
                indicator.setLineWidth(50);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // the title colour transitions track swipes as well as tab taps.
        ViewPagerHelper.bind(magic_indicator, vp_my_coupon_details);
    }
}
