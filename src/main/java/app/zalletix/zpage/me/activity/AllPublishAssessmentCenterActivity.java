/*
 * Lists the reviews of one commodity, with filter tabs and paging. initData asks the presenter for
 * the per-category counts; getAllNumber puts them on the tabs and then loads page 1 of all
 * reviews. getAllPublish appends each returned page to mList, tags every item by whether it has
 * images, and hands the whole list to the adapter. Tab clicks, pull to refresh and load more all
 * share mList, mPageNum and mark, resetting or advancing them before asking for the next page
 * through getDataList.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.presenter.publish.AllPublishPresenter;
import app.zalletix.presenter.publish.AllPublishView;
import app.zalletix.view.customeview.MRefreshHeader;
import app.zalletix.zpage.me.adapter.AllPublishAssessmentCenterAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllPublishAssessmentCenterActivity extends BaseActivity implements AllPublishView,OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_all_publish_assessment_center_list)
    RecyclerView rv_all_publish_assessment_center_list;
    private AllPublishAssessmentCenterAdapter mAllPublishAssessmentCenterAdapter;
    private AllPublishPresenter mAllPublishPresenter;
    @BindView(R.id.all_publish_assessment_center_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Pages start at 1, and each request asks for 10 items.
     */
    private int mPageNum = 1;
    public static final String COMMODITYID = "commodityId";
    private List<AllPublishResult.ListBean> mList = new ArrayList<>();
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_publish_assessment_center_all)
    RadioButton tv_publish_assessment_center_all;
    @BindView(R.id.tv_publish_assessment_center_good)
    RadioButton tv_publish_assessment_center_good;
    @BindView(R.id.tv_publish_assessment_center_medium)
    RadioButton tv_publish_assessment_center_medium;
    @BindView(R.id.tv_publish_assessment_center_img)
    RadioButton tv_publish_assessment_center_img;
    @BindView(R.id.tv_publish_assessment_center_difference)
    RadioButton tv_publish_assessment_center_difference;
    /**
     * Filter code sent as the type of each request, as set by the tab handler: 0 all, 1 good, 2
     * bad, 3 medium, 4 with images.
     */
    private int mark = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_all_publish_assessment_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("全部评价");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_all_publish_assessment_center_list.setLayoutManager(manager);
        // The adapter starts with no data; rows appear only once getAllPublish supplies mList.
        mAllPublishAssessmentCenterAdapter = new AllPublishAssessmentCenterAdapter(null);
        rv_all_publish_assessment_center_list.setAdapter(mAllPublishAssessmentCenterAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mAllPublishPresenter = new AllPublishPresenter(this,this);
        // The commodity id is read from the "COMMODITYID" extra, with 0 when it is absent;
        // getDataList reads the same extra again on every request.
        mAllPublishPresenter.getAllNumber(getIntent().getIntExtra("COMMODITYID",0));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MRefreshHeader(this));
    }

    @OnClick({R.id.ibt_back,R.id.tv_publish_assessment_center_all,R.id.tv_publish_assessment_center_good
            ,R.id.tv_publish_assessment_center_medium,R.id.tv_publish_assessment_center_img
            ,R.id.tv_publish_assessment_center_difference})
    public void OnClick(View v)
    {
        // The list is emptied on every bound click, the back button included, so a tab change
        // starts from an empty list.
        mList.clear();
        switch (v.getId()) {
            case  R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_publish_assessment_center_all:
                //全部评价
                mark = 0;
                mPageNum = 1;
                getDataList(1,mark);
                break;
            case R.id.tv_publish_assessment_center_good:
                //好评
                mark = 1;
                mPageNum = 1;
                getDataList(1,mark);
                break;
            case R.id.tv_publish_assessment_center_medium:
                //中评
                mark = 3;
                mPageNum = 1;
                getDataList(1,mark);
                break;
            case R.id.tv_publish_assessment_center_img:
                //有图
                mark = 4;
                mPageNum = 1;
                getDataList(1,mark);
                break;
            case R.id.tv_publish_assessment_center_difference:
                //差评
                mark = 2;
                mPageNum = 1;
                getDataList(1,mark);
                break;

        }
    }

    @Override
    public void getAllPublish(AllPublishResult allPublishResult) {
        // Results are appended rather than replaced, which is how load more grows the list;
        // callers that start over clear mList first.
        mList.addAll(allPublishResult.getList());
        // The loop revisits every item, not only the new page, setting type 1 when an item has no
        // images and 0 otherwise. For example, a list of 25 items is rescanned in full after the
        // third page.
        for (int i = 0;i < mList.size();i++){
            if (ListUtils.isEmpty(mList.get(i).getImgList())){
                mList.get(i).setItemType(1);
            }else {
                mList.get(i).setItemType(0);
            }
        }
        mAllPublishAssessmentCenterAdapter.setNewData(mList);
    }

    @Override
    public void getAllNumber(AllPublishNumberResult allPublishNumberResult) {
        tv_publish_assessment_center_good.setText("好评(" + allPublishNumberResult.getGoodCount() + ")");
        tv_publish_assessment_center_medium.setText("中评(" + allPublishNumberResult.getMedium() + ")");
        tv_publish_assessment_center_img.setText("有图(" + allPublishNumberResult.getHasImg() + ")");
        tv_publish_assessment_center_difference.setText("差评(" + allPublishNumberResult.getBadCount() + ")");
        // The first load always uses filter 0 and the current page, which is 1 unless paging has
        // already run.
        getDataList(mPageNum,0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after pages 1 and 2, this asks for page 3 under the current filter and appends
        // it.
        mPageNum ++;
        select();
        // finishLoadMore runs right after the request is sent, not when its result arrives.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh goes back to page 1 and clears the list, so the reloaded page is not appended to
        // the old items.
        mPageNum = 1;
        mList.clear();
        select();
        refreshLayout.finishRefresh();
    }

    private void select(){
        // Every case from 0 to 4 makes the same call; a mark outside that range sends no request.
        switch (mark){
            case 0 ://全部
                getDataList(mPageNum,mark);
                break;
            case 1 :
                getDataList(mPageNum,mark);
                break;
            case 2:
                getDataList(mPageNum,mark);
                break;
            case 3:
                getDataList(mPageNum,mark);
                break;
            case 4:
                getDataList(mPageNum,mark);
                break;
        }
    }


    public void getDataList(int pageNum,int type){
        mAllPublishPresenter.getAllPublish(getIntent().getIntExtra("COMMODITYID",0),type,pageNum,10);
    }
}
