/*
 * A dialog showing a QR code and a barcode for one card number. The constructor inflates the
 * layout, finds the views, then creates a QRPresenter and asks it for both images. The presenter
 * answers through the QRView callbacks here, which load the returned URLs into the two ImageViews
 * with Picasso. The loading and error callbacks do nothing, so a failed request leaves an image
 * empty with no message.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.presenter.qr.BarModule;
import app.zalletix.presenter.qr.QRModule;
import app.zalletix.presenter.qr.QRPresenter;
import app.zalletix.presenter.qr.QRView;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class UpDownDialog extends BaseDialog implements QRView {
    private  Activity activity;
    private ImageView iv_close;
    private TextView tv_qr_code_phone;
    private ImageView iv_bar_code_member;
    private ImageView iv_qr_code_member;

    private QRPresenter mQRPresenter;



    public UpDownDialog(Activity context, String cardNo) {
        super(context);
        activity = context;
        contentView(R.layout.dialog_member_code);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must run before the presenter requests and the setText below, because those write into
        // views found in init.
        init();
        // The cast throws ClassCastException unless the Activity passed in is an
        // RxAppCompatActivity.
        mQRPresenter = new QRPresenter(this, (RxAppCompatActivity) activity);
        // Asks for a 400 by 400 QR image. The result arrives later through getQR_Code.
        mQRPresenter.getQR_Code(new QRModule(cardNo, 400, 400));
        mQRPresenter.getBR_Code(new BarModule(cardNo, "128"));
        tv_qr_code_phone.setText("券号:" + cardNo);
    }

    public void init() {
        iv_bar_code_member = (ImageView) findViewById(R.id.iv_bar_code_member);
        iv_qr_code_member = (ImageView) findViewById(R.id.iv_qr_code_member);
        tv_qr_code_phone = (TextView) findViewById(R.id.tv_qr_code_phone);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
    }
    @Override
    public void getVipCode(String strVipCode) {

    }

    @Override
    public void getQR_Code(String url) {
        PicassoUtils.loadImage(activity, url, iv_qr_code_member);
    }

    @Override
    public void getBR_Code(BarResult barResult) {
        // barResult is dereferenced without a check, so it must not be null.
        PicassoUtils.loadImage(activity, barResult.getUrl(), iv_bar_code_member);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String errorMsg) {

    }
}
