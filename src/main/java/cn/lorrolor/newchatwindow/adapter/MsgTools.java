/*
 * The chat rows' holders call this class to fill texts, time stamps, send status, pictures and
 * voice, and to attach long-press copying. It keeps the message list from refreshData, which the
 * time-stamp rule and the picture list both read, and one MediaPlayer for the window, so starting
 * a voice stops the previous one. Received rich text arrives as a JSON array of blocks built into
 * spans; other text is used as it is or parsed as HTML.
 */
package cn.lorrolor.newchatwindow.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.newchatwindow.adapter.bubble.BubbleTool;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftPicTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightCustomHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightTextHolder;
import cn.lorrolor.picture.ShowPictureListActivity;
import cn.lorrolor.uiview.NPhoneEmoji;
import cn.lorrolor.uiview.XNLongClickLinearLayout;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;
import cn.lorrolor.utils.common.RoundedImageView;
import cn.lorrolor.utils.common.XNExplorerActivity;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.imageutil.ImageShow;

/**
 * What the chat rows share: message texts, time stamps (shown when five minutes passed since the
 * row before), send status, copying, pictures, voice and video.
 */
public class MsgTools {
    /**
     * Five minutes in milliseconds (300000). It is compared with differences of msgTime, which new
     * Date also reads as milliseconds.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;
    private final Context context;
    /**
     * This is never null, because refreshData swaps a null list for an empty one. The caller's
     * list is kept by reference, so later changes to it are seen here.
     */
    private List<NMsg> msgList = new ArrayList<>();
    private BubbleTool bubbleTool;
    private OnToolListener onToolListener;
    private MediaPlayer mediaPlayer;
    public boolean isCustomMsg;
    /**
     * Holds the most recent copy popup; each long press replaces it with a new one.
     */
    public PopupWindow menuWindow;

    public interface OnToolListener {
        void T_NotifyDataSetChanged();
    }

    public MsgTools(Context context) {
        this.context = context;
    }

    public void setOnToolListener(OnToolListener listener) {
        onToolListener = listener;
    }

    public void setBubbleTool(BubbleTool bubbleTool) {
        this.bubbleTool = bubbleTool;
    }

    public void refreshData(List<NMsg> list) {
        msgList = list == null ? new ArrayList<NMsg>() : list;
    }

