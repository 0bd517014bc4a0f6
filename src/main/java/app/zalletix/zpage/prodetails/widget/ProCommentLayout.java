/*
 * Shows a product's comment section: a count, a vertical list of comments, an empty-state label
 * and a tappable row for all comments. Every constructor inflates the same layout into this frame
 * and binds its views. It then sets up the list adapter and the row's click handler. Callers push
 * data in through setCommodityId, bindCommentData and bindCommentNumber. The click handler reads
 * the stored commodity ID and the adapter's current data, so it opens the full comment screen only
 * after an ID and at least one comment have both been supplied.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.zpage.me.activity.AllPublishAssessmentCenterActivity;
import app.zalletix.zpage.me.adapter.AllPublishAssessmentCenterAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

/**
 * @desc  商详评论
 */
public class ProCommentLayout extends FrameLayout{

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_evaluate_all)
    TextView tvEvaluateAll;
    @BindView(R.id.all_comment)
    RelativeLayout allComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_no_evaluation)
    TextView tvNoEvaluation;
    /**
     * Created empty in init and reused for the life of the view. bindCommentData swaps its
     * contents, and the click handler checks its size.
     */
    private AllPublishAssessmentCenterAdapter mAllPublishAssessmentCenterAdapter;
    private String mCommodityId;

    public ProCommentLayout(@NonNull Activity context) {
        super(context);
        init();
    }

    public ProCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Passing attachToRoot as true adds the inflated layout as children of this frame, which
        // is why the bind below can find the annotated views under it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_procomment, this, true);


        ButterKnife.bind(this,view);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(manager);
        mAllPublishAssessmentCenterAdapter=new AllPublishAssessmentCenterAdapter(null);
        rvComment.setAdapter(mAllPublishAssessmentCenterAdapter);

        // The tap is tracked as an analytics event before the checks, so the event fires even when
        // the screen is not opened.
        allComment.setOnClickListener(v -> {
            ZhugeSDK.getInstance().track(getContext(),"goods_detail_all-comments");
            if (TextUtils.isEmpty(mCommodityId)){
                return;
            }
            if (mAllPublishAssessmentCenterAdapter.getData().size()==0){

                return;
            }
            Intent intent =new Intent(getContext(), AllPublishAssessmentCenterActivity.class);
            // The stored ID is a string but is sent as an Integer extra, e.g. "123" becomes 123.
            intent.putExtra("COMMODITYID",Integer.valueOf(mCommodityId));
            getContext().startActivity(intent);
        });


    }
    public void  setCommodityId(String commodityId){
         this.mCommodityId=commodityId;
    }
    /**
     * 商品评论
     * @param allPublishResult
     */
    public void bindCommentData(AllPublishResult allPublishResult){
        // Returns quietly if binding has not populated these views.
        if (rvComment==null||tvEvaluateAll==null||tvNoEvaluation==null){
            return;
        }
        if (allPublishResult==null){
            rvComment.setVisibility(GONE);
            tvNoEvaluation.setVisibility(VISIBLE);
            tvEvaluateAll.setVisibility(GONE);
            return;
        }
        List<AllPublishResult.ListBean> datas = allPublishResult.getList();
        // An empty list shows the same no-evaluation state as a null result and also sets the
        // adapter's empty view. The adapter's earlier data is not replaced in this branch.
        if (datas==null||datas.size()<=0){

            rvComment.setVisibility(GONE);
            tvNoEvaluation.setVisibility(VISIBLE);
            tvEvaluateAll.setVisibility(GONE);
            mAllPublishAssessmentCenterAdapter.setEmptyView(R.layout.empty_common_nothing,rvComment);
            return;
        }
        rvComment.setVisibility(VISIBLE);
        tvNoEvaluation.setVisibility(GONE);
        tvEvaluateAll.setVisibility(VISIBLE);

        mAllPublishAssessmentCenterAdapter.setNewData(allPublishResult.getList());

    }

    /**
     * 评论数量
     * @param allPublishNumberResult
     */
    public void bindCommentNumber(AllPublishNumberResult allPublishNumberResult) {
        if (tvCommentNum==null){
            return;
        }
        // Wraps the total in parentheses, e.g. a count of 12 shows as (12).
        tvCommentNum.setText("("+allPublishNumberResult.getAllCount()+")");

    }


}
