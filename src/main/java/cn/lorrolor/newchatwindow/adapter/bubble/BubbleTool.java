/*
 * Keeps bubble views for hyperlink messages inside one RelativeLayout, keyed by message id, and
 * reports their layout changes to the chat-bubble observer channel. setContent must run first,
 * because addView builds views from the stored context and adds them to the stored container.
 * addView records every message id it is given, but creates a view, a layout listener and map
 * entries only for type 15 messages at position 0. Callers look views up with checkNewMsg, test
 * ids with hasMsgB, and detach or drop views with deleteRelationView and clean.
 */
package cn.lorrolor.newchatwindow.adapter.bubble;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.lorrolor.newchatwindow.adapter.itemview.BaseView;
import cn.lorrolor.newchatwindow.adapter.itemview.CenterHyperMediaView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftHyperMediaView;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * 描述：气泡超链接的配置类
 */
public class BubbleTool {

    private final HashMap<String, BaseView> bubbleViews = new HashMap<>();

    private final HashMap<String, View.OnLayoutChangeListener> bubbleListeners = new HashMap<>();

    private RelativeLayout content;

    private Context context;

    private final ArrayList<String> msgIds = new ArrayList<>();

    public void setContent(Context context, RelativeLayout content) {
        this.content = content;
        this.context = context;
    }

    public BaseView addView(NMsg iMsg) {
        BaseView view = null;
        int position = iMsg.position;
        // The id is recorded before the type check, so hasMsgB returns true even for messages that
        // get no view.
        msgIds.add(iMsg.msgID);

        if (iMsg.msgType == 15 && position == 0) {       //气泡
            View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // A layout pass whose right edge is exactly 1 is ignored; any other pass posts
                    // message 1005 with the view's key and the view itself to the bubble observer.
                    if (right != 1) {
                        // The key comes from a reverse lookup, so a view that was already removed
                        // from bubbleViews sends nothing.
                        String key = containsValue(v);
                        if (key != null) {
                            ObserverTools.getInstance(ObMsgBean.CHAT_BUBBLE).setMsg(1005, key, bubbleViews.get(key));
                        }
                    }
                }
            };
            if (iMsg.msgType == 15) {
                if (position == 0) {             //气泡在左侧
                    view = new LeftHyperMediaView(context);
                } else {
                    view = new CenterHyperMediaView(context);
                }
            }
            Objects.requireNonNull(view).addOnLayoutChangeListener(onLayoutChangeListener);
            content.addView(view);
            bubbleViews.put(iMsg.msgID, view);
            bubbleListeners.put(iMsg.msgID, onLayoutChangeListener);
        }
        return view;
    }

    /**
     * Returns the first id whose stored view equals v, or null if there is none; it scans every
     * entry, so the cost grows with the number of bubbles.
     */
    private String containsValue(View v) {
        String key = null;
        Iterator<String> iterator = bubbleViews.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (bubbleViews.get(next).equals(v)) {
                key = next;
                break;
            }
        }
        return key;
    }

    /**
     * Returns the view stored for this message id, or null when addView created none for it.
     */
    public BaseView checkNewMsg(NMsg iMsg) {
        BaseView baseView = null;
        if (bubbleViews.containsKey(iMsg.msgID)) {
            baseView = bubbleViews.get(iMsg.msgID);
        }
        return baseView;
    }

    public boolean hasMsgB(NMsg iMsg) {
        return msgIds.contains(iMsg.msgID);
    }

    /**
     * Only forgets the id for hasMsgB; the view and its listener stay in place until
     * deleteRelationView runs.
     */
    public void removeMsg(String msgID) {
        msgIds.remove(msgID);
    }

    /**
     * 删除气泡监听
     *
     * @param listener
     * @param msgID
     */
    public void deleteRelation(Context context, ObserverTools.OnObserverToolListener listener, String msgID) {
        ObserverTools.getInstance(ObMsgBean.CHAT_BUBBLE).disposeObserver(context, listener);
    }

    /**
     * 删除气泡
     */
    public void deleteRelationView(String msgID) {
        // For an id with no stored view, get returns null and the call throws inside the try,
        // which the empty catch absorbs, so nothing changes.
        try {
            bubbleViews.get(msgID).removeOnLayoutChangeListener(bubbleListeners.get(msgID));
            content.removeView(bubbleViews.get(msgID));
            bubbleViews.remove(msgID);
        } catch (Exception e) {

        }

    }

    /**
     * After this, content and context are null, so setContent must be called again before the next
     * addView.
     */
    public void clean() {
        content.removeAllViews();
        content = null;
        bubbleViews.clear();
        msgIds.clear();
        context = null;
    }
}
