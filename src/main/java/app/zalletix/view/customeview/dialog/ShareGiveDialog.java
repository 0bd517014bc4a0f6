/*
 * Red-packet sharing dialog: it plays an animated GIF and shares a WeChat mini-program card whose
 * caption has the app name inserted. Close and cancel only dismiss. Share dismisses, then sends
 * through the WXProxy singleton, and results come back through the toast callbacks.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.sdk.ShareResponseCallBack;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareGiveDialog extends BaseDialog implements ShareResponseCallBack {

  @BindView(R.id.iv_close)
  ImageView iv_close;
  @BindView(R.id.ivImg)
  ImageView ivImg;
  @BindView(R.id.cancel)
  TextView cancel;
  @BindView(R.id.share)
  TextView share;
  private ShareResultToast shareResultToast;
  private WXProxy wxProxy;
  private WxReqHelper wxReqHelper;
  private Bitmap mBitmap;
  private Activity activity;

  public ShareGiveDialog(Context context) {
    super(context, R.style.dialog_common);
    contentView(R.layout.dialog_share_give)
        .canceledOnTouchOutside(false);

    // The context is cast to Activity, so this dialog must be built with an Activity.
    activity = ((Activity) context);
    // Bound after contentView, so the layout's views already exist for the @BindView fields.
    ButterKnife.bind(this);
    layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    animType(AnimInType.CENTER).canceledOnTouchOutside(false);

    shareResultToast = new ShareResultToast(context);
    wxProxy = WXProxy.getInstance();
    wxProxy.registerShareResponseCallBack(this);
    wxReqHelper = new WxReqHelper();

    // Thumbnail bitmap for the mini-program card.
    mBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.share_packet)).getBitmap();
    Glide.with(context).asGif().load(R.drawable.pay_redpacket_grant).into(ivImg);

  }

  @OnClick({R.id.iv_close, R.id.cancel, R.id.share})
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close:
      case R.id.cancel:
        dismiss();
        break;

      case R.id.share:
        dismiss();
        String path = "";
        // For example, if shar_app were "Shop", the caption would be "【Shop】快来拼手气抢红包".
        String text = String.format("【%s】快来拼手气抢红包", activity.getResources().getString(R.string.shar_app));
        SendMessageToWX.Req req = wxReqHelper.buildWXminiProgramObj(" ", path, text, mBitmap);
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
