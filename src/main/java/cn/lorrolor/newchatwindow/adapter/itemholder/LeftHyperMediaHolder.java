/*
 * Shows an incoming hyper-media message by creating a SafeWebView inside ll_left_webview, loading
 * the message's html into it through NHyperMsg, and hiding the typing preview. Layout passes of
 * the container and size reports of type 1005 for this msgID schedule the XNTimer through
 * doLastTimeEnd. When the timer calls onTimeEnd, the holder stops listening for layout and posts
 * 1002 with the msgID to the CHAT_ADAPTER observer. The no-argument onNext posts the same 1002 at
 * once. setData needs initView to have run first, because it uses ll_left_webview, preview and
 * context.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorrolor.hypermedia.configs.NHyperMsg;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.bubble.Bubble;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftHyperMediaView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftPreviewView;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.nttools.XNTimer;
import com.lorrolor.xnchatui.R;

public class LeftHyperMediaHolder extends BaseHolder implements ObserverTools.OnObserverToolListener, XNTimer.OnTimeEndListener , Bubble.OnNextListener , View.OnLayoutChangeListener {

    /**
     * Compared with the right edge in onLayoutChange: a layout pass whose right edge is exactly 1
     * does not schedule the timer.
     */
    private static final int RIGHT_TEXT = 1;

    /*左边用户名*/
    private TextView tvUname;

    /*模拟输入*/
    private LeftPreviewView preview;

    /*模拟输入holder*/
    private LeftPreviewHolder leftPreviewHolder;

    /*消息,超链类型消息*/
    private NMsg leftHyperEntity;

    public LinearLayout ll_left_webview;

    /*当前消息是否是新消息*/
    private boolean isNewMsg;

    private SafeWebView wv_left;

    /**
     * Last content size seen in a 1005 report. Both start at 0, so the first report with any
     * nonzero size counts as a change.
     */
    private int lastW,lastH;

    private Bubble bubble;

    private XNTimer xnTimer;

    public LeftHyperMediaHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);

    }

    @Override
    public void initView(View layout) {
        tvUname = layout.findViewById(R.id.l_text_uname);
        preview = layout.findViewById(R.id.preview);

        leftPreviewHolder = new LeftPreviewHolder(preview, msgTools);

        ll_left_webview = layout.findViewById(R.id.ll_left_webview);

        bubble = new Bubble(context);
        xnTimer = new XNTimer();

    }


    public WebView setData(NMsg _leftHyperEntity) {
        leftHyperEntity = _leftHyperEntity;
        isNewMsg = leftHyperEntity.isNewMsg;
        // Each setData call builds a new SafeWebView on the application context and adds it to the
        // container. It is returned so the caller can keep it and later pass it back through
        // addWebView.
        wv_left = new SafeWebView(context.getApplicationContext());
        ll_left_webview.addView(wv_left);

        // The listener is added on every setData call and removed only in onTimeEnd.
        ll_left_webview.addOnLayoutChangeListener(this);

        ll_left_webview.setVisibility(View.VISIBLE);
        preview.setVisibility(View.GONE);

        // An empty or null html loads nothing, so the WebView stays blank, but the container is
        // still shown.
        if (!TextUtils.isEmpty(_leftHyperEntity.hyperhtml)) {
            new NHyperMsg(wv_left, _leftHyperEntity.hyperurl, _leftHyperEntity.hyperhtml);
        }
        return wv_left;
    }


    public void addWebView(WebView webView) {
        isNewMsg = false;
        preview.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // A view can have only one parent, and addView throws IllegalStateException for a child
        // that already has one. Clearing the old parent detaches the WebView, along with any
        // siblings it had there, before it moves here.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        ll_left_webview.addView(webView);
    }


    @Override
    public void onNext(int type, Object... o) {
        switch (type) {
            case 1005:
                ///如果是当前消息且尺寸有变化,则重新计时
                if (o[0].equals(leftHyperEntity.msgID)) {
                    LeftHyperMediaView hint_content = (LeftHyperMediaView) o[1];
                    int nowW = hint_content.getWidth();
                    int nowH = hint_content.getHeight();
                    if (nowW != lastW || nowH != lastH) {
                        lastW = nowW;
                        lastH = nowH;
                        xnTimer.doLastTimeEnd(500, this);
                    }

                }
                break;
            default:
                break;
        }
    }

    /*xn定时结束时调用*/
    @Override
    public void onTimeEnd() {
        // The listener is dropped after the timer ends, so later layout passes no longer schedule
        // it and 1002 is posted once per run.
        xnTimer.cancel();
        ll_left_webview.removeOnLayoutChangeListener(this);
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftHyperEntity.msgID);
    }


    @Override
    public void onNext() {
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftHyperEntity.msgID);
    }

    /*监听WebView布局变化,延时后进行滑动*/
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout changes use a longer 1000 ms delay than the 500 ms used for size reports.
        if (right!=RIGHT_TEXT){
            xnTimer.doLastTimeEnd(1000,this);
        }
    }
}
