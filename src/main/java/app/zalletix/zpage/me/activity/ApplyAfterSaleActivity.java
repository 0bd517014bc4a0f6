/*
 * After-sales application form for an order. The caller passes the refund amount, the items to
 * return, the order number and an optional coupon id as extras, and the page collects a reason, a
 * remark and up to three photos. Reasons load in initData, the reason popup stores the picked id,
 * and each chosen photo is uploaded at once, with the server's returned paths driving the photo
 * grid. Submitting sends an OrderApplyRefundsModel to the refund presenter and records an
 * analytics event, and a non-empty success reply opens the service centre page.
 */
package app.zalletix.zpage.me.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.model.javabean.RefundReasonBean;
import app.zalletix.model.javabean.order.OrderRefundableBeanRequest;
import app.zalletix.presenter.order.OrderApplyRefundsModel;
import app.zalletix.presenter.order.OrderApplyRefundsPresenter;
import app.zalletix.presenter.order.OrderApplyRefundsView;
import app.zalletix.presenter.order.OrderRefundsReasonPresenter;
import app.zalletix.presenter.order.OrderRefundsReasonView;
import app.zalletix.presenter.upload.DeleteImgPresenter;
import app.zalletix.presenter.upload.DeleteImgView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.presenter.upload.UploadView;
import app.zalletix.view.controls.ChangeNumEditView;
import app.zalletix.view.controls.picselector.FullyGridLayoutManager;
import app.zalletix.view.controls.picselector.GridImageAdapter;
import app.zalletix.view.controls.picselector.PictureMimeType;
import app.zalletix.view.customeview.pop.RefundReasonPopWindow;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the view for all four presenters, each built with this as both context and callback, and
 * as the click handler for the reason row and the submit button.
 */
public class ApplyAfterSaleActivity extends BaseActivity implements View.OnClickListener, OrderRefundsReasonView,UploadView,DeleteImgView,OrderApplyRefundsView {
    @BindView(R.id.tv_title)
    TextView tv_title;//标题

    @BindView(R.id.tv_refund_name)//退款/退货原因
            TextView tv_refund_name;
    @BindView(R.id.tv_refund_amount)//退款金额
            TextView tv_refund_amount;
    @BindView(R.id.et_change_num)//退货数量
            ChangeNumEditView et_change_num;
    @BindView(R.id.et_mark)
    EditText et_mark;
    @BindView(R.id.rc_selector_pic)
    RecyclerView rc_selector_pic;
    @BindView(R.id.root_sc)
    LinearLayout root_sc;


    /**
     * Intent extra keys; BACKCOMMODITIES must hold a parcelable ArrayList of RefundOrderItem.
     */
    public static final String AFTER_SALES_AMOUNT = "after_sales_amount";
    public static final String BACKCOMMODITIES = "backCommodities";
    public static final String ORDERNO="orderNo";
    public static final String COUPONID="couponId";
    private String after_sales_amount;
    /**
     * Null or empty means no item list is sent and the request goes out as type 1.
     */
    private List<OrderRefundableBeanRequest.RefundOrderItem> backCommodities;
    private String orderNo;
    private String couponId;


    private OrderRefundsReasonPresenter refundsReasonPresenter;

