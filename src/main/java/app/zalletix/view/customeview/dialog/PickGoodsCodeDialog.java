/*
 * Shows a pickup code as text and as a QR image, with an optional notice for orders split into
 * several packages.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.presenter.qr.QRView;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.ZXingUtils;

/**
 * 自提码
 */

public class PickGoodsCodeDialog extends BaseDialog implements QRView {
    private ImageView iv_bar_code_pickup,iv_qr_code_pickup;
    private TextView tv_qr_code_pickup, tv_multipackage;
    private boolean mIsMultiPackage = false;
    private Context activity;

    public PickGoodsCodeDialog(Context context, String pickUpCode, boolean isMultiPackage) {
        super(context);
        activity=context;
        // Must be set before init, because init reads it to show or hide the multi-package notice.
        mIsMultiPackage = isMultiPackage;
        contentView(R.layout.dialog_pick_goods_code);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
        tv_qr_code_pickup.setText(pickUpCode);

        //获取二维码
        Bitmap mBitmap1 = ZXingUtils.createQRImage(pickUpCode, 180, 180);
        iv_qr_code_pickup.setImageBitmap(mBitmap1);
    }

    public void init() {
        iv_bar_code_pickup = (ImageView) findViewById(R.id.iv_bar_code_pickup);
        iv_qr_code_pickup = (ImageView) findViewById(R.id.iv_qr_code_pickup);
        tv_qr_code_pickup = (TextView) findViewById(R.id.tv_qr_code_pickup);
        tv_multipackage = (TextView) findViewById(R.id.tv_multipackage);
        //关闭窗口
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dismiss());
        if (mIsMultiPackage) {
            tv_multipackage.setVisibility(View.VISIBLE);
        } else {
            tv_multipackage.setVisibility(View.GONE);
        }
    }

    @Override
    public void getQR_Code(String QR_Code) {
        // Replaces the locally drawn QR bitmap with an image loaded from the given URL.
        PicassoUtils.loadImage(activity,QR_Code, iv_qr_code_pickup);
    }

    @Override
    public void getBR_Code(BarResult barCode) {
        // The barcode view is only filled through this callback; the constructor leaves it empty.
        PicassoUtils.loadImage(activity,barCode.getUrl(), iv_bar_code_pickup);
    }

    @Override
    public void getVipCode(String VipCodeUrl) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

}
