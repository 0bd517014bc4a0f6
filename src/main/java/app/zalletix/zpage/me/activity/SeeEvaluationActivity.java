/*
 * Displays an evaluation already submitted for an order. initData reads orderId and deliveryType
 * from the intent and asks SeePresentEvaluation to load the comment details. It then labels the
 * rating rows by deliveryType and sets up an empty list that does not scroll on its own. When the
 * presenter answers through getCommentDetail, product comments fill the list, the overall comment
 * text becomes tags, and item scores go to the rating bars through a mapping chosen by
 * deliveryType. The loading and error callbacks leave the screen unchanged.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.presenter.assessment.SeePresentEvaluation;
import app.zalletix.presenter.assessment.SeetView;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.PublishHelp;
import app.zalletix.zpage.me.adapter.SeeEvaluationAdapter;
import app.zalletix.zpage.me.view.RatingCenterView;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;

public class SeeEvaluationActivity extends BaseActivity implements SeetView {
    @BindView(R.id.rt_activity_publish_logistics)
    RatingBar rt_activity_publish_logistics;
    @BindView(R.id.tv_activity_publish_logistics_hint)
    TextView tv_activity_publish_logistics_hint;
    @BindView(R.id.rt_activity_publish_deliver)
    RatingBar rt_activity_publish_deliver;
    @BindView(R.id.tv_activity_publish_deliver_hint)
    TextView tv_activity_publish_deliver_hint;
    @BindView(R.id.rt_activity_publish_expressage)
    RatingBar rt_activity_publish_expressage;
    @BindView(R.id.tv_activity_publish_expressage_hint)
    TextView tv_activity_publish_expressage_hint;
    @BindView(R.id.recyclerViewShop)
    RecyclerView recyclerViewShop;
    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibt_back)
    ImageButton ivBack;

    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.llThree)
    LinearLayout llThree;

    /**
     * Turns one score into the state of a rating bar and its hint text through dealRating.
     */
    private RatingCenterView mRatingCenterView;
    private SeeEvaluationAdapter seeEvaluationAdapter;
    private SeePresentEvaluation seePresentEvaluation;

    /**
     * 1：表示选择 到店自提(没有配送员)
     * 2: 表示选择 送货上门
     * 3:表示选择 送货上门 自提
     */
    private int deliveryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_set_evaluation,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("查看评价");
    }

    @Override
    public void initData() {
        super.initData();
        recyclerViewShop.setNestedScrollingEnabled(false);
        // -1 marks a missing extra; without an orderId no request is sent and the list stays
        // empty.
        int orderId = getIntent().getIntExtra("orderId", -1);
        //获取配送类型
        deliveryType = getIntent().getIntExtra("deliveryType",-1);
        seePresentEvaluation = new SeePresentEvaluation(this);
        if (orderId != -1) {
            // The id goes out as text, so 42 is sent as "42"; this activity is passed as the view
            // that receives the result.
            seePresentEvaluation.getCommentDetail(orderId+"", this);
        }
        mRatingCenterView = new RatingCenterView();
        // Sets row labels only; a deliveryType outside 1 to 3, including the default -1, matches
        // no case, so the labels and the third row stay as the layout defines them.
        switch (deliveryType){
            case 1:
                tvOne.setText("商品包装");
                tvTwo.setText("发货速度");
                // Type 1 rates only two things, so the third row is hidden.
                llThree.setVisibility(View.GONE);
                break;
            case 2:
                tvOne.setText("商品包装");
                tvTwo.setText("发货速度");
                tvThree.setText("配送员态度");
                llThree.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvOne.setText("商品包装");
                tvTwo.setText("店内环境");
                tvThree.setText("服务态度");
                llThree.setVisibility(View.VISIBLE);
                break;
        }
        // Starts with no data; getCommentDetail supplies the rows through setNewData.
        seeEvaluationAdapter = new SeeEvaluationAdapter(null);
        // With vertical scrolling turned off here and nested scrolling turned off above, the list
        // does not scroll by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewShop.setLayoutManager(linearLayoutManager);
        recyclerViewShop.setAdapter(seeEvaluationAdapter);
    }

    /**
     * Empty: no progress indicator is shown, and errors leave the screen as it is.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void getCommentDetail(CommodityEvaluateResult commodityEvaluateResult) {
        // An empty comment list keeps the adapter's current data instead of clearing it.
        if (!ListUtils.isEmpty(commodityEvaluateResult.getCommodityComments())) {
            seeEvaluationAdapter.setNewData(commodityEvaluateResult.getCommodityComments());
        }
        if(commodityEvaluateResult.getOrderComment()!=null){
            CommodityEvaluateResult.OrderCommentEntity orderComment = commodityEvaluateResult.getOrderComment();
            //总评标签
            if (!StringUtils.isEmpty(orderComment.getContent())) {
                // Tags are separated by commas, so "a,b" becomes two tags; an empty content string
                // is skipped by the check above.
                String[] strings = orderComment.getContent().split(",");
                PublishHelp.getInstance().dealPick(this, flow_history, Arrays.asList(strings));
            }
            //店铺描述星星
            switch (deliveryType){
                //1：表示选择 到店自提(没有配送员)
                case 1:
                    // The first bar always gets item3. Type 1 puts item2 on the second bar and
                    // leaves the third bar unset, and type 2 adds item4 on the third. Each score
                    // is passed to dealRating for the hint and then set again with setStar.
                    mRatingCenterView.dealRating(this, orderComment.getItem3(), rt_activity_publish_logistics, tv_activity_publish_logistics_hint);
                    mRatingCenterView.dealRating(this, orderComment.getItem2(), rt_activity_publish_deliver, tv_activity_publish_deliver_hint);
                   //状态星星数
                    rt_activity_publish_logistics.setStar(orderComment.getItem3());
                    rt_activity_publish_deliver.setStar(orderComment.getItem2());
                    break;
                // 2: 表示选择 送货上门
                case 2:
                    mRatingCenterView.dealRating(this, orderComment.getItem3(), rt_activity_publish_logistics, tv_activity_publish_logistics_hint);
                    mRatingCenterView.dealRating(this, orderComment.getItem2(), rt_activity_publish_deliver, tv_activity_publish_deliver_hint);
                    mRatingCenterView.dealRating(this, orderComment.getItem4(), rt_activity_publish_expressage, tv_activity_publish_expressage_hint);
                    //状态星星数
                    rt_activity_publish_logistics.setStar(orderComment.getItem3());
                    rt_activity_publish_deliver.setStar(orderComment.getItem2());
                    rt_activity_publish_expressage.setStar(orderComment.getItem4());
                    break;
                //3:表示选择 送货上门 自提
                case 3:
                    // Type 3 reads item5 and item1 instead of item2 and item4, so changing which
                    // score goes to which bar for this type means changing both the dealRating and
                    // setStar lines.
                    mRatingCenterView.dealRating(this, orderComment.getItem3(), rt_activity_publish_logistics, tv_activity_publish_logistics_hint);
                    mRatingCenterView.dealRating(this, orderComment.getItem5(), rt_activity_publish_deliver, tv_activity_publish_deliver_hint);
                    mRatingCenterView.dealRating(this, orderComment.getItem1(), rt_activity_publish_expressage, tv_activity_publish_expressage_hint);
                    //状态星星数
                    rt_activity_publish_logistics.setStar(orderComment.getItem3());
                    rt_activity_publish_deliver.setStar(orderComment.getItem5());
                    rt_activity_publish_expressage.setStar(orderComment.getItem1());
                    break;
            }

        }
    }




}
