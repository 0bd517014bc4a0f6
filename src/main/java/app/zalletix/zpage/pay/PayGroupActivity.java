/*
 * Shows a group-buy status screen: a recycler list whose header holds the group status text,
 * member slots, countdown and a rotating tip about other participants. start passes the group
 * order number. initData builds the header, shows a loading state and, after a three-second timer,
 * calls getData, which asks GroupDetailPresenter for the detail, the group info, the list data and
 * the participants. Results come back through the GroupDetailContact.View methods below. Those
 * methods fill the header, store the group info and a cover bitmap for WeChat mini-program
 * sharing, and start a tip rotation driven by two runnables on one Handler. onDestroy cancels the
 * timer and any pending runnables.
 */
package app.zalletix.zpage.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.model.javabean.GroupDetailBean;
import app.zalletix.model.javabean.GroupInfoBean;
import app.zalletix.sdk.ShareResponseCallBack;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.zalletix.zpage.groupbuy.adapter.PayGroupAdapter;
import app.zalletix.zpage.groupbuy.contact.GroupDetailContact;
import app.zalletix.zpage.groupbuy.presenter.GroupDetailPresenter;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayGroupActivity extends BaseActivity implements GroupDetailContact.View {
    @BindView(R.id.root)
    LinearLayout root;
    private LinearLayout mLlMember1;
    private LinearLayout mLlMember2;
    private String orderGroupNo;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_add)
    TextView add;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private PayGroupAdapter payGroupAdapter;
    private GroupDetailPresenter groupDetailPresenter;
    private TextView tvSpecifications;
    private TextView tvEndTime;
    private LinearLayout llHint;
    private LinearLayout fightTogetherTips;
    private ImageView head;
    private TextView tip;
    private TextView tvGo;
    private TextView tvHint;
    private RequestOptions requestOptions;
    private WXProxy wxProxy;
    private WxReqHelper wxReqHelper;
    private ShareResultToast shareResultToast;
    private GroupInfoBean infoBean;
    /**
     * Filled asynchronously by getMainBmp and null until the bitmap arrives; dealShare passes
     * whatever it holds at that moment.
     */
    private Bitmap mainPicBmp;
    private Subscription subscribe;
    private String picUrl;

    /**
     * Created along with the activity on the main thread, so both runnables run there and may
     * touch views.
     */
    private Handler handler=new Handler();
    /**
     * Index into hasFightTogether of the entry shown next; reset to 0 when a new list arrives and
     * wrapped in hideRunnable.
     */
    private  int showIndex=0;
    /**
     * Milliseconds an entry stays before the index advances (showTime) and the pause before the
     * next entry is shown (preTime).
     */
    private long showTime=5000;
    private long preTime=3000;
    private  List<FightTogetherEntity> hasFightTogether;
    /**
     * Shows the entry at showIndex, with its name and a round avatar, then schedules hideRunnable
     * after showTime. With no list or an out-of-range index it schedules nothing, which ends the
     * cycle.
     */
    private Runnable showRunnable=new Runnable() {
        @Override
        public void run() {
            if(hasFightTogether!=null&&showIndex<hasFightTogether.size()){
                if(fightTogetherTips!=null){
                    fightTogetherTips.setVisibility(View.VISIBLE);
                }
                if(tip!=null){
                    tip.setText(hasFightTogether.get(showIndex).getName());
                }
                if(head!=null){
                    // The circle options are built once, on first use, and reused for later
                    // avatars.
                    if(requestOptions==null){
                        requestOptions = PictureDealCenter.createCircle();
                    }
                    // A Glide failure is only logged, so the rotation still schedules its next
                    // step.
                    try {
                        Glide.with(PayGroupActivity.this).load(hasFightTogether.get(showIndex).getImageUrl()).apply(requestOptions).into(head);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                if(handler!=null){
                    handler.postDelayed(hideRunnable,showTime);
                }
            }

        }
    };

    /**
     * Changes no visibility: it only advances showIndex, wrapping to 0 past the end, and schedules
     * showRunnable after preTime. With two entries, entry 0 appears at 3 s, the index moves to 1
     * at 8 s, entry 1 appears at 11 s, the index wraps to 0 at 16 s, and entry 0 returns at 19 s.
     */
    private Runnable hideRunnable=new Runnable() {
        @Override
        public void run() {
            if(fightTogetherTips!=null&&handler!=null){
                showIndex++;
                if (hasFightTogether!=null&&showIndex>=hasFightTogether.size()){
                    showIndex=0;
                }
                handler.postDelayed(showRunnable,preTime);
            }

        }
    };

    /**
     * The group order number travels as the orderGroupNo extra, which initData reads back.
     */
    public static void start(Context context, String orderGroupNo) {
        Intent starter = new Intent(context, PayGroupActivity.class);
        starter.putExtra("orderGroupNo", orderGroupNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title layout to BaseActivity's two-layout setup.
        onCreate(savedInstanceState, R.layout.activity_pay_group, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        title.setText(getResources().getString(R.string.app_name) + "拼团");
        add.setText("分享");
        add.setTextColor(getResources().getColor(R.color.tv_color_black));
        add.setVisibility(View.VISIBLE);
        wxProxy = WXProxy.getInstance();
        shareResultToast = new ShareResultToast(this);
        // The callback is registered on the shared WXProxy instance, so WeChat share results
        // appear through this activity's toast.
        wxProxy.registerShareResponseCallBack(new ShareResponseCallBack() {
            @Override
            public void onSuccess() {
                shareResultToast.success();
            }

            @Override
            public void onFail(String errorMsg) {
                shareResultToast.fail();

            }

            @Override
            public void onCancel() {
                shareResultToast.cancel();
            }
        });
        wxReqHelper=new WxReqHelper();
    }

    @Override
    public void initData() {
        super.initData();
        orderGroupNo = getIntent().getStringExtra("orderGroupNo");
        picUrl=getIntent().getStringExtra("picUrl");
        // The guard keeps a second presenter out of the base class's presenters list if initData
        // runs again.
        if (groupDetailPresenter == null) {
            groupDetailPresenter = new GroupDetailPresenter(this);
            presenters.add(groupDetailPresenter);
        }
        payGroupAdapter = new PayGroupAdapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(payGroupAdapter);
        groupDetailPresenter.dealRecycle(recyclerView);
        // Header views are looked up on the inflated header, not the activity, because they live
        // outside the content layout. All of them must be assigned before the timer fires getData,
        // whose callbacks write into them.
        View header = LayoutInflater.from(this).inflate(R.layout.header_pay_group, null);
        tvSpecifications = header.findViewById(R.id.tvSpecifications);
        //拼团Tips
        fightTogetherTips=header.findViewById(R.id.fightTogetherTips);
        llHint = header.findViewById(R.id.llHint);
        head = header.findViewById(R.id.head);
        tip = header.findViewById(R.id.tip);
        tvEndTime = header.findViewById(R.id.tvEndTime);
        tvGo = header.findViewById(R.id.tvGo);
        tvHint = header.findViewById(R.id.textView3);
        // Branches on the button's current text. When it equals the fixed label, it posts
        // ToMainFragment on RxBus and closes this screen; any other text shares the group.
        tvGo.setOnClickListener(v -> {
            if ("继续逛逛".equals(tvGo.getText().toString())) {
                RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
                finishAnimation();
            } else {
                dealShare();
            }

        });
        add.setOnClickListener(v -> {
            dealShare();
        });
        header.findViewById(R.id.rlPlay).setOnClickListener(v -> {
            groupDetailPresenter.dealPay(root,this);
        });
        header.findViewById(R.id.tvOrderSeeV).setOnClickListener(v -> {
            startActivity(new Intent(this, GroupOrderListActivity.class), true);
        });
        mLlMember1 = header.findViewById(R.id.ll_member1);
        mLlMember2 = header.findViewById(R.id.ll_member2);
        payGroupAdapter.setHeaderView(header);
        // Loading stays visible for the three-second timer. The observer calls getData on both
        // completion and error, so the data loads once the timer ends either way.
        showLoading();
        subscribe = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Delivered on the main thread, so getData touches the loading UI there.
                        getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getData();

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }

    /**
     * hintLoading runs first, so the loading state clears before any of the four presenter
     * requests return.
     */
    private void getData() {
        hintLoading();
        groupDetailPresenter.getGroupDetail(orderGroupNo);
        groupDetailPresenter.getGroupInfo(orderGroupNo);
        groupDetailPresenter.loadData(payGroupAdapter, llHint, this);
        groupDetailPresenter.getPerson(100);
    }


    /**
     * Does nothing until getGroupInfo has stored infoBean. The title fills in the needed-people
     * count, final price and commodity name from infoBean, in that order. Gson serializes the
     * params map, which is appended as the info query of the mini-program page path.
     */
    private void dealShare() {
        if (infoBean != null) {
            String title=String.format("【仅剩%s个名额】我%s元拼了%s",infoBean.getNeedPeopleNum(),infoBean.getFinalPrice(),infoBean.getCommodityName());
            Map<String,Object> params = new HashMap<>();
            params.put("storeId", Constants.getStoreId());
            params.put("commodityId", infoBean.getCommodityId());
            params.put("storeCommodityId", infoBean.getStoreCommodityId());
            params.put("isShare", true);
            params.put("shareCustomerId", LoginManager.getInstance().getUserInfo().getCustomerId());
            params.put("groupOrderNo",orderGroupNo);
            Gson gson = new Gson();
            SendMessageToWX.Req objReq=wxReqHelper.buildWXminiProgramObj(null,"/pageGroup/sharePage/sharePage?info="+gson.toJson(params),title,mainPicBmp);
            wxProxy.sendReq(objReq);
        }
    }

    @SuppressLint("CheckResult")
    public void  getMainBmp(RequestManager manager,String url){
        BmpCenter.getBmpByUrl(manager, url,new BaseObserver<Bitmap>(){
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                mainPicBmp=bitmap;
            }
        });
    }

    @Override
    public void groupDetailSuccess(GroupDetailBean bean) {
        if (null != bean) {
            if (bean.getNeedPeopleNum() == 0) {
                tvHint.setText("恭喜您拼团成功啦！");
            } else if (bean.getProcessGroupDetailVoList().size() == 1) {
                tvHint.setText("恭喜您开团成功啦！");
            } else {
                tvHint.setText("恭喜您参团成功啦！");
            }
            groupDetailPresenter.dealSpec(tvSpecifications, bean.getSpecDesc());
            groupDetailPresenter.dealTime(this, bean.getEndTime(), bean.getNeedPeopleNum(), tvEndTime, tvGo);
            groupDetailPresenter.groupShow(this, bean.getNeedPeopleNum(), bean.getProcessGroupDetailVoList(), mLlMember1, mLlMember2);
        }
    }


    @Override
    public void getGroupInfo(GroupInfoBean groupInfoBean) {
        if (null != groupInfoBean) {
            infoBean = groupInfoBean;
            getMainBmp(Glide.with(this),groupInfoBean.getCommodityUrl());
        }
    }

    @Override
    public void showHasFightTogether(List<FightTogetherEntity> fightTogethers) {
        if(!ListUtils.isEmpty(fightTogethers)){
            hasFightTogether=fightTogethers;
            showIndex=0;
            if(handler==null){
                handler=new Handler();
            }
            removeCallBack();
            handler.postDelayed(showRunnable,preTime);
        }else {
            fightTogetherTips.setVisibility(View.GONE);
        }

    }

    /**
     * Cancels both runnables so neither a pending show nor a pending advance fires later.
     */
    private void removeCallBack(){
        if(handler!=null){
            if(showRunnable!=null){
                handler.removeCallbacks(showRunnable);
            }
            if(hideRunnable!=null){
                handler.removeCallbacks(hideRunnable);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != subscribe && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        removeCallBack();
    }
}
