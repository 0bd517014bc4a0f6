/*
 * Invite-friends page with a QR code and a WeChat share button, both carrying the same invite
 * link: two string resources plus the logged-in customer id. It also lists the people invited so
 * far. Share results reported through the WXProxy singleton become success, fail or cancel toasts.
 * initData's share-record request fills in the invite count and the list.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.ShareRecordBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.sdk.ShareResponseCallBack;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.zalletix.zpage.me.view.Layout_AppShare;
import app.quanqiuwa.bussinessutils.utils.ZXingUtils;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 邀请好友
 */

public class AppShareActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.iv_appshare)
    ImageView iv_share;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    //共邀请
    @BindView(R.id.tv_total_invite)
    TextView tv_total_invite;
    private ShareResultToast shareResultToast;
    private Bitmap mBitmap;
    private WxReqHelper wxReqHelper;
    private WXProxy wxProxy;


    /**
     * Starts the page with no extras; everything it shows comes from the login data and the
     * share-record request.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AppShareActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_appshare, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("邀请好友");
        shareResultToast = new ShareResultToast(this);
        //注册分享结果回调
        wxProxy = WXProxy.getInstance();
        // The callback is registered on the shared WXProxy instance, so it receives the result of
        // the request sent from the share button; the error message on failure is not shown.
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
        //sdk操作类
        wxReqHelper = new WxReqHelper();
        //获取用户信息
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // Passed as the logo for the 500 by 500 QR code, whose text is SHARE_APP, then startTag, a
        // hyphen and the customer id, e.g. ending in -1024 for customer 1024.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_qrcode);
        //显示二维码
        img.setImageBitmap(ZXingUtils.createQRImageWithLogo(getString(R.string.SHARE_APP) + getString(R.string.startTag) + "-" + userInfo.getCustomerId(), 500, 500, logo));
        //分享app，加载图片
        mBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.shar_app)).getBitmap();
        // Builds a web-page request for that same invite link, using the shar_app title, the
        // shar_context description and the shar_app drawable's bitmap.
        iv_share.setOnClickListener(v -> {
            SendMessageToWX.Req req = wxReqHelper.buildWXWebPageObj(getString(R.string.SHARE_APP) + getString(R.string.startTag) + "-" + userInfo.getCustomerId(),
                    getResources().getString(R.string.shar_app), getResources().getString(R.string.shar_context), mBitmap, 0);
            // The outcome of this send comes back through the callback registered above.
            wxProxy.sendReq(req);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Only the success path is overridden, so nothing on the page changes until a successful
        // reply arrives.
        NetFactory.SERVICE_API.getShareRecord().subscribe(new SuccessObserver<ShareRecordBean>() {
            @Override
            public void onSuccess(ShareRecordBean model) {
                // The count is the list size, e.g. three records give 共邀请3人.
                tv_total_invite.setText("共邀请" + model.getList().size() + "人");
                if (model.getList().size() > 0) {
                    // One Layout_AppShare row per record, appended to ll_container in list order.
                    for (ShareRecordBean.ListBean s : model.getList()) {
                        Layout_AppShare layout_appShare = new Layout_AppShare(AppShareActivity.this);
                        layout_appShare.bindData(s);
                        ll_container.addView(layout_appShare);
                    }

                } else {
                    // An empty list shows the empty-state layout instead, inflated without a
                    // parent.
                    View inflate = LayoutInflater.from(AppShareActivity.this).inflate(R.layout.layout_empty_recycler, null);
                    ll_container.addView(inflate);
                }

            }
        });
    }
}
