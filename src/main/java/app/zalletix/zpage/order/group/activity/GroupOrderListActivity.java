/*
 * Hosts four GroupOrderListFragment tabs in a ViewPager, one per title, with a MagicIndicator tab
 * strip kept in step with the pager. initView builds the fragments, the pager adapter and the
 * indicator, then selects the page given by the "order_status" extra. It also sets the call button
 * to open either an online chat or a phone hint, depending on the commercial string resource. The
 * bottom FightTogetherBottomView is set to selection 1 on creation and again on every resume.
 */
package app.zalletix.zpage.order.group.activity;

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
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.view.customeview.FightTogetherBottomView;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.order.adapter.OrderFragmentAdapter;
import app.zalletix.zpage.order.group.GroupOrderListFragment;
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

public class GroupOrderListActivity extends BaseActivity {
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    @BindView(R.id.fightTogether_view)
    FightTogetherBottomView fightTogether_view;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    private List<Fragment> fragments;
    private OrderFragmentAdapter orderFragmentAdapter;
    /**
     * Tab titles; their order gives each fragment its status index 0 to 3 and fixes the number of
     * pages.
     */
    private String[] titles = {"全部", "待付款", "待分享", "待收货"};

    /**
     * Launches without an "order_status" extra, so initPage falls back to -1.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GroupOrderListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the page layout and the title bar layout to the base activity.
        onCreate(savedInstanceState, R.layout.activity_group_order, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("我的订单");
        initFragments();
        // A limit equal to the page count keeps all four fragments alive, so their lists are not
        // rebuilt when the user switches tabs.
        vp_order.setOffscreenPageLimit(titles.length);
        orderFragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_order.setAdapter(orderFragmentAdapter);
        setIndicator();
        // Runs after setAdapter so the pager already has pages to select.
        initPage();
        fightTogether_view.defaultSelect(1);
        tv_call.setOnClickListener(view -> {
            // Behaviour depends on the commercial string: "0" offers online chat, "1" shows a hint
            // dialog with the channel_phone string, and any other value does nothing.
            if ("0".equals(getResources().getString(R.string.commercial))) {
                // If UIHelper reports that service should not be shown, the button is hidden
                // instead.
                if (UIHelper.isShowService(GroupOrderListActivity.this)) {
                    tv_call.setVisibility(View.VISIBLE);
                    // Chat needs a platform template id; without one, a centred toast is shown
                    // instead.
                    if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                        ChatParamsBody body = new ChatParamsBody();
                        body.templateId = Constants.getPlatFormTemplatedId();
                        // Joins the customer id, fixed fields, "Android", the app name, the phone
                        // and the channel id with underscores in this order; the customer info is
                        // parsed from the JSON held in Constants.
                        body.erpparam = customerInfoBean.getCustomerId() + "_2_1.0.6_" + "Android" + "_" + getResources().getString(R.string.app_name) + "_" + customerInfoBean.getPhone() + "_" + Constants.getChannelId();
                        CustomerServiceChatUtils.getInstance().startChat(GroupOrderListActivity.this, body);
                    } else {
                        FToastUtils.init().setGrivity(Gravity.CENTER);
                        FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                    }
                } else {
                    tv_call.setVisibility(View.GONE);
                }
            } else if ("1".equals(getResources().getString(R.string.commercial))) {
                ConfirmHelp.getInstance().showHintDialog(getResources().getString(R.string.channel_phone), this);
            }
        });
    }

    private void initPage() {
        // Gives -1 when the extra is absent, and ViewPager clamps a negative item to the first
        // tab.
        int status = getIntent().getIntExtra("order_status", -1);
        vp_order.setCurrentItem(status);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Selects item 1 again each time the activity returns to the foreground.
        fightTogether_view.defaultSelect(1);
    }


    @Override
    public void initData() {
        super.initData();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Fragment i gets status i, matching titles[i].
        for (int i = 0; i < titles.length; i++) {
            fragments.add(GroupOrderListFragment.newInstance(i));
        }
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check gives 0 tabs if titles is unset.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_999)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setTextSize(15.0f);
                colorTransitionPagerTitleView.setText(titles[index]);
                // Tapping a title moves the pager to that index; the indicator follows through the
                // binding below.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        vp_order.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                indicator.setYOffset(Decoration.getDp5());
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Feeds pager scroll and selection events to the indicator, so swiping and tapping stay in
        // sync.
        ViewPagerHelper.bind(magic_indicator, vp_order);
    }
}
