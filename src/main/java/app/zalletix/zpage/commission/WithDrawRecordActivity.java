/*
 * Lists the user's withdrawal records and opens the detail screen for the one tapped. initData
 * sets up a vertical list and adapter, then getData requests the records with the arguments 1 and
 * 1000. An empty result shows an empty layout; otherwise the list replaces the adapter's data. A
 * tap reads the record at that position and passes its applyId to
 * WithDrawRecordDetailActivity.start.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.model.javabean.WithDrawDetailVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.me.adapter.WithDrawRecordAdapter;

import butterknife.BindView;

import java.util.List;

public class WithDrawRecordActivity extends BaseActivity {


  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.rc_withdraw_details)
  RecyclerView rc_withdraw_details;
  private WithDrawRecordAdapter adapter;

  public static void start(Context context) {
    Intent starter = new Intent(context, WithDrawRecordActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onCreate(savedInstanceState, R.layout.activity_withdraw_record, R.layout.title_default);
  }

  @Override
  public void initView() {
    super.initView();
    tv_title.setText("提现记录");
  }

  @Override
  public void initData() {
    super.initData();
    LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rc_withdraw_details.setLayoutManager(linearLayoutManager);
    adapter = new WithDrawRecordAdapter();
    rc_withdraw_details.setAdapter(adapter);
    getData();
    // The lambda's adapter parameter shadows the field, and its data is the list currently shown,
    // so position indexes the same row that was tapped. Inside a lambda, this is still the
    // activity, which serves as the Context for start.
    adapter.setOnItemClickListener((adapter, view, position) -> {
        List<WithDrawDetailVo.ListBean> data = adapter.getData();
      WithDrawRecordDetailActivity.start(this,data.get(position).getApplyId());
    });

  }


  private void getData() {
    NetFactory.SERVICE_API.getWithDrawRecord(1,1000).subscribe(new DialogObserver<WithDrawDetailVo>(this) {
      @Override
      public void onSuccess(WithDrawDetailVo model) {
        // An empty list clears the adapter and shows the empty layout; the list is read without a
        // null check, so the response must always carry one.
        if(model.getList().size()==0){
          adapter.setNewData(null);
          adapter.setEmptyView(R.layout.layout_empty_recycler,rc_withdraw_details);
        }else{
          // A non-empty list replaces the rows and removes the empty state.
          adapter.setNewData(model.getList());
        }

      }
    });
  }

  /**
   * Inflates the header layout with no parent and adds it above the adapter's rows.
   */
  private void initHeadView() {
    View headView = LayoutInflater.from(this).inflate(R.layout.header_withdraw_details,null);
    adapter.addHeaderView(headView);

  }
}
