/*
 * Builds a share poster for one commodity, with its picture, name, promotion tags, price and share
 * QR code, and lets the user save it as an image. The constructor sets how the name and price are
 * rendered, partly through CommodityDealProxy. setData fills the views from a ListBean. Tapping
 * save asks for storage write permission through the activity given by setActivity, captures the
 * saveLayout view as a bitmap and saves it asynchronously. A successful save shows a toast and
 * closes the dialog.
 */
package app.zalletix.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.center.ScreenShotCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.permission.PermissionCallBack;
import app.zalletix.common.permission.PermissionCenter;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zhuge.analysis.stat.ZhugeSDK;

public class PosterDialog extends BaseDialog {

    @BindView(R.id.commodityPic)
    ImageView commodityPic;
    @BindView(R.id.commodityName)
    DecorationTextView commodityName;
    @BindView(R.id.commodityTag)
    TAGFlowLayout commodityTag;
    @BindView(R.id.commodityPrice)
    PriceTagsView commodityPrice;
    @BindView(R.id.qrCode)
    ImageView qrCode;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.saveLayout)
    ConstraintLayout shotView;

    private RequestOptions requestOptions;

    private Bitmap shopBmp;//分享海报的图像
    private Activity activity;//保存分享海报的图片需要

    public PosterDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_poster, null);
        ButterKnife.bind(this, view);
        contentView(view).canceledOnTouchOutside(true)
                .dimAmount(0.6f);//弹窗背景蒙层灰度值

        commodityName.setMaxLines(2).setTextSize(15, 10).setTextColor(R.color.dk_color_333333, R.color.white).create();

        PriceConfig priceConfig = new PriceConfig();
        priceConfig.setOrientation(LinearLayout.HORIZONTAL);
        priceConfig.setPriceSize(new int[]{20, 23, 20});
        priceConfig.setOriginalPriceUnderlineTextSize(15);

        PromotionTextConfig textConfig = new PromotionTextConfig();
        textConfig.setContentTextSize(12);

        CommodityDealProxy.getDefault().settingPrice(commodityPrice, priceConfig)
                .settingPromotionText(textConfig);
    }

    /**
     * Must be called before save is tapped. Without an activity, the permission request and the
     * save are skipped, but the tap is still tracked.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setData(CategoryCommoditiesResult.ListBean listBean) {
        if (listBean != null) {
            // Built on the first setData and reused afterwards: centre-crop plus rounded corners
            // of dp_6.
            if (requestOptions == null) {
                requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
            }
            // loadData attaches the ListBean to the proxy. Each deal call below fills one part of
            // the poster, and each is skipped if its view is null.
            CommodityDealProxy commodityDealProxy = CommodityDealProxy.getDefault().with(getContext()).loadData(listBean);
            if (commodityPic != null) {
                commodityDealProxy.dealCommodityPic(commodityPic, requestOptions, null);
            }
            if (commodityTag != null && commodityName != null) {
                commodityDealProxy.dealPromotion(commodityTag, null, commodityName, false, true, 6, false);
            }
            if (commodityPrice != null) {
                commodityDealProxy.dealPrice(commodityPrice, false, 0);
            }
            // The QR code is loaded only when the bean has a non-empty share URL. Otherwise the
            // view keeps whatever it showed before.
            if (qrCode != null && !TextUtils.isEmpty(listBean.getShareQrcodeUrl())) {
                Decoration.dealPic(getContext(), listBean.getShareQrcodeUrl(), qrCode, 0, 0, null, null);
            }
        }
    }

    @OnClick(R.id.save)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                if (activity != null) {
                    // The capture runs only after WRITE_EXTERNAL_STORAGE is granted. If it is
                    // refused, a toast says the image cannot be saved to the phone.
                    PermissionCenter.getInstance().checkPermission(activity, new PermissionCallBack() {
                        @Override
                        public void onSuccess(String permission) {
                            shot();
                        }

                        @Override
                        public void onfail(String permission) {
                            ToastCenter.init().showCenter("权限获取失败，无法保存到手机");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // The analytics event is sent on every save tap, whether or not permission is
                // granted or the save succeeds.
                ZhugeSDK.getInstance().track(getContext(), "poster_save_click");
                break;
            default:
                break;
        }
    }

    private void shot() {
        if (shotView != null) {
            // Captures the saveLayout container. If the capture returns null, nothing is saved and
            // no toast appears.
            shopBmp = ScreenShotCenter.shot(shotView);
            if (shopBmp != null) {
                ScreenShotCenter.saveShot(shopBmp, "", "", true,new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // An empty result means the save failed: a retry toast is shown and the
                        // dialog stays open. Any other result shows a success toast and closes the
                        // dialog.
                        if (TextUtils.isEmpty(s)) {
                            ToastCenter.init().showCenter("保存失败，请重试");
                        } else {
                            ToastCenter.init().showCenter("保存成功");
                            PosterDialog.this.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops the reference to the captured bitmap when the dialog closes, so the next save
        // captures a new one.
        if (shopBmp != null) {
            shopBmp = null;
        }
    }

}
