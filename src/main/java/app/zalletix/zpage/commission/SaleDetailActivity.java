/*
 * Shows a sales list grouped into sections, where each sale record becomes a header row followed
 * by one child row per order it holds, all in one sectioned RecyclerView. The presenter is asked
 * for page 1 when the view is set up, again with a keyword when the search field fires an editor
 * action, and again with a date range once a header row has both a start and an end date. Start
 * and end dates are picked from a time picker opened by tapping a header's start or end field.
 * Every response arrives in showSaleDetail, which rebuilds the shared section list and hands it to
 * the adapter.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.CommissionDetailBean;
import app.zalletix.model.javabean.MySection;
import app.zalletix.model.javabean.SaleDetailBean;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.zpage.commission.adapter.SaleDetailRvAdapter;
import app.zalletix.zpage.commission.contact.CommissionDetailContact;
import app.zalletix.zpage.commission.presenter.CommissionDetailPresenter;
import app.zalletix.zpage.me.view.DateFormatUtils;

import butterknife.BindView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SaleDetailActivity extends BaseActivity implements CommissionDetailContact.View{


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    SeachEditView etSearch;
    private SaleDetailRvAdapter mAdapter;
    private CommissionDetailPresenter presenter;
    private DateFormatUtils dateFormatUtils;
    /**
     * Reused for every load and cleared at the start of each showSaleDetail call, so rows from an
     * earlier query never mix with new ones; the adapter is given this same list object.
     */
    private List<MySection> mySections=new ArrayList<>();

    /**
     * Starts the screen with no extras, so nothing from the caller shapes the first load.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SaleDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_sale_detail_new,R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("销售额明细");
        mAdapter=new SaleDetailRvAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new FloatDecoration(0));

        presenter=new CommissionDetailPresenter(this);
        // First load passes page 1 with null for the keyword and for both dates.
        presenter.getSaleDetail(1, null,null ,null);
        dateFormatUtils = new DateFormatUtils();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The date callback is replaced on every child click, so the callback that runs is
                // the one holding the position of the most recently tapped row.
                dateFormatUtils.setOnClickListener(new DateFormatUtils.OnClickListener() {
                    @Override
                    public void onClick(String date, String type) {
                        // The row's object is cast to SaleDetailBean, so this path expects taps on
                        // header rows, whose object is the sale record itself.
                        MySection data = (MySection) adapter.getData().get(position);
                        SaleDetailBean saleDetailBean= (SaleDetailBean) data.getObject();
                        // Any type other than "startTime" is treated as the end date. Only a new
                        // start date sets the chosen flag and redraws the list.
                        if(type.equals("startTime")){
                            saleDetailBean.setStartTime(date);
                            saleDetailBean.setHasChooseStartTime(true);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            saleDetailBean.setEndTime(date);
                        }
                        // reload only once both ends of the range are chosen
                        if(!TextUtils.isEmpty(saleDetailBean.getStartTime())&&!TextUtils.isEmpty(saleDetailBean.getEndTime())){
                            // The keyword is passed as null here, so a search typed earlier is not
                            // combined with the date range.
                            presenter.getSaleDetail(1, null,saleDetailBean.getStartTime() ,saleDetailBean.getEndTime());
                        }
                    }
                });

                // Only the two date fields open a picker; a tap on any other child view only swaps
                // the callback.
                if(view.getId()==R.id.tv_startTime){
                    TimePickerView timePickerView = dateFormatUtils.initFilterTimePicker(SaleDetailActivity.this, "startTime");
                    timePickerView.show();
                }else if(view.getId()==R.id.tv_endTime){
                    TimePickerView timePickerView= dateFormatUtils.initFilterTimePicker(SaleDetailActivity.this, "endTime");
                    timePickerView.show();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Searches page 1 with the field's current text and no date range. Returning false
                // leaves the editor action unconsumed, so the default handling still runs.
                presenter.getSaleDetail(1, etSearch.getText().toString(),null ,null);
                return false;
            }
        });


    }
    @Override
    public void showCommissionDetail(List<CommissionDetailBean> list) {

    }

    @Override
    public void showSaleDetail(List<SaleDetailBean> list) {
        mySections.clear();
        // A null or empty result clears the adapter and shows the common empty layout instead of
        // rows.
        if(list==null||list.size()==0){
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.empty_common_nothing,mRecyclerView);
        }else{
            for(SaleDetailBean bean:list){
                    // The flag true marks a header and false a child. Two sales holding 3 and 1
                    // orders give six rows: header, three children, header, one child.
                    MySection man = new MySection(true, bean);
                    mySections.add(man);
                    // The order list is iterated without a null check, so each sale record must
                    // carry a non-null list.
                    for(SaleDetailBean.OrderListBean orderListBean : bean.getOrderList()) {
                        MySection child = new MySection(false, orderListBean);
                        mySections.add(child);
                    }

            }

            mAdapter.setNewData(mySections);
        }

    }


}
