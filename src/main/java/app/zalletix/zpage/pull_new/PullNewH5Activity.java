/*
 * Hosts an H5 page in a JsBridge web view and answers two bridge calls from it: a share request
 * that opens a share pop-up, and a request for the logged-in customer's id. initData builds the
 * bridge with both handler names pointing at this activity, then loads the URL from the "pull_new"
 * intent extra. handler tells the two calls apart by name and relies on the Gson, dialog and
 * customer info made in initData. onDestroy releases the bridge.
 */
package app.zalletix.zpage.pull_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShareEntity;
import app.zalletix.rn.module.result.MarkResultData;
import app.zalletix.view.BridgeWebViewBuilder;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

/**
 * 拉新
 */

public class PullNewH5Activity extends BaseActivity implements BridgeWebViewBuilder.H5BridgeHandler {

    private String TAG = getClass().getSimpleName();
    private static final String KEYSHARE = "shareWechat";
    private static final String KEYCUSTOMEID = "getAppCustomerInfo";
    private static String testUrl = "http://203.0.113.12:8080/#/actives/pullCustomer";

    private LoginResult.CustomerInfoBean customerInfoBean;
    private BridgeWebViewBuilder bridgeWebViewBuilder;
    private SharePopDialog sharePopDialog;
    private Gson gson;

    @BindView(R.id.JsBridgeWebView)
    BridgeWebView bridgeWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_web_h5, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        // Customer info is read once from the stored JSON, so later customer-id replies use this
        // snapshot.
        customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        sharePopDialog = new SharePopDialog(this);
        sharePopDialog.addShareWxTimeLine();
        // The activity itself receives the dismiss callback of the share pop-up.
        sharePopDialog.setOnDismissListener(this);
        gson = new Gson();
        // Both names route to this same handler, so handler must tell them apart by its data
        // argument.
        bridgeWebViewBuilder = new BridgeWebViewBuilder
                .Builder()
                .addBridgeWebView(bridgeWebView)
                .addRegisterHandler(KEYSHARE, this)
                .addRegisterHandler(KEYCUSTOMEID, this)
                .build();
        String url = getIntent().getStringExtra("pull_new");
        // With a missing or empty extra nothing is loaded and the web view stays blank.
        if (!TextUtils.isEmpty(url))
            bridgeWebViewBuilder.loadUrl(url);
    }


    @Override
    public void handler(String data, String params, CallBackFunction callBackFunction) {
        // data holds the registered handler name; any other name falls through both branches and
        // gets no reply.
        if (data.equals(KEYSHARE)) {
            ShareEntity shareEntity = gson.fromJson(params, ShareEntity.class);
            Log.e(TAG, shareEntity.toString());
            sharePopDialog.buildWxH5Req(shareEntity, 0, 1);
            // The guard keeps an open pop-up from being shown twice; a second share while it is
            // open only rebuilds the request.
            if (!sharePopDialog.isShowing())
                sharePopDialog.showAtLocation(bridgeWebView, Gravity.BOTTOM, 0, 0);
        } else if (data.equals(KEYCUSTOMEID)) {
            // The reply is status 0, an empty message and data.customerId as a string, so customer
            // id 42 is sent as "42".
            MarkResultData markResultData=new MarkResultData();
            markResultData.setMessage("");
            markResultData.setStatus(0);
            MarkResultData.DataBean dataBean=new MarkResultData.DataBean();
            dataBean.setCustomerId(String.valueOf(customerInfoBean.getCustomerId()));
            markResultData.setData(dataBean);
            String customerId = gson.toJson(markResultData);
            // Only this branch answers the JS callback; the share branch never calls it.
            callBackFunction.onCallBack(customerId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bridgeWebViewBuilder.destroy();
    }
}
