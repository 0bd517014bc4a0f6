/*
 * Invite dialog: shows a QR code of the user's share link and, on tap, shares the same link to
 * WeChat as a web page. The link is the SHARE_APP and startTag strings, then "-", then the cached
 * customer id. The dialog registers itself with the WXProxy singleton so share results come back
 * as a success, fail or cancel toast.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.sdk.ShareResponseCallBack;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.ZXingUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareDialog extends BaseDialog implements ShareResponseCallBack {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.share)
    TextView share;

    private Context context;
    private LoginResult.CustomerInfoBean customerInfoBean;
    private WXProxy wxProxy;
    private WxReqHelper wxReqHelper;
    private ShareResultToast shareResultToast;

  private Bitmap mBitmap;

    public ShareDialog(Context context) {
        super(context);
        this.context = context;

        // The field is still null here, so the cached info is parsed; a null parse would break the
        // link building below.
        if (customerInfoBean == null)
            customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);


        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share_pull, null);
        ButterKnife.bind(this, mDialogView);
        contentView(mDialogView)
                .canceledOnTouchOutside(true);


        shareResultToast = new ShareResultToast(context);
        wxProxy = WXProxy.getInstance();
        // Registered before any share is sent, so the callback is in place when WeChat returns a
        // result.
        wxProxy.registerShareResponseCallBack(this);
        wxReqHelper = new WxReqHelper();
        img.setImageBitmap(ZXingUtils.createQRImage(context.getString(R.string.SHARE_APP) + context.getString(R.string.startTag) + "-" + customerInfoBean.getCustomerId(), 500, 500));

      // Thumbnail for the shared web page card.
      mBitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.shar_app)).getBitmap();

    }

    @OnClick({R.id.iv_close, R.id.share})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.share:
                // Closed first, so the dialog is no longer on screen when WeChat opens.
                dismiss();
                SendMessageToWX.Req req = wxReqHelper.buildWXWebPageObj(context.getString(R.string.SHARE_APP) + context.getString(R.string.startTag) + "-" + customerInfoBean.getCustomerId(),
                    context.getResources().getString(R.string.shar_app), context.getResources().getString(R.string.shar_context), mBitmap, 0);
                wxProxy.sendReq(req);
                break;
        }

    }

    @Override
    public void onSuccess() {
        shareResultToast.success();
    }

    @Override
    public void onFail(String error) {
        shareResultToast.fail();
    }

    @Override
    public void onCancel() {
        shareResultToast.cancel();
    }
}
