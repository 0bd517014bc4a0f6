/*
 * Shows a commission detail list titled 佣金详情. initData fills six empty beans into an adapter, lays
 * the RecyclerView out vertically, attaches the adapter, and then adds an inflated header view to
 * it. getData must run before setAdapter, because getData is what creates the adapter; until then
 * the field is null.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.CommissionDetailsSecondBean;
import app.zalletix.zpage.me.adapter.CommissonDetailsSecondAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailSecondActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rc_commission_details) RecyclerView rc_commission_details;
    @BindView(R.id.tv_title)TextView tv_title;
    private CommissonDetailsSecondAdapter adapter;
    private List<CommissionDetailsSecondBean> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout together with the default title layout.
        onCreate(savedInstanceState,R.layout.activity_commission_detail_second,R.layout.title_default);
    }
    @Override
    public void initView() {
        super.initView();
        tv_title.setText("佣金详情");
    }
    @Override
    public void initData() {
        super.initData();
        getData();
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_commission_details.setLayoutManager(recyclerViewLayoutManager);
        rc_commission_details.setAdapter(adapter);

        initHeadView();
    }

    /**
     * Required by View.OnClickListener. This screen registers no views with it, and it does
     * nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /*初始化adapter*/
    private void getData() {
        // Six default-constructed beans, so the list shows six rows below the header.
        data = new ArrayList<>();
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        data.add(new CommissionDetailsSecondBean());
        adapter = new CommissonDetailsSecondAdapter(data);
    }

    private void initHeadView() {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied at inflation time.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_commission_detail,null);
        adapter.addHeaderView(headView);
    }
}