    /**
     * Null until the reasons reply arrives, so tapping the reason row does nothing before that.
     */
    private List<RefundReasonBean> beanList;
    /**
     * Set only by the reason popup; submitting is refused while it is empty.
     */
    private String backReasonId;
    private UploadPresenter mUploadPresenter;
    private DeleteImgPresenter deleteImgPresenter;
    private OrderApplyRefundsPresenter refundsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before either onCreate call, so the fields already hold them when any
        // base-class setup runs.
        after_sales_amount=getIntent().getStringExtra(AFTER_SALES_AMOUNT);
        backCommodities=getIntent().getParcelableArrayListExtra(BACKCOMMODITIES);
        orderNo=getIntent().getStringExtra(ORDERNO);
        couponId=getIntent().getStringExtra(COUPONID);
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_apply_after_sale, R.layout.title_default);
    }
    private void initPresenter() {
        refundsReasonPresenter = new OrderRefundsReasonPresenter(this, this);
        mUploadPresenter = new UploadPresenter(this, this);
        deleteImgPresenter = new DeleteImgPresenter(this, this);
        refundsPresenter = new OrderApplyRefundsPresenter(this, this);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请售后");
        et_change_num.setFocusable(true);
        // The amount is shown as given with 元 appended, e.g. 99.00 becomes 99.00元; an empty extra
        // leaves the layout's own text.
        if(!StringUtils.isEmpty(after_sales_amount)){
            tv_refund_amount.setText(after_sales_amount+"元");
        }
        initPhoto();
        // initData calls refundsReasonPresenter, which is only created here; the photo grid's
        // callbacks use the upload and delete presenters on later taps.
        initPresenter();

    }

    @Override
    public void initData() {
        super.initData();
        refundsReasonPresenter.getRefundsReason();
    }

    @OnClick({R.id.rl_refund_reason,R.id.btn_after_sales})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_refund_reason://退款原因
                // The item listener is attached only while the popup is not showing; setData gets
                // both the reasons and tv_refund_name, whose text is later tracked as the reason.
                if(beanList!=null&&beanList.size()>0){
                    RefundReasonPopWindow popWindow = PopUtils.getInstance()
                            .getRefundReasonPopWindow(this, R.style.PopAnim);
                    if (!popWindow.isShowing()) {
                        popWindow.setItemOnClickInterface(( view1,position) ->{
                            // position indexes beanList, so the popup rows must keep beanList's
                            // order, e.g. picking row 2 stores the id of beanList.get(2).
                            backReasonId=beanList.get(position).getId();
                        });
                        popWindow.showAtLocation(root_sc, Gravity.BOTTOM, 0, 0);
                    }
                    popWindow.setData(beanList, tv_refund_name);
                }

                break;
            case R.id.btn_after_sales://申请售后提交
                if(StringUtils.isEmpty(backReasonId)){
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    FToastUtils.init().show("请选择退款/退货原因");
                }else {
                    OrderApplyRefundsModel orderRefundsModel = new OrderApplyRefundsModel();

                    // With return items, each is copied into a new item whose store commodity and
                    // order detail ids become strings, plus its refundable gift when one exists,
                    // and type 0 is set; with none, type 1 is set and no item list is sent.
                    if(!ListUtils.isEmpty(backCommodities)) {
                        List<OrderApplyRefundsModel.RefundOrderNewItem> list = new ArrayList<>();
                        for (OrderRefundableBeanRequest.RefundOrderItem item : backCommodities) {
                            OrderApplyRefundsModel.RefundOrderNewItem newItem = new OrderApplyRefundsModel.RefundOrderNewItem();
                            newItem.setCount(item.getCount());
                            newItem.setStoreCommodityId(item.getStoreCommodityId() + "");
                            newItem.setStoreCommoditySkuId(item.getStoreCommoditySkuId());
                            newItem.setOrderDetailId(item.getOrderDetailId() + "");
                            OrderRefundableBeanRequest.RefundOrderItem refundableGift = item.getRefundableGift();
                            if (refundableGift != null) {
                                OrderApplyRefundsModel.RefundOrderGift applyGift = new OrderApplyRefundsModel.RefundOrderGift();
                                applyGift.setCount(refundableGift.getCount());
                                applyGift.setOrderDetailId(refundableGift.getOrderDetailId() + "");
                                applyGift.setOrderGiftId(refundableGift.getOrderGiftId());
                                newItem.setApplyGift(applyGift);
                            }
                            list.add(newItem);
                        }
                        orderRefundsModel.setApplyBackType(0);
                        orderRefundsModel.setBackCommodities(list);
                    }else {
                        orderRefundsModel.setApplyBackType(1);
                    }
                    // Uploaded paths are joined, each followed by a comma, e.g. paths a and b give
                    // a,b,; with no uploads the field stays unset.
                    if(!upLoadList.isEmpty()){
                        StringBuffer stringBuffer=new StringBuffer();
                        for(int i=0;i<upLoadList.size();i++){
                            stringBuffer.append(upLoadList.get(i).getPath());
                            stringBuffer.append(",");
                        }
                        orderRefundsModel.setOrder_back_url(stringBuffer.toString());
                    }
                    if(!StringUtils.isEmpty(couponId)){
                        orderRefundsModel.setCouponId(couponId);
                    }
                    // The order number is set even when the extra was missing, and the remark may
                    // be empty.
                    orderRefundsModel.setOrderNo(orderNo);
                    orderRefundsModel.setRemark(et_mark.getText().toString());
                    orderRefundsModel.setBackReason(backReasonId);
                    // The request is sent first and the analytics event is recorded straight
                    // after, whatever the reply turns out to be.
                    refundsPresenter.ordersRefunds(orderRefundsModel);
                    HashMap<String,Object> map= MapFactory.ofObjectMap();
                    map.put("商品ID",backIds());
                    map.put("退货原因",tv_refund_name.getText().toString());
                    // This label checks only whether the list is null.
                    map.put("退款方式",backCommodities!=null?"退货退款":"退款");
                    map.put("退货说明",et_mark.getText().toString());
                    ZhugeSDK.getInstance().track(this,"refund_edit_click",map);
                }

                break;
        }
    }
/**
 * Commodity ids each followed by a comma, e.g. 11 and 12 give 11,12,; a null list gives an empty
 * string.
 */
