/*
 * Lets the user edit the return shipment of a refund order, meaning the courier company and
 * tracking number, and submits it through OrderExpressUpdatePresenter. The intent supplies the
 * order-back number, the returned goods to list, the supplier's receiver details, and any existing
 * logistics record, which is used to prefill the form. Choosing a courier opens
 * SelectByExpressActivity, and its result is stored in expressBean. On confirm, that choice takes
 * priority over the prefilled record when building the single express entry to send. On success,
 * the server's message is shown as a toast and the screen closes.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.order.ExpressBean;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;
import app.zalletix.presenter.order.ExpressInfoBean;
import app.zalletix.presenter.order.ExpressUpdateModel;
import app.zalletix.presenter.order.OrderExpressUpdatePresenter;
import app.zalletix.presenter.order.OrderExpressUpdateView;
import app.zalletix.zpage.me.adapter.RefundDetailsAdapter;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import java.util.Collections;
import java.util.List;

public class ApplyEditReturnedGoodsActivity extends BaseActivity implements  View.OnClickListener, OrderExpressUpdateView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_postName)
    TextView tv_postName;
    @BindView(R.id.rc_return_goods)
    RecyclerView rc_return_goods;
    @BindView(R.id.et_postNo)
    EditText et_postNo;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    private OrderExpressUpdatePresenter orderExpressUpdatePresenter;
    /**
     * Parcelable list of returned items, shown read-only in rc_return_goods.
     */
    private List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList;
    private String orderBackNo;
    /**
     * Receiver details used only when the user has picked a new courier.
     */
    private OrderRefundsDetailRequest.SupplierInfoBean supplierInfoBean;

    /**
     * Logistics record passed in by the caller. It may be null, in which case the form starts
     * empty. Otherwise it fills the form and is the fallback source on confirm.
     */
    private ExpressInfoBean expressInfoBean;
    /**
     * Courier picked in SelectByExpressActivity. It stays null until a result with data arrives,
     * and once set it overrides expressInfoBean on confirm.
     */
    private ExpressBean expressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout overload of onCreate, so these fields already hold
        // their values when the view setup that follows uses them.
        orderBackNo=getIntent().getStringExtra("orderBackNo");
        expressInfoBean= (ExpressInfoBean) getIntent().getSerializableExtra("expressInfoBean");
        supplierInfoBean= (OrderRefundsDetailRequest.SupplierInfoBean) getIntent().getSerializableExtra("supplierInfoBean");
        orderBackCommodityList=getIntent().getParcelableArrayListExtra("orderBackCommodity");
        onCreate(savedInstanceState, R.layout.activity_edit_returned_goods, R.layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("编辑退货物流");
        // Without a previous record, both the tracking number and the company label stay blank.
        if(expressInfoBean!=null){
            et_postNo.setText(expressInfoBean.getExpressNo());
            tv_postName.setText(expressInfoBean.getExpressCompany());
        }
        initPresenter();

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rc_return_goods.setLayoutManager(recyclerViewLayoutManager);
        rc_return_goods.setAdapter(new RefundDetailsAdapter(orderBackCommodityList));
    }

    private void initPresenter() {
        orderExpressUpdatePresenter=new OrderExpressUpdatePresenter(this,this);
        // Registers the presenter in the base activity's presenters list.
        presenters.add(orderExpressUpdatePresenter);
    }

    @OnClick({R.id.iv_clear,R.id.rl_by_express,R.id.btn_confirm})
    @Override
    public void onClick( View view) {
        switch (view.getId()){
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, which hides the clear icon again.
                et_postNo.setText("");
                et_postNo.setHint("输入退货快递单号");
                break;
            case R.id.rl_by_express:
                Intent intent = new Intent(this, SelectByExpressActivity.class);
                // Request code 1 is not checked in onActivityResult, which reacts to any result
                // that carries data.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_confirm:
                // Validation runs in order: tracking number first, then company. The company check
                // also needs one of the two beans, because the label text alone carries no company
                // code.
                if(StringUtils.isEmpty(et_postNo.getText().toString())){
                    FToastUtils.init().show("快递单号不能为空");
                }else if(StringUtils.isEmpty(tv_postName.getText().toString())
                        ||(expressInfoBean==null && expressBean==null) ){
                    FToastUtils.init().show("快递公司不能为空");
                }else{
                    ExpressUpdateModel expressUpdateModel = new ExpressUpdateModel();
                    expressUpdateModel.setOrderBackNo(orderBackNo);
                    expressUpdateModel.setPostNo(et_postNo.getText().toString());

                    // A newly picked courier wins. Its code and name come from expressBean, and
                    // the receiver fields come from supplierInfoBean, so that extra must be
                    // present on this path.
                    if(expressBean !=null){
                        ExpressInfoBean expressInfosBean = new ExpressInfoBean();
                        expressInfosBean.setExpressCompanyNo(expressBean.getCode());

                        expressInfosBean.setExpressCompany(expressBean.getName());
                        expressInfosBean.setExpressNo(et_postNo.getText().toString());

                        expressInfosBean.setReceiverAddress(supplierInfoBean.getAddress());
                        expressInfosBean.setReceiverName(supplierInfoBean.getContactName());
                        expressInfosBean.setReceiverPhone(supplierInfoBean.getContactTel());
                        expressUpdateModel.setExpressInfos(Collections.singletonList(expressInfosBean));


                    }else{
                        ExpressInfoBean expressInfosBean = new ExpressInfoBean();
                        expressInfosBean.setExpressCompanyNo(expressInfoBean.getExpressCompanyNo());

                        expressInfosBean.setExpressCompany(expressInfoBean.getExpressCompany());
                        expressInfosBean.setExpressNo(et_postNo.getText().toString());

                        expressInfosBean.setReceiverAddress(expressInfoBean.getReceiverAddress());
                        expressInfosBean.setReceiverName(expressInfoBean.getReceiverName());
                        expressInfosBean.setReceiverPhone(expressInfoBean.getReceiverPhone());
                        expressUpdateModel.setExpressInfos(Collections.singletonList(expressInfosBean));
                    }

                    // Exactly one express entry is sent, wrapped as a single-element list.
                    orderExpressUpdatePresenter.expressUpdate(expressUpdateModel);
                }
                break;
        }
    }

    /**
     * No progress UI is shown while the update request runs.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @OnTextChanged(value = R.id.et_postNo,callback= OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s){
        // The clear icon is visible only while the tracking number field has text.
        if(!StringUtils.isEmpty(et_postNo.getText().toString())){
            ivClear.setVisibility(View.VISIBLE);
        }else{
            ivClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void orderExpressSuccess(String data) {
        FToastUtils.init().show(data);
        finishAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the earlier courier choice and label unchanged.
        if(data!=null){
            expressBean= (ExpressBean) data.getSerializableExtra("expressBean");
            tv_postName.setText(expressBean.getName());
        }

    }
}
