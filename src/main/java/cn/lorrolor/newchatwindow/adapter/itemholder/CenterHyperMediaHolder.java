/*
 * Shows a centred hyperlink message in a SafeWebView inside ll_center_webview, with a loading
 * preview in front of it for new messages. setData builds a fresh web view and returns it. For a
 * new message it also registers this holder as a layout listener, and each layout pass whose right
 * edge is not 1 calls doLastTimeEnd with 1000 and this holder. When the timer ends, onTimeEnd
 * stops the preview, fades the view in unless addWebView has already marked it rendered, notifies
 * the chat adapter observer if the message was new, and detaches the listener. addWebView puts a
 * web view built elsewhere into this row.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.lorrolor.hypermedia.configs.NHyperMsg;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftPreviewView;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.nttools.XNTimer;
import com.lorrolor.xnchatui.R;

/**
 * 描述：居中超链接消息
 */
public class CenterHyperMediaHolder extends BaseHolder implements XNTimer.OnTimeEndListener, View.OnLayoutChangeListener {

    /**
     * Per instance, so a setData or addWebView call on one holder does not affect the render
     * flag of any other.
     */
    private volatile boolean isRender = false;

    private LeftPreviewView preview;

    private SafeWebView wv_center;
    public LinearLayout ll_center_webview;

    private NHyperMsg nHyperMsg;

    private LeftPreviewHolder leftPreviewHolder;

    private NMsg centerHyperEntity;

    private boolean isNewMsg;

    private XNTimer xnTimer;

    public CenterHyperMediaHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    public void initView(View layout) {
        ll_center_webview = (LinearLayout) layout.findViewById(R.id.ll_center_webview);
        preview = (LeftPreviewView) layout.findViewById(R.id.preview);
        // The preview holder and the timer are created here because BaseHolder calls initView from
        // its constructor, before any of this class's own construction runs.
        leftPreviewHolder = new LeftPreviewHolder(preview, msgTools);
        xnTimer = new XNTimer();
    }

    /**
     * A new SafeWebView replaces any views already in the container on every call. For a new message the
     * view stays hidden and the preview shows until layout settles and the timer fires.
     */
    public WebView setData(NMsg centerHyperEntity) {

        // Reset so that the fade-in runs for this message unless addWebView is called before the
        // timer ends.
        isRender = false;
        this.centerHyperEntity = centerHyperEntity;

        ll_center_webview.removeAllViews();
        wv_center = new SafeWebView(context.getApplicationContext());
        ll_center_webview.addView(wv_center);

        isNewMsg = centerHyperEntity.isNewMsg;
        if (isNewMsg) {
            wv_center.setVisibility(View.INVISIBLE);
            wv_center.addOnLayoutChangeListener(this);
            leftPreviewHolder.setData();
            preview.setVisibility(View.VISIBLE);
        } else {
            wv_center.setVisibility(View.VISIBLE);
            preview.setVisibility(View.GONE);
        }
        try {
            // If construction fails, the error is only printed, the empty web view is still
            // returned and nHyperMsg keeps its previous value.
            nHyperMsg = new NHyperMsg(wv_center, centerHyperEntity.hyperurl, centerHyperEntity.hyperhtml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wv_center;
    }

    public void addWebView(WebView webView) {
        isRender = true;
        isNewMsg = false;
        preview.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // A WebView can have only one parent, so it is detached first; removeAllViews clears every
        // child of the old parent, not just this view.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        ll_center_webview.addView(webView);
        return;
    }

    @Override
    public void onTimeEnd() {
        try {
            if (leftPreviewHolder != null) {
                leftPreviewHolder.stop();
            }
            // Skipped when addWebView has already shown a view, so the row does not animate a
            // second time.
            if (!isRender) {
                startAnimal();
            }
            if (isNewMsg) {
                ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, true);
            }
            // Removing the listener stops later layout passes from calling the timer again.
            wv_center.removeOnLayoutChangeListener(this);
            xnTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right != 1) {
            xnTimer.doLastTimeEnd(1000, this);
        }
    }

    private void startAnimal() {
        // The view starts a quarter of its height below its final place and fully transparent,
        // then rises and fades in over 400 ms. Example: a view 200 pixels high starts 50 pixels
        // down.
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", wv_center.getHeight() / 4, 0.0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 0.2f, 0.4f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(wv_center, translationY, alpha);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A new message left the view INVISIBLE, so it is made visible as soon as the
                // animation starts.
                wv_center.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.setDuration(400).start();
    }
}
