/*
 * Integral centre screen in which one parent recycler view stacks a sign section, a raiders list
 * and a mall section through a vlayout DelegateAdapter. initView positions the list, creates a
 * nested-scroll tag that child lists read through getTagIndex, builds the three section adapters
 * and hands the presenter to the sign section. Each onResume asks IntegralPresenter for the
 * configuration. dealConfig fills the sections, onResultSign updates the sign section, and empty
 * swaps every section for a single error page. Once the error page is up, the next dealConfig,
 * whether it answers onResume or a retry from that page, puts the normal sections back.
 */
package app.zalletix.zpage.integral;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.ErrorAdapter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.NetErrorUtils;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.listener.OnErrorRefreshListener;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.NestScrollHelper;
import app.zalletix.zpage.integral.adapter.IntegralMallAdapter;
import app.zalletix.zpage.integral.adapter.IntegralRaidersAdapter;
import app.zalletix.zpage.integral.adapter.IntegralSignAdapter;
import app.zalletix.zpage.integral.contact.IntegralContact;
import app.zalletix.zpage.integral.presenter.IntegralPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity implements IntegralContact.View, OnErrorRefreshListener {


    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.intergralRule)
    TextView intergralRule;

    @BindView(R.id.parent)
    ConstraintLayout parent;

    /**
     * The three section adapters are kept as one list so that dealConfig can restore them after
     * the error page has replaced them.
     */
    private List<DelegateAdapter.Adapter> normalAdapter;
    @BindView(R.id.recyclerView)
    ParentRecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private IntegralPresenter integralPresenter;

    private IntegralSignAdapter signAdapter;
    private IntegralRaidersAdapter raidersAdapter;
    private IntegralMallAdapter mallAdapter;

    /**
     * List height minus 40dp, measured after the first layout; it stays -1 until then.
     */
    private int calculateHeight=-1;

    /**
     * Cleared on the first onResume so that only that resume requests a full load.
     */
    private boolean isFirst = true;
    /**
     * 请求接口时。页面是否显示错误页面的标志
     */
    private boolean isEmpty = false;
    /**
     * Error page adapter. empty creates it on the first failure and reuses it on later failures
     * until dealConfig clears isEmpty.
     */
    private ErrorAdapter errorAdapter;

    /**
     * Nested-scroll tag from NestScrollHelper; child fragments read it through getTagIndex.
     */
    private int tagIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base-class overload that takes the content layout; 0 is passed where
        // IntegralOrderListActivity passes its title layout.
        onCreate(savedInstanceState, R.layout.activity_intergral, 0);
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color));
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        // calculateHeight only sets the margins and registers a one-shot layout listener, so the
        // height is still unknown when initView returns.
        calculateHeight();
        tagIndex = NestScrollHelper.getInstance().createTag();
        // The tag must exist before init so that child lists can later bind to the same value
        // through getTagIndex.
        recyclerView.init(tagIndex);
        integralPresenter=new IntegralPresenter(this,this);
        VirtualLayoutManager virtualLayoutManager=new VirtualLayoutManager(this);
        virtualLayoutManager.setOrientation(VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(virtualLayoutManager);
        //该Adapter用于创建其它的功能Adapter
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        normalAdapter = initNormalAdapter();
        //添加适配器
        delegateAdapter.setAdapters(normalAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // Must run after initNormalAdapter, which is what creates signAdapter.
        signAdapter.bindPresenter(integralPresenter);
    }


    /**
     * 初始化默认布局的Adapter
     */
    private List<DelegateAdapter.Adapter> initNormalAdapter(){
        // List order is display order: the sign section first, then raiders, then the mall
        // section, which gets the support fragment manager.
        List<DelegateAdapter.Adapter> adapters=new ArrayList<>();

        signAdapter=new IntegralSignAdapter();
        adapters.add(signAdapter);

        raidersAdapter=new IntegralRaidersAdapter();
        adapters.add(raidersAdapter);

        mallAdapter=new IntegralMallAdapter(getSupportFragmentManager());

        adapters.add(mallAdapter);
        return adapters;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (integralPresenter!=null){
            // The first resume passes false and every later resume passes true, unless the error
            // page is shown. dealConfig receives that flag as isReQuest, and on true it refreshes
            // only the sign section while the raiders list and mall tabs are kept.
            if (isFirst){
                isFirst=false;
                integralPresenter.getData(this,Constants.getChannelId(), false);
            }else {
                integralPresenter.getData(this,Constants.getChannelId(), !isEmpty);
            }
        }
    }

    @Override
    public void dealExplainData(String data) {

    }

    public int getTagIndex() {
        return tagIndex;
    }

    /**
     * Places the list 50dp plus the status bar height below the top, then waits for the first
     * global layout to record the list's height less 40dp. The listener removes itself, so the
     * height is measured only once. Example: a 1,600 px list with 40dp worth 120 px gives 1,480.
     */
    public void calculateHeight(){
        ConstraintLayout.LayoutParams lp=new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        lp.topMargin=Decoration.getDistance(R.dimen.dp_50)+StatusBarUtil.getStatusBarHeight(this);
        recyclerView.setLayoutParams(lp);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                calculateHeight=recyclerView.getHeight()-Decoration.getDistance(R.dimen.dp_40);

                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });

    }

    /**
     * Returns -1 when called before the first layout has completed.
     */
    public int getCalculateHeight(){
        return calculateHeight;
    }

    @OnClick({R.id.intergralRule,R.id.back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finishAnimation();
                break;
            case R.id.intergralRule:
                Intent intent=new Intent(this,IntegralRuleActivity.class);
                startActivity(intent);
                break;
                default:break;
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        ToastCenter.init().showCenter(msg);
    }

    @Override
    public void dealConfig(IntegralConfigEntity configEntity,boolean isReQuest) {
        hintLoadingDialog();
        if (isEmpty) {
            isEmpty = false;
            delegateAdapter.setAdapters(normalAdapter);
            recyclerView.setAdapter(delegateAdapter);
        }

        if (configEntity!=null){

            if (signAdapter!=null){
                signAdapter.setConfigEntity(configEntity);
            }

            if (raidersAdapter!=null&&!isReQuest){
                raidersAdapter.setList(configEntity.getIntegralRules());
            }

            if (mallAdapter!=null&&!isReQuest){
                mallAdapter.setList(configEntity.getCategories(),configEntity.getVipCategory());
            }
        }
    }

    @Override
    public void onResultSign(List<IntegralSignEntity> model) {
        if (signAdapter!=null){
            signAdapter.setModel(model);
        }
    }

    @Override
    public void empty(Throwable throwable) {
        hintLoadingDialog();
        String errorMsg = NetErrorUtils.getErrorCustomerMsg(throwable);
        if (!isEmpty) {
            isEmpty = true;
            //加载错误页
            delegateAdapter.clear();
            errorAdapter = new ErrorAdapter(errorMsg, recyclerView.getHeight());
            errorAdapter.setErrorRefreshListener(this);
            delegateAdapter.addAdapter(errorAdapter);
            recyclerView.setAdapter(delegateAdapter);
        } else if (errorAdapter != null) {
            //更新错误页
            errorAdapter.reset();
        }
    }

    @Override
    public void onErrorFefresh() {
        if (integralPresenter != null) {
            integralPresenter.getData(this, Constants.getChannelId(), false);
        }
    }
}