private String backIds(){
        StringBuilder sb=new StringBuilder();
        if(backCommodities!=null) {
            for (int i = 0; i < backCommodities.size(); i++) {
                sb.append(backCommodities.get(i).getCommodityId()).append(",");
            }
        }
        return sb.toString();

}
    /**
     * Each reply replaces the reason list. Every key-value pair in every map becomes one reason,
     * with the key as id and the value as name, e.g. {3=damaged} gives id 3. Order within one map
     * follows that map's own iteration order.
     */
    @Override
    public void orderRefundsReasonSuccess(List<Map<String, String>> datas) {
        beanList=new ArrayList<>();
        for (int i = 0;i < datas.size(); i++) {
            for (Map.Entry<String, String> maps : datas.get(i).entrySet()) {
                String mapKey = maps.getKey();
                String mapValue = maps.getValue();
                RefundReasonBean refundsReasonBean = new RefundReasonBean();
                refundsReasonBean.setId(mapKey);
                refundsReasonBean.setName(mapValue);
                beanList.add(refundsReasonBean);
            }
        }
    }

    @Override
    public void orderRefundsSuccess(String data) {
        // Only a non-empty reply moves on to the service centre, through the base class's
        // two-argument startActivity.
        if(!StringUtils.isEmpty(data)){
            Intent intent=new Intent(this,ServiceCenterActivity.class);
            startActivity(intent,true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view timing for refund_edit_view starts on resume and ends on pause, with an empty
        // JSON object as the end properties.
        ZhugeSDK.getInstance().startTrack("refund_edit_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("refund_edit_view",new JSONObject());
    }

    /**
     * Restricts the gallery to images.
     */
    private int chooseMode = PictureMimeType.ofImage();
    //最大上传图片数量
    private int maxSelectNum = 3;
    private GridImageAdapter adapter;
    /**
     * Holds the latest picker result; the grid shows it only until the first upload reply switches
     * the adapter to upLoadList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server-returned paths of uploaded photos: what the grid shows, what delete requests name and
     * what gets submitted.
     */
    private List<LocalMedia> upLoadList=new ArrayList<>();
    /**
     * Photos whose delete request still awaits a reply, oldest first.
     */
    private List<LocalMedia> pendingDelList=new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in onAddPicClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());
                        // Each picked image is uploaded by its original path even though
                        // compression is on; the compressed and cut paths are only logged.
                        mUploadPresenter.getUpload(this,media.getPath());
                    }
                    break;
            }
        }
    }

    private GridImageAdapter.OnPicClickListener onAddPicClickListener = new GridImageAdapter.OnPicClickListener() {

        @Override
        public void onAddPicClick() {
            // The picker limit is what remains of maxSelectNum, e.g. with one photo in upLoadList
            // up to two more; uploads still in flight are not counted.
            PictureSelector.create(ApplyAfterSaleActivity.this)
                    .openGallery(chooseMode)
                    .maxSelectNum(maxSelectNum-upLoadList.size())// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .videoMaxSecond(15)//显示多少秒以内的视频or音频也可适用
                    .videoMinSecond(10)//显示多少秒以内的视频or音频也可适用
                    .isDragFrame(false)// 是否可拖动裁剪框(固定)
                    .forResult(188);//结果回调onActivityResult code
        }

        @Override
        public void onDelPicClick(int index) {
            // The item is queued; it is removed in deleteImg after the server replies.
            LocalMedia media=upLoadList.get(index);
            // index is a position in upLoadList, and the path sent to the server is the one the
            // server returned on upload.
            pendingDelList.add(media);
            deleteImgPresenter.deleteImg(media.getPath());
        }
    };

    private void initPhoto() {
        // Four columns, with the adapter capped at maxSelectNum.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        rc_selector_pic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rc_selector_pic.setAdapter(adapter);
        RxPermissions permissions = new RxPermissions(this);
        // Requests storage write permission each time the page is built. If granted, the picture
        // library's cache directory is cleared; if denied, a toast is shown; errors are ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ApplyAfterSaleActivity.this);
                        } else {
                            Toast.makeText(ApplyAfterSaleActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void getUpload(String msg) {
        // msg is the path the server returned. It is wrapped in a LocalMedia and appended, and the
        // grid is pointed at upLoadList, e.g. after three replies it shows three photos.
        LocalMedia localMedia=new LocalMedia();
        localMedia.setPath(msg);
        upLoadList.add(localMedia);
        adapter.setList(upLoadList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteImg(String msg) {
        // A reply with nothing queued changes nothing; msg is not used to pick the item, so each
        // reply is matched to the deletion sent earliest.
        if(upLoadList!=null&&!pendingDelList.isEmpty()){
            // Each reply removes the oldest queued item.
            upLoadList.remove(pendingDelList.remove(0));
            // The grid is refreshed only when an item was actually removed.
            adapter.setList(upLoadList);
            adapter.notifyDataSetChanged();
        }
    }
}
