/*
 * Shows an invoice center screen with two swipeable tabs: "apply for invoice" and "invoice
 * records". initView sets the title, styles the tab titles and line indicator, and hands them to a
 * TabProxy together with the ViewPager. It fills the ViewPager with two InvoiceFragment pages. The
 * right title button opens a rules page and records an analytics event; page changes also record
 * one event per tab. The activity listens on AppEventBus from initView until onDestroy, so other
 * screens can switch the visible tab.
 */
package app.zalletix.zpage.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventCenter;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.proxy.TabProxy;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.order.adapter.OrderFragmentAdapter;

import butterknife.BindView;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Order matters: index 0 pairs with InvoiceFragment.newInstance(0) and index 1 with
     * newInstance(1), and onPageSelected assumes the same positions.
     */
    private String[] titles = {"申请开票", "开票记录"};
    private WebPageHandlePresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, InvoiceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the shared title layout to the BaseActivity overload.
        onCreate(savedInstanceState, R.layout.activity_invoice, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        // Paired with the unregister in onDestroy; events reach onEvent only between these two
        // calls.
        AppEventBus.getInstance().register(this);

        tv_title.setText("发票中心");
        tv_rightBtn.setVisibility(View.VISIBLE);
        tv_rightBtn.setText("票务规则");

        ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(this);
        pagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_999)));
        pagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
        // COMPLEX_UNIT_PX means 15 raw pixels, so the title text does not scale with screen
        // density or the user's font size.
        pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
        pagerTitleView.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0);
        //指示器
        CustomerLinePagerIndicator pagerIndicator = new CustomerLinePagerIndicator(this);
        pagerIndicator.setMode(2);
        pagerIndicator.setColors(Color.parseColor(getString(R.string.main_color)));
        pagerIndicator.setRoundRadius(getResources().getDimension(R.dimen.dp_2_5));
        pagerIndicator.setYOffset(Decoration.getDistance(R.dimen.dp_5));
        pagerIndicator.setLineHeight(Decoration.getDistance(R.dimen.dp_3_5));
        pagerIndicator.setLineWidth(Decoration.getDistance(R.dimen.dp_18));

        // TabProxy is given the same ViewPager as the adapter below, so the indicator follows
        // swipes.
        TabProxy tabProxy = new TabProxy.Builder()
                .addContext(this)
                .addIsAdjustMode(true)
                .addMagicIndicator(indicator)
                .addIPagerTitleView(pagerTitleView)
                .addIPagerIndicator(pagerIndicator)
                .addViewPager(viewpager)
                .build();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InvoiceFragment.newInstance(0));
        fragments.add(InvoiceFragment.newInstance(1));

        viewpager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), fragments, titles));

        if (tabProxy != null) {
            // Titles are given to the proxy after the adapter is set, using the same array so tab
            // labels and pages line up.
            tabProxy.setTitleList(titles);
        }

        // The presenter is created on the first tap and reused on later taps.
        tv_rightBtn.setOnClickListener(v->{
            if (presenter == null)
                presenter = new WebPageHandlePresenter(this);

            presenter.startPage(Constants.PROBLEM_DETAIL);
            ZhugeSDK.getInstance().track(this, "invioce_rule");//发票规则事件
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 logs the apply-tab event; any other position logs the records-tab
                // event, which is correct only while there are exactly two pages.
                if (position == 0)
                    ZhugeSDK.getInstance().track(InvoiceActivity.this, "apply_tab_click");//申请发票事件
                else
                    ZhugeSDK.getInstance().track(InvoiceActivity.this, "invioce_record_tab_click");//开票记录事件
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Delivered on the main thread because it changes the ViewPager; code 7 shows the records tab
     * (index 1), code 8 the apply tab (index 0), and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 7:
                viewpager.setCurrentItem(1);
                break;
            case 8:
                viewpager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }
}
