/*
 * Screen where a customer rates an order's store and its commodities, then publishes those
 * ratings. initData reads the order and commodity list from the launching Intent, picks two or
 * three store rating rows by the order's delivery type, and wires a commodity list whose photo add
 * and delete callbacks record row and image positions. initView loads preset comment tags from the
 * network into hashMap keyed by item id. Each rating change reaches OnListener, which copies the
 * matching tag lists into the contentBeanList fields and hands them to PublishHelp to show. The
 * publish button gathers star values, tag text and per-commodity entries into a
 * PublishAssessmentModule for the presenter; a successful saveComment shows a dialog that posts an
 * RxBus event and closes.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.EvaluateDialog;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.model.javabean.ContentBean;
import app.zalletix.model.javabean.ContentDeployBean;
import app.zalletix.model.javabean.EvaluateConfigBean;
import app.zalletix.model.javabean.order.CommodityInfo;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.presenter.publish.PublishAssessmentModule;
import app.zalletix.presenter.publish.PublishAssessmentPresenter;
import app.zalletix.presenter.publish.PublishAssessmentView;
import app.zalletix.presenter.upload.DeleteImgPresenter;
import app.zalletix.presenter.upload.DeleteImgView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.presenter.upload.UploadView;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.PublishHelp;
import app.zalletix.zpage.me.adapter.PublishShopAdapter;
import app.zalletix.zpage.me.event.PublishEvent;
import app.zalletix.zpage.me.view.PhotoManage;
import app.zalletix.zpage.me.view.RatingCenterView;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 发表评价新界面
 */

