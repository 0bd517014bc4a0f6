/*
 * Shows the review center: two tabs in a ViewPager, one for items awaiting review and one for
 * items already reviewed, each a StayCenterFragment, under a MagicIndicator tab strip whose titles
 * carry counts. initData builds the pages with the counts currently held and asks
 * PublishAssessmentPresenter for fresh counts. The presenter's getNumber callback stores the
 * counts, rebuilds the titles and only then builds and binds the tab strip. A refresh event on
 * RxBus runs initData again. The customer-service button opens either an online chat or a phone
 * hint dialog, chosen by a string resource.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.presenter.publish.PublishAssessmentPresenter;
import app.zalletix.presenter.publish.PublishAssessmentView;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.event.PublishEvent;
import app.zalletix.zpage.me.fragment.StayCenterFragment;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.rxbus.Subscribe;
import app.quanqiuwa.bussinessutils.rxbus.ThreadMode;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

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

public class AssessmentCenterActivity extends BaseActivity implements PublishAssessmentView {

    @BindView(R.id.customEmptyView)
    RelativeLayout customEmptyView;
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    //标题栏 提供分类信息 索引
    @BindView(R.id.magic_indicator_assessment_center)
    MagicIndicator magic_indicator;
    //切换分类数据
    @BindView(R.id.vp_balance_details_assessment_center)
    ViewPager vp_balance_details;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_call)
    TextView tv_call;

    //标题 tab ViewPager适配器
    private MeFragmentAdapter meFragmentAdapter;
    //标题数据
    private List<String> titles = new ArrayList<>();
    //Fragment列表
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Counts shown in the tab titles. Both start at 0, so the first addTabs call in initData
     * yields "待评价(0)" and "已评价(0)" until getNumber supplies real values.
     */
    private int hasCommentedCount;
    private int hasNotComment;
    private PublishAssessmentPresenter mPublishAssessmentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Delegates to the BaseActivity overload with the content layout and the title-bar layout;
        // the views bound above come from these two layouts.
        onCreate(savedInstanceState, R.layout.activity_assessment_center, R.layout.title_orderdetail);
    }


    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("评价中心");
        // Paired with unRegister in onDestroy so that onEvent stops receiving
        // PublishEvent.DataEvent once the screen is gone.
        RxBus.getDefault().register(this);
        mPublishAssessmentPresenter = new PublishAssessmentPresenter(this, this);
        // The commercial string resource picks the mode: "0" uses online chat and "1" shows the
        // channel phone number in a hint dialog. Any other value makes a tap do nothing.
        tv_call.setOnClickListener(view -> {
            if ("0".equals(getResources().getString(R.string.commercial))) {
                // The visibility of tv_call is set inside this tap handler, so when UIHelper
                // reports no service the button hides itself after being tapped.
                if (UIHelper.isShowService(this)) {
                    tv_call.setVisibility(View.VISIBLE);
                    // Without a platform template id no chat is started, and a centered toast says
                    // online service isn't enabled for the store.
                    if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                        LoginResult.CustomerInfoBean infoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                        ChatParamsBody chatParamsBody = new ChatParamsBody();
                        chatParamsBody.templateId = Constants.getPlatFormTemplatedId();
                        // erpparam is one underscore-joined string: customer id, the fixed
                        // "2_1.0.6_Android" segment, app name, phone and channel id. For example,
                        // customer id 88 gives "88_2_1.0.6_Android_" followed by the app name,
                        // phone and channel.
                        chatParamsBody.erpparam = infoBean.getCustomerId() + "_2_1.0.6_Android_" + getResources().getString(R.string.app_name) + "_" + infoBean.getPhone() + "_" + Constants.getChannelId();
                        CustomerServiceChatUtils.getInstance().startChat(this, chatParamsBody);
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

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        // On network loss the empty view replaces both the tab strip and the pager;
        // onNetReConnected reverses exactly these three visibilities.
        customEmptyView.setVisibility(View.VISIBLE);
        magic_indicator.setVisibility(View.GONE);
        vp_balance_details.setVisibility(View.GONE);
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        customEmptyView.setVisibility(View.GONE);
        magic_indicator.setVisibility(View.VISIBLE);
        vp_balance_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // Both lists are cleared and rebuilt before the adapter is created, so a refresh through
        // onEvent does not append a second pair of tabs.
        addTabs();
        initFragments();
        // A new adapter is made and set on the pager on every call, including refreshes; the tab
        // strip is only built later, in getNumber.
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_balance_details.setAdapter(meFragmentAdapter);
        // Counts arrive asynchronously through getNumber; until then the titles show the counts
        // held from the previous load.
        mPublishAssessmentPresenter.getNumber();
    }


    @OnClick({R.id.ibt_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Adjust mode divides the strip's width among the titles instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titles each time it is called, so the count follows whatever addTabs last
                // wrote (two entries).
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index. This works because
                        // titles and fragments share index order: index 0 is the awaiting tab and
                        // index 1 the reviewed tab.
                        vp_balance_details.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width of 50 set next rather than
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        // Binding lets pager scrolls and page changes drive the indicator's position and the title
        // color transitions.
        ViewPagerHelper.bind(magic_indicator, vp_balance_details);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishEvent.DataEvent event) {
        // Only events with isRefresh set trigger a reload, and it runs the whole initData sequence
        // again, including a new count request.
        if (event.isRefresh) {
            initData();
        }
    }

    private void initFragments() {
        fragments.clear();
        // The page built with "1" sits at index 0 under the awaiting-review title, and the page
        // built with "2" at index 1 under the reviewed title.
        fragments.add(StayCenterFragment.newInstance("1"));
        fragments.add(StayCenterFragment.newInstance("2"));
    }

    private void addTabs() {
        // Cleared first because this runs from both initData and getNumber; without the clear,
        // each call would add two more titles.
        titles.clear();
        titles.add("待评价(" + hasNotComment + ")");
        titles.add("已评价(" + hasCommentedCount + ")");
    }

    @Override
    public void saveComment(boolean flag) {

    }

    @Override
    public void isCommentStore(String isCommentStore) {

    }

    @Override
    public void getNumber(PublishNumberResult result) {
        hasCommentedCount = result.getHasCommented();
        hasNotComment = result.getHasNotComment();
        // Titles must be rebuilt before setIndicator, because the navigator adapter reads them
        // when it creates the title views.
        addTabs();
        // A new navigator is created and bound on each count response, replacing the one set
        // before.
        setIndicator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unRegister(this);
    }
}
