/*
 * Shows a list of chat messages as RecyclerView rows, one row layout per kind of message.
 * getUiType sorts each NMsg into one of the int constants by its type fields, side, position and a
 * few special IDs. getItemViewType records that constant in UIType, and onCreateViewHolder builds
 * the matching holder and view, each sharing the one MsgTools. setBindViewContent then casts the
 * holder back to that class and fills it. The list changes through setData (full replace), addData
 * (append, or an in-place refresh through a payload) and removeData. Hyperlink rows keep their
 * WebView per message ID and let go of it when the row is recycled.
 */
package cn.lorrolor.newchatwindow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.lorrolor.newchatwindow.adapter.bubble.BubbleTool;
import cn.lorrolor.newchatwindow.adapter.itemholder.BaseHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.CenterHyperMediaHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.CustomGoodsMsgHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftFileHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftGifHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftHyperMediaHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftImageHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftPicTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftPreviewHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftVideoHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftVoiceHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.NSystemMsgHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightCustomHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightFileHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightGifHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightImageHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightVideoHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightVoiceHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.UnknownHolder;
import cn.lorrolor.newchatwindow.adapter.itemview.CenterHyperMediaView;
import cn.lorrolor.newchatwindow.adapter.itemview.CustomGoodsMsgView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftFileView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftGifView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftHyperMediaView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftImageView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftPicTextView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftPreviewView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftTextView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftVideoView;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftVoiceView;
import cn.lorrolor.newchatwindow.adapter.itemview.NSystemMsgView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightCustomView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightFileView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightGifView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightImageView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightTextView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightVideoView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightVoiceView;
import cn.lorrolor.newchatwindow.adapter.itemview.UnknownView;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.entity.NMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * RecyclerView 自定义适配器 只用于展示数据，供adapter之外使用
 */
public class ChatRecyclerAdapter extends RecyclerView.Adapter<BaseHolder> {

    // 其他类型
    private final int UNKNOWN = -1;

    // 左边文本
    private final int LEFT_TEXT = 0;
    // 右边文本
    private final int RIGHT_TEXT = 1;
    // 左边图片
    private final int LEFT_PICTURE = 2;
    // 右边图片
    private final int RIGHT_PICTURE = 3;
    // 左边语音
    private final int LEFT_VOICE = 4;
    // 右边语音
    private final int RIGHT_VOICE = 5;
    // 系统消息
    private final int SYSTEM = 8;
    // 左边视频
    private final int LEFT_VIDEO = 9;
    // 右边视频
    private final int RIGHT_VIDEO = 10;
    // 左边gif
    private final int LEFT_GIF = 11;
    // 右边gif
    private final int RIGHT_GIF = 12;
    // 左边文件
    private final int LEFT_FILE = 13;
    // 右边文件
    private final int RIGHT_FILE = 14;
    // 居中超链接
    private final int CENTER_HYPETEXT = 15;
    // 左边超链接
    private final int LEFT_HYPETEXT = 16;
    // 定义预测消息类型
    private final int LEFT_MSG_PREDICT = 17;
    // 左边图文混排
    private final int PIC_TEXT = 18;
    // 右边客户自定义消息
    private final int CUSTOMMSG_RIGTH = 19;
    //自定义商品消息
    private final int CUSTOMMSG_GOODS = 20;

    /**
     * Keeps one WebView per message ID so a rebound hyperlink row reattaches the already loaded
     * page instead of building a new one. Weak keys let entries go once a message ID string is no
     * longer referenced elsewhere. The map belongs to this adapter and goes with it.
     */
    private final Map<String, WebView> hyper2map = new WeakHashMap<>(21);
    /**
     * Context used only to build MsgTools; row views are built from the parent's context instead.
     */
    private final Context _context;