    public void initTimeStampShow(TextView tvTime, NMsg msg, int position) {
        if (tvTime == null || msg == null) {
            return;
        }
        // Position 0 or less, or past the list's end, always shows a stamp. Otherwise a message at
        // 10:06 after a row at 10:00 shows one (6 min > 5), while one at 10:04 does not; a gap of
        // exactly five minutes does not either.
        boolean show = position <= 0 || position > msgList.size()
                || msg.msgTime - msgList.get(position - 1).msgTime > TIME_GAP;
        // A time of zero or less hides the stamp even when the gap rule would show it.
        if (show && msg.msgTime > 0) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(msg.msgTime)));
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    /**
     * The shown text of a message: a received text comes as rich-text blocks (a JSON array of
     * {text, textSize, richType, data}; a link block becomes a link, a block per line), a sent one
     * as plain text (or html).
     */
    private CharSequence text(NMsg msg) {
        // Emoji codes are decoded before any format check, so the JSON and HTML parsing see the
        // decoded text.
        String content = msg == null || msg.msgContent == null ? "" : NPhoneEmoji.decode(msg.msgContent);
        if (content.startsWith("[{")) {
            try {
                JSONArray blocks = new JSONArray(content);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                for (int i = 0; i < blocks.length(); i++) {
                    JSONObject block = blocks.getJSONObject(i);
                    if (i > 0) {
                        sb.append('\n');
                    }
                    int start = sb.length();
                    sb.append(block.optString("text"));
                    // The size covers only this block's text. It defaults to 14, and true makes it
                    // dip units; for example, [{"text":"Hi","textSize":18}] shows Hi at 18 dip.
                    sb.setSpan(new AbsoluteSizeSpan(block.optInt("textSize", 14), true), start, sb.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A link block needs a non-empty data value to become a URL; without one it
                    // stays plain sized text.
                    if ("link".equals(block.optString("richType")) && block.optString("data").length() > 0) {
                        sb.setSpan(new URLSpan(block.optString("data")), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return sb;
            } catch (Exception e) {
                return content;
            }
        }
        // The only test is that both < and > appear somewhere, in any order.
        if (content.contains("<") && content.contains(">")) {
            return Html.fromHtml(content);
        }
        return content;
    }

    /**
     * The type argument is not read; the overloads differ only in which TextView gets the text.
     */
    public void setTextContent(LeftTextHolder holder, NMsg msg, int type) {
        holder.tvContent.setText(text(msg));
    }

    public void setTextContent(LeftPicTextHolder holder, NMsg msg, int type) {
        holder.tvContent.setText(text(msg));
    }

    public void setTextContent(RightTextHolder holder, NMsg msg, int type) {
        holder.sdk_tvContent.setText(text(msg));
    }

    public void setTextContent(RightCustomHolder holder, NMsg msg, int type) {
        // Only a message without a custom resource gets a generated TextView. The container is
        // emptied first, so rebinding a recycled row does not stack views. With a resource id set,
        // this method changes nothing.
        if (msg != null && msg.customResId == 0) {
            TextView tv = new TextView(context);
            tv.setText(text(msg));
            holder.sdk_content.removeAllViews();
            holder.sdk_content.addView(tv);
        }
    }

    /**
     * Sending (0) shows the progress, failed (2) the retry mark, sent (1) neither.
     */
    public void showSendStatus(NMsg msg, ProgressBar progress, LinearLayout fail) {
        // INVISIBLE rather than GONE keeps the row's space the same for every status; any status
        // other than 0 or 2 hides both marks.
        progress.setVisibility(msg.sendStatus == 0 ? View.VISIBLE : View.INVISIBLE);
        fail.setVisibility(msg.sendStatus == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * List, type and position are not read; both overloads only attach the copy popup to the given
     * view.
     */
    public void initCopyFunction(XNPullRecyclerView listView, TextView textView, int type, int position, NMsg msg) {
        setCopyOnLongClick(textView, msg);
    }

    public void initCopyFunction(XNPullRecyclerView listView, XNLongClickLinearLayout layout, int type, int position,
                                 NMsg msg) {
        setCopyOnLongClick(layout, msg);
    }

    private void setCopyOnLongClick(final View anchor, final NMsg msg) {
        anchor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TextView copy = new TextView(context);
                copy.setText(android.R.string.copy);
                copy.setPadding(30, 20, 30, 20);
                copy.setBackgroundColor(0xFF333333);
                copy.setTextColor(0xFFFFFFFF);
                // A new focusable popup with a single Copy label is built on each press and shown
                // below the anchor.
                menuWindow = new PopupWindow(copy, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) {
                            // The text is recomputed through text() when Copy is tapped, so it
                            // matches what the row shows.
                            cm.setPrimaryClip(ClipData.newPlainText("msg", text(msg)));
                        }
                        menuWindow.dismiss();
                    }
                });
                menuWindow.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL);
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    public void setUserIconClickListener(ImageView head) {
        // Heads are made unclickable, so tapping them does nothing.
        head.setClickable(false);
    }

    public void loadPicture(int type, String local, String url, ImageView imageView, int defRes) {
        ImageShow.getInstance(context).DisplayImage(type, local, url, imageView, null, defRes, defRes, true, null);
    }

    public ArrayList<String> getImgList() {
        ArrayList<String> list = new ArrayList<>();
        for (NMsg msg : msgList) {
            // Only messages of type 12 are collected, in list order. Each entry is msgID@source,
            // where source is sourceUrl or, if that is empty, filePath; for example, id 7 with no
            // URL and path /a.jpg gives 7@/a.jpg.
            if (msg.msgType == 12) {
                list.add(msg.msgID + "@" + (TextUtils.isEmpty(msg.sourceUrl) ? msg.filePath : msg.sourceUrl));
            }
        }
        return list;
    }

    public void showBigPicture(RoundedImageView view, NMsg msg) {
        // The picture list is rebuilt from msgList on every tap and passed with the tapped
        // message's id.
        ShowPictureListActivity.startActivity(view, context, getImgList(), msg.msgID);
    }

    public void limitWidthHeight(int heightMaxLimit, int leftPadding, ViewGroup.LayoutParams params) {
        // The width cap is half the screen width minus leftPadding; on a 1080 px screen with
        // padding 40 the cap is 500. Only values above a cap are lowered, so WRAP_CONTENT and
        // MATCH_PARENT stay as they are. params is changed in place.
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - leftPadding;
        if (params.height > heightMaxLimit) {
            params.height = heightMaxLimit;
        }
        if (params.width > maxWidth) {
            params.width = maxWidth;
        }
    }

    public void setVoiceLength2UI(RelativeLayout voice, TextView length, NMsg msg) {
        // The cast drops any fraction of the duration.
        length.setText((int) msg.duration + "\"");
        ViewGroup.LayoutParams params = voice.getLayoutParams();
        if (params != null) {
            float density = context.getResources().getDisplayMetrics().density;
            // Width grows by 2 dp per second up to 60 s: 10 s gives 90 dp, and 60 s or more gives
            // 190 dp, then density converts dp to pixels.
            params.width = (int) ((70 + Math.min((int) msg.duration, 60) * 2) * density);
            voice.setLayoutParams(params);
        }
    }

    public void clickToPlayVoice(int type, RelativeLayout voice, final ImageView anim, final NMsg msg, int position) {
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any voice already playing is stopped and released first, so at most one
                // MediaPlayer is held.
                stopVoice();
                String source = !TextUtils.isEmpty(msg.filePath) ? msg.filePath : msg.sourceUrl;
                if (TextUtils.isEmpty(source)) {
                    return;
                }
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(source);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            anim.setSelected(true);
                        }
                    });
                    // Preparation runs in the background; playback starts, and anim is selected,
                    // only in onPrepared. If setDataSource throws, neither listener takes effect.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            anim.setSelected(false);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void stopVoice() {
        if (mediaPlayer != null) {
            try {
                // Release and clearing the field happen whether or not stop succeeded.
                mediaPlayer.stop();
            } catch (Exception ignored) {
                // not started
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playVideo(Context ctx, String sourceUrl, String videoPath) {
        String source = !TextUtils.isEmpty(videoPath) ? videoPath : sourceUrl;
        if (TextUtils.isEmpty(source)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(source), "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public void textUrlClick(Context ctx, String url) {
        // A URL listener registered on NSDKMsgUtils takes the click entirely. Only without one
        // does the in-app explorer open, with the URL in the urlintextmsg extra.
        if (NSDKMsgUtils.getInstance().onUrlMsgClickListener != null) {
            NSDKMsgUtils.getInstance().onUrlMsgClickListener.onUrlClick(url);
            return;
        }
        Intent intent = new Intent(ctx, XNExplorerActivity.class);
        intent.putExtra("urlintextmsg", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Lets classes in this package ask the listener to refresh the list; does nothing when no
     * listener is set.
     */
    void notifyDataSetChanged() {
        if (onToolListener != null) {
            onToolListener.T_NotifyDataSetChanged();
        }
    }
}
