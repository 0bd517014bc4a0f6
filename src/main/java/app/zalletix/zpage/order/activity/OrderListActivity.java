/*
 * Shows the user's orders in three swipeable tabs (all, in progress and completed), each backed by
 * an order list fragment created with a matching status code. initData builds the fragments, hands
 * them and the tab titles to the pager adapter, wires the tab indicator to the pager and then
 * picks the opening tab from the launching intent. The fragment list and the titles must therefore
 * stay in the same order. initView sets the screen title and, for the plain order view, a customer
 * service action on the call button.
 */
package app.zalletix.zpage.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.me.fragment.MeFragment;
import app.zalletix.zpage.order.OrderListFragment;
import app.zalletix.zpage.order.adapter.OrderFragmentAdapter;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;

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

public class OrderListActivity extends BaseActivity {

    /**
     * Status codes passed to the list fragments; ALL is 5, not 0, so it does not equal its tab
     * index.
     */
    public static final int IN_PROGRESS = 1;
    public static final int COMPLETED = 2;
    public static final int ALL = 5;
    /**
     * Intent extra key that initPage reads to choose the opening tab.
     */
    public static String STATUS = "status";
    private List<Fragment> fragments;

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_call)
    TextView tv_call;

    /**
     * Tab labels for all, in progress and completed, in the same order as the fragments built in
     * initFragments.
     */
    private String[] titles = {"全部", "进行中", "已完成"};

    private int status = 0;

    private OrderFragmentAdapter orderFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_order, R.layout.title_orderdetail);
    }

    @Override
    public void initData() {
        super.initData();
        if (!LoginManager.getInstance().isLogin()) {
            // Login is only launched here; the setup below still runs while the user is logged
            // out.
            startActivity(new Intent(this, LoginActivity.class), true);
        }
        initFragments();
        vp_order.setOffscreenPageLimit(1);
        orderFragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_order.setAdapter(orderFragmentAdapter);
        setIndicator();
        initPage();
    }


    private void initPage() {
        // Status codes match tab indexes except ALL: 1 opens tab 1 and 2 opens tab 2, while 5 is
        // mapped to tab 0 below. A missing extra gives -1, which ViewPager clamps to the first
        // tab.
        status = getIntent().getIntExtra(STATUS, -1);
        if (status == ALL) {
            vp_order.setCurrentItem(0);
        } else {
            vp_order.setCurrentItem(status);
        }
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            String str = intent.getStringExtra(MeFragment.GROUP_BOOKING);
            // The group-booking view returns early, so it gets its own title and the call button
            // never gets the click handler below.
            if (MeFragment.GROUP_BOOKING.equals(str)) {
                tv_title.setText("我的拼团");
                return;
            }
        }
        tv_title.setText("我的订单");
        tv_call.setOnClickListener(v -> {
            // The commercial string resource chooses the behaviour. "0" opens online chat when
            // service is available, "1" shows a hint dialog with the channel phone number, and any
            // other value makes the click do nothing.
            if ("0".equals(getResources().getString(R.string.commercial))) {
                if (UIHelper.isShowService(this)) {
                    tv_call.setVisibility(View.VISIBLE);
                    // Chat starts only when a platform template id is set; otherwise a centered
                    // toast says the store has no online service.
                    if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                        Gson gson = new Gson();
                        LoginResult.CustomerInfoBean customerInfoBean = gson.fromJson(Constants.getInfo(),
                                LoginResult.CustomerInfoBean.class);
                        ChatParamsBody chatParamsBody = new ChatParamsBody();
                        chatParamsBody.templateId = Constants.getPlatFormTemplatedId();
                        // The chat parameter joins customer id, fixed markers, platform, app name,
                        // phone and channel id with underscores.
                        chatParamsBody.erpparam = customerInfoBean.getCustomerId() + "_2_" + "1.0.6"
                                + "_Android_" + getResources().getString(R.string.app_name) + "_" + customerInfoBean.getPhone() +
                                "_" + Constants.getChannelId();
                        CustomerServiceChatUtils.getInstance().startChat(this, chatParamsBody);
                    } else {
                        FToastUtils.init().setGrivity(Gravity.CENTER);
                        FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                    }
                } else {
                    // The button is hidden only after a click finds service unavailable; until
                    // then it stays as the layout set it.
                    tv_call.setVisibility(View.GONE);
                }
            } else if ("1".equals(getResources().getString(R.string.commercial))) {
                ConfirmHelp.getInstance().showHintDialog(getResources().getString(R.string.channel_phone), this);
            }
        });
    }


    private void initFragments() {
        fragments = new ArrayList<>();
        // Statuses 5, 1 and 2 give tab 0 all orders, tab 1 in-progress orders and tab 2 completed
        // orders.
        fragments.add(OrderListFragment.newInstance(5));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
    }


    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_999)));
                simplePagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(v -> vp_order.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set next, rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the indicator, so the underline and title
        // colors follow swipes.
        ViewPagerHelper.bind(magic_indicator, vp_order);
    }

}
