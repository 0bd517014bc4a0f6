/*
 * Shows the user's withdrawal records in a vertical list. initView sets the title, and initData
 * builds the layout manager and adapter before calling getData. getData asks the service for the
 * records with the arguments 1 and 1000 and, on success, replaces the adapter's data with the
 * returned list.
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

import com.chad.library.adapter.base.BaseQuickAdapter;

public class WithDrawDetailActivity extends BaseActivity {


  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.rc_withdraw_details)
  RecyclerView rc_withdraw_details;
  /**
   * Created in initData before getData runs, so the success callback and the click listener both
   * have an adapter to work on.
   */
  private WithDrawRecordAdapter adapter;

  public static void start(Context context) {
    Intent starter = new Intent(context, WithDrawDetailActivity.class);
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
    // The vertical LinearLayoutManager must be set before the list can lay out any rows.
    rc_withdraw_details.setLayoutManager(linearLayoutManager);
    adapter = new WithDrawRecordAdapter();
    rc_withdraw_details.setAdapter(adapter);
    // The adapter is attached before the request is made, so the success callback always has an
    // adapter to fill.
    getData();

    // Taps on records are registered but trigger no action on this screen.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      }
    });

  }


  private void getData() {
    NetFactory.SERVICE_API.getWithDrawRecord(1,1000).subscribe(new DialogObserver<WithDrawDetailVo>(this) {
      @Override
      public void onSuccess(WithDrawDetailVo model) {
        // The returned list is passed to the adapter as it is; no empty view is set up here.
        adapter.setNewData(model.getList());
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