    /**
     * The adapter's own copy of the messages. Positions passed to the bind and type methods index
     * into this list, so it must match what RecyclerView was last told through the notify calls.
     */
    private final List<NMsg> _coll = new ArrayList<>();
    /**
     * Shared by every holder the adapter creates; its listener, set in the constructor, can ask
     * for a full redraw.
     */
    private final MsgTools msgTools;
    /**
     * Bubble templates handed to text holders on each bind; they stay null until setLeftBubble or
     * setRightBubble is called.
     */
    private LeftTextView leftBubble;
    private RightTextView rightBubble;
    /**
     * May be null. When set, setData checks it for a running layout pass, and it is passed on to
     * the text, picture-text and custom holders.
     */
    private XNPullRecyclerView mXNPullRecyclerView;

    /**
     * The type last worked out by getItemViewType. onCreateViewHolder switches on this value, not
     * on its viewType argument, which works because RecyclerView asks for a position's type right
     * before it creates a holder for it.
     */
    private int UIType = -1;

    public ChatRecyclerAdapter(Context context) {
        this._context = context;
        msgTools = new MsgTools(_context);
        // Whenever MsgTools fires this callback, every row is redrawn through
        // notifyDataSetChanged.
        msgTools.setOnToolListener(new MsgTools.OnToolListener() {
            @Override
            public void T_NotifyDataSetChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the whole list by copying the given messages, so later edits to the caller's list
     * don't reach the adapter. MsgTools gets the new list before the redraw.
     */
    public void setData(List<NMsg> listmsg) {
        _coll.clear();
        _coll.addAll(listmsg);
        msgTools.refreshData(_coll);
        // 列表未在计算布局时刷新所有数据
        if (mXNPullRecyclerView == null || !mXNPullRecyclerView.getRecyclerView().isComputingLayout()) {
            notifyDataSetChanged();
        }

    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        // A type with no case, such as UNKNOWN (-1), falls to the default and gets an
        // UnknownHolder, which is also the class setBindViewContent casts to for UNKNOWN.
        switch (UIType) {
            // 左边文本消息
            case LEFT_TEXT:
                holder = new LeftTextHolder(new LeftTextView(parent.getContext()), msgTools);
                break;
            // 右边文本消息
            case RIGHT_TEXT: {
                holder = new RightTextHolder(new RightTextView(parent.getContext()), msgTools);
            }
            break;
            // 左边图片
            case LEFT_PICTURE:
                holder = new LeftImageHolder(new LeftImageView(parent.getContext()), msgTools);
                break;
            // 右边图片
            case RIGHT_PICTURE:
                holder = new RightImageHolder(new RightImageView(parent.getContext()), msgTools);
                break;
            // 左边语音
            case LEFT_VOICE:
                holder = new LeftVoiceHolder(new LeftVoiceView(parent.getContext()), msgTools);
                break;
            // 右边语音
            case RIGHT_VOICE:
                holder = new RightVoiceHolder(new RightVoiceView(parent.getContext()), msgTools);
                break;
            // 系统消息
            case SYSTEM:
                holder = new NSystemMsgHolder(new NSystemMsgView(parent.getContext()), msgTools);
                break;
            // 左边视频
            case LEFT_VIDEO:
                holder = new LeftVideoHolder(new LeftVideoView(parent.getContext()), msgTools);
                break;
            // 右边视频
            case RIGHT_VIDEO:
                holder = new RightVideoHolder(new RightVideoView(parent.getContext()), msgTools);
                break;
            // 左边GIF
            case LEFT_GIF:
                holder = new LeftGifHolder(new LeftGifView(parent.getContext()), msgTools);
                break;
            // 右边GIF
            case RIGHT_GIF:
                holder = new RightGifHolder(new RightGifView(parent.getContext()), msgTools);
                break;
            // 左边文件
            case LEFT_FILE:
                holder = new LeftFileHolder(new LeftFileView(parent.getContext()), msgTools);
                break;
            // 右边文件
            case RIGHT_FILE:
                holder = new RightFileHolder(new RightFileView(parent.getContext()), msgTools);
                break;
            // 居中超链接
            case CENTER_HYPETEXT:
                holder = new CenterHyperMediaHolder(new CenterHyperMediaView(parent.getContext()), msgTools);
                break;
            // 左边超链接
            case LEFT_HYPETEXT:
                holder = new LeftHyperMediaHolder(new LeftHyperMediaView(parent.getContext()), msgTools);
                break;
            // 左边预测消息
            case LEFT_MSG_PREDICT:
                holder = new LeftPreviewHolder(new LeftPreviewView(parent.getContext()), msgTools);
                break;
            case PIC_TEXT:
                holder = new LeftPicTextHolder(new LeftPicTextView(parent.getContext()), msgTools);
                break;
            case CUSTOMMSG_RIGTH: {
                // Sets a flag on the shared MsgTools as soon as any right-side custom holder is
                // created. Nothing in this adapter clears it again.
                msgTools.isCustomMsg = true;
                holder = new RightCustomHolder(new RightCustomView(parent.getContext()), msgTools);
                break;
            }
            case CUSTOMMSG_GOODS:
                holder = new CustomGoodsMsgHolder(new CustomGoodsMsgView(parent.getContext()), msgTools);
                break;

            default:
                holder = new UnknownHolder(new UnknownView(parent.getContext()), msgTools);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // A plain bind, with no payload, always takes the full-fill path of setBindViewContent.
        setBindViewContent(holder, position, false);
    }

    /**
     * 绑定holder内容 状态更新使用
     *
     * @param isUpDate  是否为刷新状态
     */
    private void setBindViewContent(final BaseHolder holder, final int _position, boolean isUpDate) {
        // The type is worked out again from the message rather than read from the holder. Each
        // cast below is only valid while getUiType gives the same answer it gave when the holder
        // was created.
        NMsg entity = _coll.get(_position);
        switch (getUiType(entity)) {
            case UNKNOWN: {
                UnknownHolder unknownHolder = (UnknownHolder) holder;
                unknownHolder.setData(_position, entity);
            }
            break;
            case LEFT_TEXT: {
                final LeftTextHolder leftTextHolder = (LeftTextHolder) holder;
                // The text is cleared before the new data goes in, so a recycled holder never
                // shows the previous message's text.
                leftTextHolder.tvContent.setText("");
                // isNewMsg is read here, before the line at the end of this method sets it to
                // false. So the bubble gets the "new" state only on the first bind of a message.
                leftTextHolder.setLeftBubble(leftBubble, entity.isNewMsg);
                leftTextHolder.setData(mXNPullRecyclerView, _position, entity);
                leftTextHolder.refreshKFName();
            }
            break;
            case RIGHT_TEXT: {
                final RightTextHolder rightTextHolder = (RightTextHolder) holder;
                // On a payload refresh only the status is updated, which leaves the text and
                // bubble as they are. A plain bind clears the content and fills it in again.
                if (isUpDate) {
                    rightTextHolder.refreshStatus(entity);
                } else {
                    rightTextHolder.sdk_tvContent.setText("");
                    rightTextHolder.setRightBubble(rightBubble, entity.isNewMsg);
                    rightTextHolder.setData(mXNPullRecyclerView, _position, entity);
                }
            }
            break;
            case LEFT_PICTURE:
                LeftImageHolder leftImageHolder = (LeftImageHolder) holder;
                leftImageHolder.setData(_position, entity);
                break;
            case RIGHT_PICTURE:
                RightImageHolder rightImageHolder = (RightImageHolder) holder;
                rightImageHolder.setData(_position, entity);
                break;
            case LEFT_VOICE:
                LeftVoiceHolder leftVoiceHolder = (LeftVoiceHolder) holder;
                leftVoiceHolder.setData(_position, entity);
                break;
            case RIGHT_VOICE:
                RightVoiceHolder rightVoiceHolder = (RightVoiceHolder) holder;
                rightVoiceHolder.setData(_position, entity);
                break;
            case SYSTEM:
                NSystemMsgHolder nSystemMsgHolder = (NSystemMsgHolder) holder;
                nSystemMsgHolder.setData(_position, entity);
                break;
            case LEFT_VIDEO:
                LeftVideoHolder leftVideoHolder = (LeftVideoHolder) holder;
                leftVideoHolder.setData(_position, entity);
                break;
            case RIGHT_VIDEO:
                RightVideoHolder rightVideoHolder = (RightVideoHolder) holder;
                rightVideoHolder.setData(_position, entity);
                break;
            case LEFT_GIF:
                LeftGifHolder leftGifHolder = (LeftGifHolder) holder;
                leftGifHolder.setData(_position, entity);
                break;
            case RIGHT_GIF:
                RightGifHolder rightGifHolder = (RightGifHolder) holder;
                rightGifHolder.setData(_position, entity);
                break;
            case LEFT_FILE:
                LeftFileHolder leftFileHolder = (LeftFileHolder) holder;
                leftFileHolder.setData(_position, entity);
                break;
            case RIGHT_FILE:
                RightFileHolder rightFileHolder = (RightFileHolder) holder;
                rightFileHolder.setData(_position, entity);
                break;
            case CENTER_HYPETEXT:
                CenterHyperMediaHolder centerHyperMediaHolder = (CenterHyperMediaHolder) holder;
                //更新超链接状态,刷新保存的webview
                if (hyper2map.containsKey(entity.msgID)) {
                    centerHyperMediaHolder.addWebView(hyper2map.get(entity.msgID));
                } else {
                    WebView webView = centerHyperMediaHolder.setData(entity);
                    hyper2map.put(entity.msgID, webView);
                }
                break;
            case LEFT_HYPETEXT:
                LeftHyperMediaHolder leftHyperMediaHolder = (LeftHyperMediaHolder) holder;
                // Same per-ID WebView reuse as for centered hyperlinks, sharing the same map. A
                // given message ID therefore maps to a single WebView, whichever layout it takes.
                if (hyper2map.containsKey(entity.msgID)) {
                    leftHyperMediaHolder.addWebView(hyper2map.get(entity.msgID));
                } else {
                    WebView webView = leftHyperMediaHolder.setData(entity);
                    hyper2map.put(entity.msgID, webView);
                }
                break;
            case LEFT_MSG_PREDICT:
                LeftPreviewHolder predict = (LeftPreviewHolder) holder;
                // The prediction row is filled without the message or its position.
                predict.setData();
                break;
            case PIC_TEXT:
                LeftPicTextHolder leftPicTextHolder = (LeftPicTextHolder) holder;
                leftPicTextHolder.setData(mXNPullRecyclerView, _position, entity);
                leftPicTextHolder.refreshKFName();
                break;
            case CUSTOMMSG_RIGTH:
                final RightCustomHolder rightCustomHolder = (RightCustomHolder) holder;
                // Same split as for right-hand text: a payload refresh only updates the status,
                // while a full bind first removes the old child views so the custom content isn't
                // added twice.
                if (isUpDate) {
                    rightCustomHolder.refreshStatus(entity);
                } else {
                    rightCustomHolder.sdk_content.removeAllViews();
                    rightCustomHolder.setData(mXNPullRecyclerView, _position, entity);
                }
                break;
            case CUSTOMMSG_GOODS:
                CustomGoodsMsgHolder customGoodsMsgHolder = (CustomGoodsMsgHolder) holder;
                customGoodsMsgHolder.setData(_position, entity);
        }
        // 更新完状态以后，设置isNewMsg状态为false,防止重新设置状态
        entity.isNewMsg = false;
    }

    /**
     * 刷新状态
     */
    @Override
    public void onBindViewHolder(BaseHolder holder, int position,
                                 List<Object> payloads) {
        // With no payload, the base class hands the call to the two-argument onBindViewHolder,
        // which does a full bind. Any payload leads to the status-only path. Only right-hand text
        // and custom rows treat that path differently; all other types fill in fully either way.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            setBindViewContent(holder, position, true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(final BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * 回收时移除超链接holder中的webView,避免重叠
     */
    @Override
    public void onViewRecycled(BaseHolder holder) {
        // A View can have only one parent, so the cached WebView is taken out of the recycled
        // holder's container. This lets the next bind of that message ID add it to another holder.
        super.onViewRecycled(holder);
        if (holder instanceof CenterHyperMediaHolder) {
            CenterHyperMediaHolder centerHyperMediaHolder = (CenterHyperMediaHolder) holder;
            centerHyperMediaHolder.ll_center_webview.removeAllViews();
        }
        if (holder instanceof LeftHyperMediaHolder) {
            LeftHyperMediaHolder leftHyperMediaHolder = (LeftHyperMediaHolder) holder;
            leftHyperMediaHolder.ll_left_webview.removeAllViews();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is simply the size of the adapter's list.
        return _coll == null ? 0 : _coll.size();
    }

    /**
     * 根据消息ID找到消息的位置
     *
     * @param nMsgId 消息ID
     * @return 消息位置
     */
    public int getItemPosition(String nMsgId) {
        // A null or empty ID returns 0, and so does any exception. An ID with no match returns -1
        // from indexOf.
        if (!TextUtils.isEmpty(nMsgId)) {
            try {
                // A probe message carrying only the ID. indexOf finds the first element equal to
                // it under NMsg.equals.
                NMsg msg = new NMsg();
                msg.msgID = nMsgId;
                return _coll.indexOf(msg);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 区分消息类型
     */
    @Override
    public int getItemViewType(int position) {
        // Stores the type in the UIType field as well as returning it, because onCreateViewHolder
        // reads that field.
        NMsg entity = _coll.get(position);
        UIType = getUiType(entity);
        return UIType;
    }

    /**
     * 解析获取指定消息UI类型
     *
     * @param entity NMsg 消息
     * @return int UI类型
     */
    private int getUiType(NMsg entity) {

        // Worked case: msgType 11 with superMsgType 1 and subMsgType 102 gives CUSTOMMSG_RIGTH.
        // msgType 11 with superMsgType 2 and isPicText false gives LEFT_TEXT. msgType 17 with
        // superMsgType 0 matches neither file branch and stays UNKNOWN.
        int msgtype = entity.msgType;
        int usertype = entity.superMsgType;
        int hyperposition = entity.position;
        int subtype = entity.subMsgType;

        // A local that hides the field of the same name, so getUiType changes no state. Only
        // getItemViewType writes the field.
        int UIType = UNKNOWN;
        switch (msgtype) {
            // 文本消息
            case 11: {

                // superMsgType 1 marks the right-hand side, and 0 marks system-style rows. Any
                // other value is a left-hand row, which is picture-text if isPicText is set.
                if (usertype == 1) {
                    if (subtype == 101 || subtype == 102 || subtype == 103) {
                        // 右边客户自定义消息
                        UIType = CUSTOMMSG_RIGTH;
                    } else
                        UIType = RIGHT_TEXT;
                } else if (usertype == 0) {
                    // 商品消息展示
                    if ("goodsinfo".equals(entity.msgID)) {
                        UIType = CUSTOMMSG_GOODS;
                    } else {
                        UIType = SYSTEM;// 系统消息展示UI类型
                    }
                } else if (entity.isPicText) {// 此处进行图文混排消息的处理
                    UIType = PIC_TEXT;
                } else {
                    // 左边文本消息展示UI类型
                    UIType = LEFT_TEXT;
                }
                // 判断是否是历史会话提示语
                if (entity.msgID.equals("historytip")) {
                    // Runs after the branches above, so the "historytip" ID makes a type-11
                    // message a system row whatever its superMsgType is. This line needs msgID to
                    // be non-null for type-11 messages.
                    UIType = SYSTEM;
                }
                break;
            }
            // 超链接消息
            case 15: {
                // position 0 puts the hyperlink on the left; any other value centres it.
                if (hyperposition == 0) {
                    // 居左显示
                    UIType = LEFT_HYPETEXT;
                } else {
                    // 居中显示
                    UIType = CENTER_HYPETEXT;
                }
                break;
            }
            // 图片消息
            case 12: {
                // For pictures, voice and video, only superMsgType 1 goes right; every other
                // value, including 0, goes left.
                if (usertype == 1) {
                    // 右边图片展示UI类型
                    UIType = RIGHT_PICTURE;
                } else {
                    // 左边图片展示UI类型
                    UIType = LEFT_PICTURE;
                }
                break;
            }
            // 语音消息
            case 13: {
                if (usertype == 1) {
                    // 右边语音用户
                    UIType = RIGHT_VOICE;
                } else {
                    // 左边语音展示UI类型
                    UIType = LEFT_VOICE;
                }
                break;
            }
            // 视频消息
            case 14: {
                if (usertype == 1) {
                    // 右边视频用户
                    UIType = RIGHT_VIDEO;
                } else {
                    // 左边视频展示UI类型
                    UIType = LEFT_VIDEO;
                }
                break;
            }
            // 预测消息
            case 10086: {
                // Fixed type code for the prediction placeholder row, whatever the other fields
                // hold.
                UIType = LEFT_MSG_PREDICT;
                break;
            }
            // 文件消息
            case 17: {
                // Files use two explicit sides; a superMsgType other than 1 or 2 leaves the type
                // UNKNOWN.
                if (usertype == 1) {
                    // 右边文件展示UI
                    UIType = RIGHT_FILE;
                } else if (usertype == 2) {
                    // 左边文件展示UI
                    UIType = LEFT_FILE;
                }
                break;
            }
            default:
                // 未知消息类型展示UI类型
                UIType = UNKNOWN;
                break;
        }
        return UIType;
    }


    /**
     * 添加消息
     */
    public void addData(NMsg nMsg) {
        if (_coll == null) {
            return;
        }
        // 最后一条已是msgPredict且新消息也是msgPredict时不处理
        if (getItemCount() > 1
                && _coll.get(getItemCount() - 1).msgID.equals("msgPredict")
                && nMsg.msgID.equals("msgPredict")) {
            return;
        }
        // A real message replaces the placeholder. For example, with [a, b, msgPredict], adding c
        // removes index 2 first, so c is appended at index 2.
        if (getItemCount() > 1
                && _coll.get(getItemCount() - 1).msgID.equals("msgPredict")
                && !nMsg.msgID.equals("msgPredict")) {
            // 存在msgPredict消息 移除之
            removeData(getItemCount() - 1);
        }
        // 如果已经包含该消息 则更新该消息 否则添加如列表
        if (_coll.contains(nMsg)) {
            upData(_coll.indexOf(nMsg));
        } else {
            _coll.add(nMsg);
            msgTools.refreshData(_coll);
            // After the add the count is at least 1, so this reports the new last index, size
            // minus one.
            notifyItemInserted(getItemCount() == 0 ? 0 : getItemCount() - 1);
        }
    }

    /**
     * Removes one row and tells RecyclerView about that single position; the position must be
     * within the list.
     */
    public void removeData(int position) {
        _coll.remove(position);
        notifyItemRemoved(position);
    }

    private void upData(int position) {
        // The payload's content is never read. Only its presence matters, because a non-empty
        // payload list sends the bind to the refresh path.
        notifyItemChanged(position, "此处填不为空的值");
    }

    /**
     * Exposes the MsgTools shared by all holders.
     */
    public MsgTools getMsgTools() {
        return msgTools;
    }

    public void stopVoice() {
        // Handed straight to MsgTools, which all voice holders share.
        msgTools.stopVoice();
    }

    public void setLeftBubble(LeftTextView lBubble) {
        this.leftBubble = lBubble;
    }

    public void setRightBubble(RightTextView rBubble) {
        this.rightBubble = rBubble;
    }

    public void setBubbleTool(BubbleTool bubbleTool) {
        // The bubble tool is stored on MsgTools, where holders can reach it, not on the adapter.
        msgTools.setBubbleTool(bubbleTool);
    }

    public void setXNPullRecyclerView(XNPullRecyclerView XNPullRecyclerView) {
        // Used for the layout guard in setData and passed to the text, picture-text and custom
        // holders when they are bound.
        mXNPullRecyclerView = XNPullRecyclerView;
    }

}
