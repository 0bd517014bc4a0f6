/*
 * Shows a swipeable full-screen gallery of pictures with a "current/total" counter. It also shows
 * review text, a star score and an optional seller reply once a result arrives through
 * getExaminePublish. initData builds one PhotoFragment per picture URL passed in the launching
 * intent, and getExaminePublish appends one per image in the result. Both write to the shared
 * fragments and titles lists, fall back to shopPicUrl when both lists are empty, and put a new
 * MeFragmentAdapter on the pager. The activity listens to its own page changes so that
 * onPageSelected keeps the counter in step with the size of the titles list.
 */
package app.zalletix.zpage.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ExaminePublishResult;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.presenter.publish.ExaminePublishPresenter;
import app.zalletix.presenter.publish.ExaminePublishView;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.PhotoFragment;
import app.zalletix.zpage.me.view.HackyViewPager;
import app.quanqiuwa.bussinessutils.utils.SpannableStringUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：晒单放大页
 */

public class ExaminePublishActivity extends BaseActivity implements ExaminePublishView ,ViewPager.OnPageChangeListener{

    @BindView(R.id.vp_activity_examine_publish_viewpager)
    HackyViewPager mViewPager;
    @BindView(R.id.tv_activity_examine_publish_title)
    TextView tv_activity_examine_publish_title;
    @BindView(R.id.tv_activity_examine_publish_context)
    TextView tv_activity_examine_publish_context;
    @BindView(R.id.tv_activity_examine_publish_reply)
    TextView tvReply;
    @BindView(R.id.rt_activity_examine_publish_shop)
    RatingBar rt_activity_examine_publish_shop;


    /**
     * titles and fragments stay index-aligned, because each URL adds one entry to both lists;
     * titles.size() is the total shown in the counter.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private MeFragmentAdapter meFragmentAdapter;
    private ExaminePublishPresenter mExaminePublishPresenter;

    /**
     * Used as the only picture when neither the intent nor the result added any URL.
     */
    private String shopPicUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the layout to BaseActivity's overload, with 0 in the place where the other
        // screens here pass R.layout.title_default.
        onCreate(savedInstanceState, R.layout.activity_examine_publish,0);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        ArrayList<PicEntity> list = getIntent().getParcelableArrayListExtra("picture");
        // -1 means no start position was given; in that case the pager stays on its first page and
        // the counter text is not set here.
        int position = getIntent().getIntExtra("position",-1);
        // Each PicEntity adds its URL as both a page and a title, so three pictures give three
        // pages and a counter total of 3.
        for(int i=0;i<list.size();i++){
            fragments.add(PhotoFragment.newInstance(list.get(i).getUrl()));
            titles.add(list.get(i).getUrl());
        }
        // With no pictures the pager still gets one page for shopPicUrl, so the adapter is never
        // built over empty lists.
        if(fragments.size()==0&&titles.size()==0){
            fragments.add(PhotoFragment.newInstance(shopPicUrl));
            titles.add(shopPicUrl);
        }
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments,titles);
        mViewPager.setAdapter(meFragmentAdapter);
        Log.e("1111111111","---------fragments---"+fragments.size()+"--titles----"+titles.size());
        // The counter is one-based, so start position 2 with five pictures shows "3/5".
        if(position != -1){
            mViewPager.setCurrentItem(position);
            tv_activity_examine_publish_title.setText((position+1)+"/" + titles.size());
        }
        // The listener is registered after setCurrentItem, so that jump does not go through
        // onPageSelected; that is why the counter is set directly above.
        mViewPager.addOnPageChangeListener(this);
    }
    @OnClick({R.id.iv_activity_examine_publish_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_examine_publish_close:
                finishAnimation();
                break;
        }
    }

    @Override
    public void getExaminePublish(ExaminePublishResult examinePublishResult) {
        for (int i = 0; i < examinePublishResult.getImgList().size(); i++) {
            fragments.add(PhotoFragment.newInstance(examinePublishResult.getImgList().get(i)));
            titles.add(examinePublishResult.getImgList().get(i));
        }
        // Same fallback as in initData: one shopPicUrl page when nothing was added.
        if(fragments.size()==0&&titles.size()==0){
            fragments.add(PhotoFragment.newInstance(shopPicUrl));
            titles.add(shopPicUrl);
        }
        tv_activity_examine_publish_context.setText(examinePublishResult.getContent());
        rt_activity_examine_publish_shop.setStar(examinePublishResult.getScore());
        // The reply row is shown only when the seller reply is non-empty and is hidden otherwise.
        if(!StringUtils.isEmpty(examinePublishResult.getSellerReply())){
            // The 0 and 6 match the six characters of the "商家回复: " ("seller reply: ") prefix in
            // front of the reply text.
            tvReply.setText(SpannableStringUtil.getColoredText("商家回复: "+examinePublishResult.getSellerReply(), Color.parseColor("#FFFFFF"),0,6));
            tvReply.setVisibility(View.VISIBLE);
        }else{
            tvReply.setVisibility(View.GONE);
        }
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments,titles);
        mViewPager.setAdapter(meFragmentAdapter);
        Log.e("1111111111","---------fragments---"+fragments.size()+"--titles----"+titles.size());
        mViewPager.addOnPageChangeListener(this);
        // The adapter was just replaced, so the counter restarts at page 1 with the new total, for
        // example "1/4".
        tv_activity_examine_publish_title.setText("1/" + titles.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tv_activity_examine_publish_title.setText((position+1)+"/" + titles.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void setStatusBar() {
        // Runs the base status-bar setup first, then applies StatusBarUtil's translucent mode on
        // top of it.
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this,null);
    }
}
