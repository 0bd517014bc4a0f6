/*
 * Shows expired coupons in a one-tab pager: the title array holds "全部" and the fragment array a
 * single PastCouponFragment created with 3. initData wraps both arrays as lists for
 * MeFragmentAdapter and attaches it to the ViewPager. setIndicator then builds the MagicIndicator
 * tab strip from the same titles and binds it to the pager. The back button finishes the screen
 * through finishAnimation.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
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
import app.zalletix.zpage.me.fragment.PastCouponFragment;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 已过期优惠券
 */
public class PastCouponActivity extends BaseActivity {

    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_my_coupon_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_my_coupon_details)
    ViewPager vp_my_coupon_details;

    /**
     * Each label's position selects the page at the same position in fragments, so both arrays
     * must keep the same length.
     */
    private String[] titles = {"全部"};

    /**
     * Created in the field initializer, so the fragment exists as soon as the activity object is
     * constructed, before onCreate runs.
     */
    private Fragment[] fragments = new Fragment[]{PastCouponFragment.newInstance(3)};
    private MeFragmentAdapter meFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_coupon_crown,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("已过期");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initData() {
        super.initData();
        vp_my_coupon_details.setOffscreenPageLimit(0);
        // Arrays.asList returns fixed-size lists backed by the arrays, so adding a tab means
        // extending both arrays rather than the lists.
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), Arrays.asList(fragments), Arrays.asList(titles));
        vp_my_coupon_details.setAdapter(meFragmentAdapter);
        // Called after setAdapter, so the strip is bound to a pager that already holds its page.
        setIndicator();
    }

    @OnClick({R.id.ibt_back})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }
    /**
     * 设置分类指示器
     */
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip width; with one title, that title fills the
        // whole strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title gives one tab view; a null array would give an empty strip.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setText(titles[index]);
                // Each title jumps to its own index; with the single tab, this is always page 0.
                colorTransitionPagerTitleView.setOnClickListener(view -> vp_my_coupon_details.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Fixed underline width of 30 in exact mode, independent of the title's text
                // width.
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Keeps the underline in step with pager scrolls and page changes.
        ViewPagerHelper.bind(magic_indicator, vp_my_coupon_details);
    }
}
