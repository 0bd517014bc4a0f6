/*
 * Shows a share poster for one commodity. start() passes the commodity in a static field, and
 * initView() fills the name, tags, price and QR code through setData(). It then builds a row of
 * thumbnails in ll_hor_container from the commodity's picture URLs. Taps toggle thumbnails and
 * number them in the order they were chosen, and notifyAdapter() turns that state into imgList,
 * which PosterAdapter lays out in a six-column grid whose spans depend on how many pictures are
 * chosen. Save asks for the storage permission, then captures the saveLayout view as a bitmap,
 * writes it out and closes the screen on success. selectedList, the thumbnail children and their
 * corner indices must stay in step by position.
 */
package app.zalletix.zpage.prodetails;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.center.ScreenShotCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.permission.PermissionCallBack;
import app.zalletix.common.permission.PermissionCenter;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.model.javabean.PosterBean;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.prodetails.adapter.PosterAdapter;
import app.zalletix.zpage.prodetails.widget.SortComparator;
import app.zalletix.zpage.prodetails.widget.TopImgLayout;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PosterActivity extends BaseActivity {
    /**
     * Static so that start() can hand the commodity over without putting it in the Intent.
     * initView() reads it, so start() must have been called before this activity is created; a
     * screen restored in a new process, where it is null, closes.
     */
    private static CategoryCommoditiesResult.ListBean mListBean;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_hor_container)
    LinearLayout ll_hor_container;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.saveLayout)
    LinearLayout shotView;
    private PosterAdapter posterAdapter;
    /**
     * Entry i belongs to child i of ll_hor_container; both are filled in the same loop in
     * initView() and are never reordered.
     */
    private List<Boolean> selectedList = new ArrayList<>();//每张图是否被选中
    /**
     * Cleared and refilled in place, never reassigned, because this list object was handed to
     * PosterAdapter's constructor.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Scratch list rebuilt by notifyAdapter() on each change, holding one PosterBean per thumbnail
     * whether selected or not.
     */
    private List<PosterBean> pList = new ArrayList<>();
    @BindView(R.id.save)
    TextView save;

    @BindView(R.id.commodityName)
    DecorationTextView commodityName;
    @BindView(R.id.commodityTag)
    TAGFlowLayout commodityTag;
    @BindView(R.id.commodityPrice)
    PriceTagsView commodityPrice;
    @BindView(R.id.qrCode)
    ImageView qrCode;

    private RequestOptions requestOptions;

    /**
     * The Intent carries no extras, and a later call replaces the commodity for any instance
     * created after it.
     */
    public static void start(Context context, CategoryCommoditiesResult.ListBean listBean) {
        Intent starter = new Intent(context, PosterActivity.class);
        mListBean = listBean;
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_poster, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        if (mListBean == null) {
            finish();
            return;
        }
        tv_title.setText("海报分享");
        // Fills the name, tag, price and QR code views from the commodity; setData() does nothing
        // if commodityTag is still null.
        setData(mListBean);
        // The adapter is built on the still-empty imgList, which is filled further down and then
        // by notifyAdapter().
        posterAdapter = new PosterAdapter(imgList);
        commodityName.setMaxLines(2).setTextSize(15.0F, 10.0F).setTextColor(R.color.tv_color_black, R.color.white).boldContent().create();
        PriceConfig priceConfig = new PriceConfig();
        priceConfig.setOrientation(0);
        priceConfig.setPriceSize(new int[]{22, 30, 22});
        priceConfig.setOriginalPriceUnderlineTextSize(15.0F);
        PromotionTextConfig textConfig = new PromotionTextConfig();
        textConfig.setContentTextSize(12.0F);
        CommodityDealProxy.getDefault().settingPromotionText(textConfig);
        CommodityDealProxy.getDefault().settingPrice(commodityPrice, priceConfig).settingPromotionText(textConfig);

        // Six spans per row let rows of one, two or three pictures divide evenly, at 6, 3 or 2
        // spans each.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(posterAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 always takes the full row. When three or fewer other pictures remain,
                // they share one row: for imgList of size 3, changeImageSize is 2 and positions 1
                // and 2 take 6 / 2 = 3 spans each.
                int spanSize = 6;
                if (imgList.size() != 1) {//判断至少一张详情图才显示第一张详情图占的比例
                    int changeImageSize = imgList.size() - 1;//减1为了排除第一张大图占用的位置（商品图）
                    if (changeImageSize <= 3) {
                        if (position == 0) {
                            spanSize = 6;
                        } else {
                            spanSize = 6 / changeImageSize;
                        }
                    } else {
                        if (position == 0) {
                            spanSize = 6;
                        } else {
                            // More than three remaining images are laid out in two rows of max
                            // each, or two per row when max would be more than three. For
                            // example, 5 images give 4 others, max = 2, and each takes 6 / 2 = 3
                            // spans; 9 images give 8 others, max = 4, and each takes 3 spans.
                            if (changeImageSize % 2 == 0) {
                                int max = changeImageSize / 2;
                                spanSize = max <= 3 ? 6 / max : 3;
                            } else {
                                // An odd remainder puts position 1 alone on a full row and splits
                                // the even rest as above; for 6 images, changeImageSize is 5,
                                // position 1 takes 6 spans and positions 2 to 5 take 6 / 2 = 3
                                // spans.
                                if (position == 1) {
                                    spanSize = 6;
                                } else {
                                    int max = (changeImageSize - 1) / 2;
                                    spanSize = max <= 3 ? 6 / max : 3;
                                }
                            }
                        }
                    }
                }
                return spanSize;
            }
        });

        save.setOnClickListener(v -> {
            //检查权限
            PermissionCenter.getInstance().checkPermission(this, new PermissionCallBack() {
                @Override
                public void onSuccess(String permission) {
                    shot();
                }

                @Override
                public void onfail(String permission) {
                    ToastCenter.init().showCenter("权限获取失败，无法保存到手机");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Sent on every tap whatever the permission outcome, while saving runs only from
            // onSuccess.
            ZhugeSDK.getInstance().track(this, "poster_save_click");
        });

        List<String> picList = mListBean.getCommodityPicUrls();

        // With no detail pictures but a commodity picture, that picture becomes the only
        // thumbnail; a non-null empty list from the bean is appended to directly.
        if ((picList == null || picList.size() == 0) && !TextUtils.isEmpty(mListBean.getCommodityUrl())) {
            //没有详情图，有商品图
            if (picList == null) {
                picList = new ArrayList<>();
            }
            picList.add(mListBean.getCommodityUrl());
        }

        // With no pictures at all, no thumbnails are built and imgList stays empty, so the grid
        // shows nothing.
        if (picList == null || picList.size() == 0) return;

        // Matches the first thumbnail, which starts selected with corner index 1, so imgList
        // agrees with the thumbnail state before any tap.
        imgList.add(picList.get(0));//默认选中第一张

        for (int i = 0; i < picList.size(); i++) {
            TopImgLayout topImgLayout = new TopImgLayout(PosterActivity.this);
            topImgLayout.setData(picList.get(i));
            topImgLayout.setIsSelect(i == 0, 1);
            selectedList.add(i == 0);
            // Copied into a final local so the click listener knows which selectedList entry it
            // owns.
            final int finalI = i;
            topImgLayout.setOnClickListener(v -> {
                // Tapping a selected thumbnail deselects it, unless it is the only one still
                // selected.
                if (selectedList.get(finalI)) {
                    if (getSelectedCount() <= 1) {
                        ToastCenter.init().showCenter("至少选择一张图片");
                    } else {
                        topImgLayout.setIsSelect(false, 0);
                        // selectedList is updated only after this block, so getSelectedCount()
                        // here still includes the tapped thumbnail; the loop lowers by one the
                        // corner index of each still-selected thumbnail whose index is above the
                        // tapped one's.
                        if (topImgLayout.getCornerIndex() != getSelectedCount()) {
                            for (int k = 0; k < ll_hor_container.getChildCount(); k++) {
                                TopImgLayout t = (TopImgLayout) ll_hor_container.getChildAt(k);
                                if (selectedList.get(k)) {
                                    if (t.getCornerIndex() > topImgLayout.getCornerIndex()) {
                                        t.setIsSelect(true, t.getCornerIndex() - 1);
                                    }
                                }
                            }
                        }
                        selectedList.set(finalI, false);
                        notifyAdapter();
                    }
                } else {
                    // The new number is computed before selectedList changes, so with two already
                    // selected the tapped thumbnail becomes 3.
                    topImgLayout.setIsSelect(true, getSelectedCount() + 1);
                    selectedList.set(finalI, true);
                    notifyAdapter();
                }
            });
            ll_hor_container.addView(topImgLayout);
        }
    }

    /**
     * Rebuilds imgList from the thumbnail views, not from selectedList. Each child's corner index,
     * selected flag and URL go into pList, SortComparator(true) orders them, and the selected URLs
     * are copied out in that order. Child i must line up with selectedList entry i.
     */
    private void notifyAdapter() {
        pList.clear();
        for (int i = 0; i < selectedList.size(); i++) {
            TopImgLayout t = (TopImgLayout) ll_hor_container.getChildAt(i);
            pList.add(new PosterBean(t.getCornerIndex(), t.isSelected(), t.getUrl()));
        }
        Collections.sort(pList, new SortComparator(true));
        imgList.clear();
        for (int i = 0; i < pList.size(); i++) {
            if (pList.get(i).isSelected()) {
                imgList.add(pList.get(i).getUrl());
            }
        }
        posterAdapter.notifyDataSetChanged();
    }

    /**
     * Returns quietly without a commodity or before commodityTag is bound; the promotion, price
     * and QR steps also recheck their own views.
     */
    public void setData(CategoryCommoditiesResult.ListBean listBean) {
        if (listBean == null || commodityTag == null) {
            return;
        }

        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
        }

        // The proxy is loaded with this commodity and then applied to each view in turn.
        CommodityDealProxy commodityDealProxy = CommodityDealProxy.getDefault().with(this).loadData(listBean);

        commodityDealProxy.settingPrice(commodityPrice, 16.0F, 14.0F, 22, 30, 22);

        if (commodityTag != null && commodityName != null) {
            commodityDealProxy.dealPromotion(commodityTag, null, commodityName, false, true, 6, false);
        }

        if (commodityPrice != null) {
            commodityDealProxy.dealPrice(commodityPrice, false, 0);
        }

        // The QR image is loaded only when a share QR URL is present; otherwise qrCode is left
        // untouched.
        if (qrCode!=null&&!TextUtils.isEmpty(listBean.getShareQrcodeUrl())){
            Decoration.dealPic(this,listBean.getShareQrcodeUrl(),qrCode,0,0,null,null);
        }
    }

    /**
     * Captures only the saveLayout view, so just the poster area ends up in the image. If that
     * view is unbound or the capture returns null, nothing is saved and no message is shown.
     */
    private void shot() {
        if (shotView == null) return;
        Bitmap shopBmp = ScreenShotCenter.shot(shotView);
        if (shopBmp != null) {
            ScreenShotCenter.saveShot(shopBmp, "", "", true, new BaseObserver<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    // saveShot reports its result as a string. An empty one counts as failure and
                    // leaves the screen open for a retry, while a non-empty one closes it.
                    if (TextUtils.isEmpty(s)) {
                        ToastCenter.init().showCenter("保存失败，请重试");
                    } else {
                        ToastCenter.init().showCenter("保存成功");
                        finishAnimation();
                    }
                }
            });
        }
    }

    /**
     * Counts the true entries by scanning all of selectedList, and the tap handler relies on it
     * before it updates the list.
     */
    private int getSelectedCount() {
        int i = 0;
        for (Boolean item : selectedList) {
            if (item) i++;
        }
        return i;
    }
}