public class PublishAssessmentCenterActivity extends BaseActivity implements PublishAssessmentView, UploadView, DeleteImgView ,RatingCenterView.onListener{
    @BindView(R.id.ibt_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvSave;
    @BindView(R.id.rt_activity_publish_logistics)
    RatingBar rt_activity_publish_logistics;
    @BindView(R.id.tv_activity_publish_logistics_hint)
    TextView tv_activity_publish_logistics_hint;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.rt_activity_publish_deliver)
    RatingBar rt_activity_publish_deliver;
    @BindView(R.id.tv_activity_publish_deliver_hint)
    TextView tv_activity_publish_deliver_hint;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.rt_activity_publish_expressage)
    RatingBar rt_activity_publish_expressage;
    @BindView(R.id.tv_activity_publish_expressage_hint)
    TextView tv_activity_publish_expressage_hint;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.llThree)
    LinearLayout llThree;
    @BindView(R.id.recyclerViewShop)
    RecyclerView recyclerViewShop;
    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;
    @BindView(R.id.flow_history1)
    TagFlowLayout flow_history1;
    @BindView(R.id.flow_history2)
    TagFlowLayout flow_history2;
    /**
     * The presenters are created in initData with this activity as their view, so saveComment,
     * getUpload and deleteImg are called back here.
     */
    private PublishAssessmentPresenter mPublishAssessmentPresenter;
    private DeleteImgPresenter mDeleteImgPresenter;
    private UploadPresenter mUploadPresenter;
    private OrderBeanRequest.ListBean orderBean;
    private EvaluateDialog evaluateDialog;
    private LoginResult.CustomerInfoBean customerInfoBean;
    private PhotoDialog mPhotoDialog;
    private PublishShopAdapter publishShopAdapter;
    /**
     * List from the Intent extra "data", handed to the adapter; later code reads rows through
     * publishShopAdapter.getData().
     */
    private List<CommodityInfo> data;
    private int mPos;
    private String mCommodityPic;
    private int mCommodityId;//商品id
    private RatingCenterView mRatingCenterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_publish_assessment_center, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        recyclerViewShop.setNestedScrollingEnabled(false);
        if (getIntent() != null) {
            Intent intent = getIntent();
            orderBean = (OrderBeanRequest.ListBean) intent.getSerializableExtra("orderBean");
            data = (List<CommodityInfo>) intent.getSerializableExtra("data");
            // Falls back to 0 when the Intent has no "commodityId" extra.
            mCommodityId = intent.getIntExtra("commodityId", 0);
            mCommodityPic = intent.getStringExtra("commodityPic");
        }
        // Created once and reused by saveComment after each successful publish.
        if (evaluateDialog == null) {
            evaluateDialog = DialogUtils.getInstance().getEvaluateDialog(this);
        }
        // Must exist before getRating runs below; its listener is this activity, so rating changes
        // arrive in OnListener.
        mRatingCenterView = new RatingCenterView();
        mRatingCenterView.setListener(this);

        // The Intent must carry "orderBean" with a store, because both are dereferenced here
        // without a check.
        List<EvaluateConfigBean> evaluateConfigList = orderBean.getStore().getEvaluateConfigList();
        if (!ListUtils.isEmpty(evaluateConfigList)) {
            for (int i = 0; i < evaluateConfigList.size(); i++) {
                // Only the first config of type 2 sets open; with an empty list or no type 2
                // entry, open keeps its initial true.
                if (evaluateConfigList.get(i).getType() == 2) {//type 2 的配置决定是否开启
                    open = evaluateConfigList.get(i).isOpen();
                    break;
                }
            }
        }
        // Type 1 uses two rows and hides the third; types 2 and 3 show three rows and differ only
        // in the second label. Any other value keeps the layout's default labels and hooks no
        // rating bars.
        if (orderBean.getDeliveryType() != 0) {
            switch (orderBean.getDeliveryType()) {
                case 1:
                    tvOne.setText("商品包装");
                    tvTwo.setText("配送速度");
                    getRating(0);
                    llThree.setVisibility(View.GONE);
                    break;
                case 2:
                    tvOne.setText("商品包装");
                    tvTwo.setText("配送速度");
                    tvThree.setText("服务态度");
                    getRating(1);
                    llThree.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvOne.setText("商品包装");
                    tvTwo.setText("店内环境");
                    tvThree.setText("服务态度");
                    getRating(1);
                    llThree.setVisibility(View.VISIBLE);
                    break;
            }
        }
        mPublishAssessmentPresenter = new PublishAssessmentPresenter(this, this);
        mUploadPresenter = new UploadPresenter(this, this);
        mDeleteImgPresenter = new DeleteImgPresenter(this, this);
        publishShopAdapter = new PublishShopAdapter(data);
        // Set after construction from the type 2 config found above.
        publishShopAdapter.setOpen(open);
        // With vertical scrolling refused here and nested scrolling turned off above, the list
        // does not scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewShop.setLayoutManager(linearLayoutManager);
        recyclerViewShop.setAdapter(publishShopAdapter);

        // Remembers which row asked for a photo in positionFlag; getUpload later appends the
        // uploaded path to that row.
        publishShopAdapter.setListener(position -> {
            positionFlag = position;
            mPhotoDialog = DialogUtils.getInstance().getPhotoDialog(PublishAssessmentCenterActivity.this);
            mPhotoDialog.show();
        });
        // Removes the image path from the row's own list and redraws that row; no network call is
        // made here.
        publishShopAdapter.setOnClickDeleteListener((adapterPosition, position) -> {
            mPos = adapterPosition;
            positionDelete = position;
            List<String> pathList = publishShopAdapter.getData().get(adapterPosition).getPathList();
            pathList.remove(positionDelete);
            publishShopAdapter.notifyItemChanged(adapterPosition);
        });
    }

    /**
     * marker 0 hooks the first two bars to mRatingCenterView, marker 1 also hooks the third.
     */
    private void getRating(int marker) {
        mRatingCenterView.getRating(this, rt_activity_publish_logistics, tv_activity_publish_logistics_hint);
        mRatingCenterView.getRating(this, rt_activity_publish_deliver, tv_activity_publish_deliver_hint);
        if (marker == 1) {
            mRatingCenterView.getRating(this, rt_activity_publish_expressage, tv_activity_publish_expressage_hint);
        }
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("发表评价");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("发布");
        tvSave.setTextColor(getResources().getColor(R.color.main_color));
        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //解析用户信息
        customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);


        // Each returned item's contentList becomes unselected ContentBean entries stored under its
        // itemId. For example, item 3 with ["a","b"] gives hashMap {3: [a(false), b(false)]}. An
        // item with an empty contentList adds no entry, and a repeated itemId replaces the earlier
        // list.
        NetFactory.SERVICE_API.getContentDeploy().subscribe(new SuccessObserver<List<ContentDeployBean>>() {
            @Override
            public void onSuccess(List<ContentDeployBean> model) {
                if (!ListUtils.isEmpty(model)) {
                    for (int i = 0; i < model.size(); i++) {
                        List<String> contentList = model.get(i).getContentList();
                        List<ContentBean> list = new ArrayList<>();
                        for (int x = 0; x < contentList.size(); x++) {
                            list.add(new ContentBean(contentList.get(x), false));
                            hashMap.put(model.get(i).getItemId(), list);
                        }
                    }
                }
                Log.e("111111111111111111111", "======hashMap=======" + new Gson().toJson(hashMap));

            }
        });
    }

    @OnClick({R.id.ibt_back, R.id.tv_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_add:


                // Builds the whole request from the order, the app's channel and store, the parsed
                // customer info, the rating bars and each adapter row.
                PublishAssessmentModule module = new PublishAssessmentModule();
                List<PublishAssessmentModule.CommodityCommentsEntity> commodityComments = new ArrayList<>();
                module.setChannelName(App.getContext().getString(R.string.app_name));
                module.setOrderNo(orderBean.getOrderNo());
                module.setOrderId(orderBean.getOrderId());
                module.setStoreName(orderBean.getStore().getName());
                module.setChannelNo(App.getContext().getString(R.string.easy_channel_no));
                module.setStoreId(App.getContext().storeId);
                module.setChannelId(App.getContext().channelId);
                module.setVipType(customerInfoBean.getVipType().getVipType());
                module.setVipName(customerInfoBean.getVipType().getVipName());
                module.setCustomerLogo(customerInfoBean.getAvatarUrl());
                module.setPhone(customerInfoBean.getPhone());
                module.setCustomerName(customerInfoBean.getNickName());
                module.setCustomerLogo(customerInfoBean.getAvatarUrl());


                // Bars map to items by delivery type: type 1 sends logistics as item3 and deliver
                // as item2, type 2 adds expressage as item4, and type 3 sends deliver as item5 and
                // expressage as item1. For example, type 3 with stars 5, 4 and 3 gives item3=5,
                // item5=4, item1=3. The float cast truncates, so 4.5 stars becomes 4.
                if (orderBean.getDeliveryType() != 0) {
                    switch (orderBean.getDeliveryType()) {
                        case 1://item3logistics,item2deliver
                            module.setItem3((int)rt_activity_publish_logistics.getStart());
                            module.setItem2((int) rt_activity_publish_deliver.getStart());
                            stringList = dealCommit(0);
                            break;
                        case 2:
                            module.setItem3((int) rt_activity_publish_logistics.getStart());
                            module.setItem2((int) rt_activity_publish_deliver.getStart());
                            module.setItem4((int)rt_activity_publish_expressage.getStart());
                            stringList = dealCommit(1);
                            break;
                        case 3://item3logistics,item5store,item1service
                            module.setItem3((int)rt_activity_publish_logistics.getStart());
                            module.setItem5((int) rt_activity_publish_deliver.getStart());
                            module.setItem1((int)rt_activity_publish_expressage.getStart());
                            stringList = dealCommit(1);
                            break;
                    }
                }
                // stringList is reassigned only for delivery types 1 to 3 above.
                module.setStoreCommentContent(PublishHelp.getInstance().listToString(stringList));
                // One comment entity per adapter row, with that row's image paths joined by
                // PublishHelp.listToString.
                for (int i = 0; i < publishShopAdapter.getData().size(); i++) {
                    PublishAssessmentModule.CommodityCommentsEntity entity = new PublishAssessmentModule.CommodityCommentsEntity();
                    CommodityInfo commodityInfo = publishShopAdapter.getData().get(i);
                    entity.setContent(commodityInfo.getContent());
                    entity.setScore(commodityInfo.getScore());
                    entity.setAnonymity(commodityInfo.getAnonymity());
                    entity.setCommodityId(commodityInfo.getCommodityId());
                    entity.setCommodityName(commodityInfo.getName());
                    entity.setImgList(PublishHelp.getInstance().listToString(commodityInfo.getPathList()));
                    commodityComments.add(entity);
                }
                module.setCommodityComments(commodityComments);
                Log.e("111111111111","================="+new Gson().toJson(module));
                // The outcome comes back through saveComment.
                mPublishAssessmentPresenter.saveComment(module);
                break;
        }
    }

    /**
     * Latest tag text from dealCommit, read when the store comment content is set.
     */
    private List<String> stringList;

    /**
     * Builds a fresh list each call, always in the order logistics, deliver, then expressage. Each
     * bar is paired with the tag list OnListener chose for it, which is still null if no rating
     * has changed since the tags loaded.
     */
    private List<String> dealCommit(int marker) {
        List<String> stringList = new ArrayList<>();
        if (marker == 0) {
            PublishHelp.getInstance().dealCommit(stringList, rt_activity_publish_logistics, contentBeanList);
            PublishHelp.getInstance().dealCommit(stringList, rt_activity_publish_deliver, contentBeanList1);

        } else if (marker == 1) {
            PublishHelp.getInstance().dealCommit(stringList, rt_activity_publish_logistics, contentBeanList);
            PublishHelp.getInstance().dealCommit(stringList, rt_activity_publish_deliver, contentBeanList1);
            PublishHelp.getInstance().dealCommit(stringList, rt_activity_publish_expressage, contentBeanList2);
        }
        return stringList;
    }

    /**
     * Index of the image to remove within a row's path list.
     */
    private int positionDelete;
    /**
     * Adapter row that last asked for a photo; getUpload and deleteImg act on this row.
     */
    private int positionFlag;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are passed on even when data is null, with mPhotoDialog given to
        // PhotoManage; gallery results need data. Either way, the upload result arrives in
        // getUpload.
        switch (requestCode) {
            case PhotoDialog.CAMERA_REQUEST_CODE:
                mUploadPresenter.getUpload(this, PhotoManage.getInstance().getCamera(this, mPhotoDialog, data));
                break;
            case PhotoDialog.GALLERY_REQUEST_CODE:
                if (data != null) {
                    mUploadPresenter.getUpload(this, PhotoManage.getInstance().getPhoto(this, data));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRatingCenterView != null) {
            mRatingCenterView = null;
        }
    }

    @Override
    public void saveComment(boolean isSuccess) {
        // A failed save does nothing here. On success, the dialog's confirm posts DataEvent(true)
        // on RxBus and then closes the screen.
        if (isSuccess) {
            evaluateDialog.show();
            evaluateDialog.setOnClickListenerListener(() -> {
                RxBus.getDefault().post(new PublishEvent().new DataEvent(true));
                finishAnimation();
            });
        }
    }

    /**
     * Required by PublishAssessmentView; this screen gives it no body.
     */
    @Override
    public void isCommentStore(String isCommentStore) {

    }

    /**
     * Required by PublishAssessmentView; this screen gives it no body.
     */
    @Override
    public void getNumber(PublishNumberResult number) {

    }

    @Override
    public void getUpload(String path) {
        // An empty path is ignored; otherwise it is appended to row positionFlag and that row is
        // redrawn.
        if (!StringUtils.isEmpty(path)) {
            List<String> pathList = publishShopAdapter.getData().get(positionFlag).getPathList();
            pathList.add(path);
            publishShopAdapter.notifyItemChanged(positionFlag);
        }
    }

    @Override
    public void deleteImg(String s) {
        // On a non-empty reply, removes image positionDelete from row positionFlag and redraws
        // that row.
        if (!StringUtils.isEmpty(s)) {
            List<String> pathList = publishShopAdapter.getData().get(positionFlag).getPathList();
            pathList.remove(positionDelete);
            publishShopAdapter.notifyItemChanged(positionFlag);
        }
    }

    /**
     * Starts true and is replaced only by a type 2 evaluate config in initData.
     */
    private boolean open = true;
    /**
     * Tag lists keyed by item id, filled by the network call in initView.
     */
    private HashMap<Integer, List<ContentBean>> hashMap = new HashMap<>();

    @Override
    public void OnListener(float rating) {
        // Nothing happens until the tag request has filled hashMap. After that, each rating change
        // re-picks the tag lists by item key: keys 3 and 2 for type 1, 3, 2 and 4 for type 2, and
        // 3, 5 and 1 for type 3. For example, type 3 with keys {1,3,5} sets
        // contentBeanList=map[3], contentBeanList1=map[5] and contentBeanList2=map[1]. A missing
        // key leaves that field as it was.
        if (!hashMap.isEmpty()) {
            if (orderBean.getDeliveryType() != 0) {
                Iterator<Map.Entry<Integer, List<ContentBean>>> iterator = hashMap.entrySet().iterator();
                switch (orderBean.getDeliveryType()) {
                    case 1:
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, List<ContentBean>> next = iterator.next();
                            if (next.getKey() == 3) {//物流
                                contentBeanList = hashMap.get(next.getKey());
                            }
                            if (next.getKey() == 2) {//配送速度
                                contentBeanList1 = hashMap.get(next.getKey());
                            }
                        }
                        break;
                    case 2:
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, List<ContentBean>> next = iterator.next();
                            if (next.getKey() == 3) {//物流
                                contentBeanList = hashMap.get(next.getKey());
                            }
                            if (next.getKey() == 2) {//配送速度
                                contentBeanList1 = hashMap.get(next.getKey());
                            }
                            if (next.getKey() == 4) {//服务
                                contentBeanList2 = hashMap.get(next.getKey());
                            }
                        }
                        break;
                    case 3:
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, List<ContentBean>> next = iterator.next();
                            if (next.getKey() == 3) {//物流
                                contentBeanList = hashMap.get(next.getKey());
                            }
                            if (next.getKey() == 5) {//店内环境
                                contentBeanList1 = hashMap.get(next.getKey());
                            }
                            if (next.getKey() == 1) {//服务
                                contentBeanList2 = hashMap.get(next.getKey());
                            }
                        }
                        break;
                }
            }
            // Also reached for delivery type 0, which falls to default and shows nothing.
            switch (orderBean.getDeliveryType()) {
                case 1:

                    // Two bar, flow and tag-list triples for type 1; types 2 and 3 pass a third
                    // triple.
                    PublishHelp.getInstance().dealPick(this, rt_activity_publish_logistics, flow_history, contentBeanList,
                            rt_activity_publish_deliver, flow_history1, contentBeanList1);

                    break;
                case 2:
                case 3:

                    PublishHelp.getInstance().dealPick(this, rt_activity_publish_logistics, flow_history, contentBeanList,
                            rt_activity_publish_deliver, flow_history1, contentBeanList1,
                            rt_activity_publish_expressage, flow_history2, contentBeanList2);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Tag lists for the first, second and third rating rows, set in OnListener and read by
     * dealCommit.
     */
    private List<ContentBean> contentBeanList;
    private List<ContentBean> contentBeanList1;
    private List<ContentBean> contentBeanList2;
}
