/*
 * Shows a share popup holding a row of share targets and sends WeChat share requests that were
 * built ahead of time. initView always adds the WeChat session target, and callers can add the
 * timeline and poster targets. Requests are stored by scene type in a sparse array, either
 * directly by buildWxMsg or once a thumbnail has loaded in buildWxH5Req. Tapping a target looks up
 * its stored request, or hands poster taps to the item listener. This popup registers itself with
 * the WeChat proxy, which reports share results back as success, fail or cancel toasts.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.adapter.ShareAdapter;
import app.zalletix.entity.resulte.ShareEntity;
import app.zalletix.entity.resulte.ShareFlavorEntity;
import app.zalletix.sdk.ShareResponseCallBack;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.zalletix.share.ShareFlavorFactory;
import app.zalletix.zpage.order.widget.ShareLayout;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class SharePopDialog extends BasePopupWindow implements ShareResponseCallBack {

    @BindView(R.id.ll_countainer)
    LinearLayout ll_countainer;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    private ShareAdapter shareAdapter;
    private Activity activity;

    private onItemCLickListener mListener;
    private ShareResultToast shareResultToast;
    private WxReqHelper wxReqHelper;
    private WXProxy wxProxy;
    /**
     * Maps a share scene type to its ready-to-send request; a tap on a type with no entry does
     * nothing.
     */
    private SparseArray<SendMessageToWX.Req> reqSparseArray;

    public SharePopDialog(Activity context, int animalResId) {
        super(context, R.layout.dialog_share, animalResId);
        reqSparseArray = new SparseArray<>();
        activity = context;
    }

    public SharePopDialog(Activity context) {
        // The single-argument form uses the PopAnim window animation style.
        this(context, R.style.PopAnim);
    }


    @Override
    public void initView() {
        View view = getContentView();
        ButterKnife.bind(this, view);
        iv_close.setOnClickListener(v -> dismiss());
        addShareFlavor(ShareFlavorFactory.WxSession());
        shareResultToast = new ShareResultToast(mContext);
        wxProxy = WXProxy.getInstance();
        // The proxy reports share results back to this popup, whose callbacks show the result
        // toast.
        wxProxy.registerShareResponseCallBack(this);
        wxReqHelper = new WxReqHelper();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Unlike the other popups, this one dims the activity after the window is shown.
        lightOff(activity);
    }

    public void addPostShare() {
        addShareFlavor(ShareFlavorFactory.Post());
    }

    public void addShareWxTimeLine() {
        addShareFlavor(ShareFlavorFactory.WxTimeLine());
    }

    public void addShareFlavor(ShareFlavorEntity flavorEntity) {
        ShareLayout shareLayout = new ShareLayout(mContext);
        shareLayout.bindData(flavorEntity);
        // Poster taps go to the listener whenever one is set, and the popup closes either way.
        shareLayout.setShareItemClick(type -> {
            // The poster share is handled by the item listener
            if (type == ShareFlavorFactory.TYPE_POST) {
                if (mListener != null) mListener.onItemClick(type);
                dismiss();
            } else {
                // If no request is stored yet, for example while the thumbnail is still loading,
                // the tap is ignored and the popup stays open.
                if (reqSparseArray == null || reqSparseArray.get(type) == null) return;
                wxProxy.sendReq(reqSparseArray.get(type));
                dismiss();
            }
        });
        ll_countainer.addView(shareLayout);
    }

    public void buildWxMsg(String userName, String path, String title, Bitmap bitmap) {
        SendMessageToWX.Req req = wxReqHelper.buildWXminiProgramObj(userName, path, title, bitmap);
        // The request is keyed by its own scene, so a later call for the same scene replaces the
        // earlier request.
        reqSparseArray.put(req.scene, req);
    }

    public void buildWxH5Req(ShareEntity entity, int... typeArray) {
        // The thumbnail loads asynchronously, so the requests only exist after onNext runs; if
        // loading fails, nothing is stored.
        BmpCenter.getBmpByUrl(Glide.with(mContext), entity.getThumbData(), new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                int type = SendMessageToWX.Req.WXSceneSession;
                SendMessageToWX.Req req = wxReqHelper.buildWXWebPageObj(entity.getWebpageUrl(), entity.getTitle(), entity.getDescription(), bitmap, type);
                for (int i : typeArray) {
                    // The session request is stored as built, and every other requested type gets
                    // a copy recreated for that scene. For example, types {session, timeline}
                    // store the original plus one recreated request.
                    reqSparseArray.put(i, i == type ? req : wxReqHelper.reCreateReq(req, i));
                }

            }
        });

    }

    @Override
    public void onSuccess() {
        shareResultToast.success();
    }

    @Override
    public void onFail(String errStr) {
        shareResultToast.fail();
    }

    @Override
    public void onCancel() {
        shareResultToast.cancel();
    }

    public void setonItemCLickListener(onItemCLickListener listener) {
        mListener = listener;
    }

    public interface onItemCLickListener {
        void onItemClick(int type);
    }
}
