/*
 * Binds one system message row and picks its display from the message id: plain notice text, a
 * tappable logo image, leave-message or queue prompts with clickable words, a history divider, or
 * an evaluation notice. setData first hides the text and history views, then one branch of an
 * if-else chain on msgID reveals and fills only the views it needs. Clicks start the picture or
 * leave-message activities, or tell SDKCoreManager to leave the queue and call back into the
 * hosting ChatActivity. Each branch catches its own exceptions, and the method returns the
 * holder's root layout in every case.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorrolor.leavemsg.LeaveMsgActivity;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.newchatwindow.ChatActivity;
import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemview.LinkMovementClickMethod;
import cn.lorrolor.picture.ShowPictureActivity;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.xnchatui.R;

import java.util.Calendar;

public class NSystemMsgHolder extends BaseHolder {
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    private TextView tv_systemmsg;

    private ImageView iv_logo2;
    private LinearLayout new_msg;
    //商品信息
    public TextView tv_goodsname, tv_goodsprice, tv_goodsInfo_send;
    public ImageView iv_goods;

    private RelativeLayout defult_view, custom_view;

    public NSystemMsgHolder(View layout, MsgTools msgTools) {
        super(layout, msgTools);
    }

    @Override
    public void initView(View layout) {
        tv_systemmsg = layout.findViewById(R.id.tv_systemmsg);
        iv_logo2 = layout.findViewById(R.id.iv_logo);
        new_msg = layout.findViewById(R.id.new_msg);
        defult_view = layout.findViewById(R.id.default_view);
    }

    /**
     * Checks msgID against the branches in order. Several use contains rather than equals, so any
     * id holding "swiftToRobot", "swiftTRobotFailed" or "conversationsum" as a substring matches
     * that branch. An id that matches nothing leaves both views hidden and iv_logo2 in whatever
     * state the last bind left it.
     */
    public View setData(int _position,  NMsg systemEntity) {
        try {
            // Resets the reused row before a branch turns on only the views it needs.
            new_msg.setVisibility(View.GONE);
            tv_systemmsg.setVisibility(View.GONE);
            // A null msgID throws here; the outer catch swallows it, so the row stays with both
            // views hidden.
            if (systemEntity.msgID.equals("serverfailed")) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    tv_systemmsg.setText(systemEntity.msgContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.equals("logo")) {

                try {
                    tv_systemmsg.setVisibility(View.GONE);
                    iv_logo2.setVisibility(View.VISIBLE);

                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    int widthPixels = dm.widthPixels;
                    ImageShow.getInstance(context).DisplayImageNoPlace(null, systemEntity.msgContent, iv_logo2, R.drawable.nt_pic_download_default, R.drawable.nt_pic_download_default, ImageShow.IMAGE_NORMAL);//初始化图像资源
                    // The listener captures this bind's entity and is replaced on every rebind of
                    // a logo row. With empty content a tap does nothing.
                    iv_logo2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(systemEntity.msgContent)) {
                                Intent intent = new Intent(context, ShowPictureActivity.class);
                                intent.putExtra("pictureextension", "png");
                                // The picture name and the local file both derive from the MD5 of
                                // the image URL, e.g. picthumbdir + md5(url) + ".png".
                                intent.putExtra("picName", MD5Util.encode(systemEntity.msgContent));
                                intent.putExtra("picturesource", systemEntity.msgContent);
                                intent.putExtra("picturelocal", globalUtil.picthumbdir + MD5Util.encode(systemEntity.msgContent) + ".png");
                                context.startActivity(intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.equals("offline")) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    String leavetext = context.getResources().getString(R.string.xn_leave_message);
                    // The clickable link is added only when the content contains the localized
                    // leave-message text; otherwise the content is shown as plain text. A null or
                    // empty content takes the plain path.
                    if (!TextUtils.isEmpty(systemEntity.msgContent) && systemEntity.msgContent.contains(leavetext)) {
                        SpannableString ss = new SpannableString(systemEntity.msgContent);
                        // Blue text without underline marks the link, and a tap starts
                        // LeaveMsgActivity from the tapped widget's own context.
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);

                                ds.setColor(Color.BLUE); // 设置颜色
                                ds.setUnderlineText(false); // 去掉下划线
                            }

                            @Override
                            public void onClick(View widget) {
                                Context context1 = widget.getContext();
                                Intent intent = new Intent(context1, LeaveMsgActivity.class);
                                context1.startActivity(intent);
                            }
                        };
                        // Offsets use the trimmed length but index the untrimmed string. For
                        // content "客服不在线，请留言" (length 9) the span covers 7..9, the final "留言";
                        // trailing spaces are skipped, while leading spaces would shift the span
                        // left.
                        ss.setSpan(clickableSpan, systemEntity.msgContent.trim().length() - 2, systemEntity.msgContent.trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //防止点击后变色
                        tv_systemmsg.setMovementMethod(LinkMovementClickMethod.getInstance());
                        tv_systemmsg.setText(ss);
                    } else {
                        tv_systemmsg.setText(systemEntity.msgContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.equals("queen")) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    // The queue content is "@@"-separated: part 0 is the queue number and part 4
                    // is the tip template. Fewer than five parts throws
                    // ArrayIndexOutOfBoundsException, which is caught, and the view keeps its
                    // previous text.
                    String[] queueStr = systemEntity.msgContent.split("@@");
                    String queuetips = queueStr[4];

                    // The second setMovementMethod call replaces this one, so only
                    // LinkMovementClickMethod is in effect when the spans are set.
                    tv_systemmsg.setMovementMethod(ScrollingMovementMethod.getInstance());
                    //防止点击后变色
                    tv_systemmsg.setMovementMethod(LinkMovementClickMethod.getInstance());
                    int st = -1;
                    int st2 = -1;
                    // Example: parts "3@@a@@b@@c@@前面还有{$queue}人，{$giveUp}或{$leaveMessage}" become
                    // "前面还有3人，放弃或留言". Only the first occurrence of each keyword is found next,
                    // giving st = 7 and st2 = 10.
                    if (queuetips.contains("{$queue}")) {
                        queuetips = queueStr[4].replace("{$queue}", queueStr[0]);
                    }
                    if (queuetips.contains("{$giveUp}")) {
                        queuetips = queuetips.replace("{$giveUp}", "放弃");
                    }
                    if (queuetips.contains("{$leaveMessage}")) {
                        queuetips = queuetips.replace("{$leaveMessage}", "留言");
                    }
                    if (queuetips.contains("放弃")) {
                        st = queuetips.indexOf("放弃");
                    }
                    if (queuetips.contains("留言")) {
                        st2 = queuetips.indexOf("留言");
                    }

                    // Each keyword gets a two-character clickable span only if it was found (index
                    // >= 0); a template with neither keyword yields plain text.
                    SpannableStringBuilder msp = new SpannableStringBuilder(queuetips);
                    if (st >= 0)
                        msp.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.BLUE); // 设置颜色
                                ds.setUnderlineText(false); // 去掉下划线
                            }

                            @Override
                            public void onClick(View widget) {
                                // Giving up leaves the queue with argument 0, then closes the
                                // window through the hosting ChatActivity. The cast requires the
                                // holder's context to be that activity.
                                SDKCoreManager.getInstance().exitQueue(0);
                                ((ChatActivity) context).closeChatWindow();
                            }
                        }, st, st + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (st2 >= 0)
                        msp.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.BLUE); // 设置颜色
                                ds.setUnderlineText(false); // 去掉下划线
                            }

                            @Override
                            public void onClick(View widget) {
                                // Choosing to leave a message also exits the queue first, then
                                // tells ChatActivity to switch to leave-message mode.
                                SDKCoreManager.getInstance().exitQueue(0);
                                ((ChatActivity) context).vNotifyEnterLeavmsg();

                            }
                        }, st2, st2 + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tv_systemmsg.setText(msp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.equals("evaluate")) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    // Empty content shows a toast and clears the previous text in the view. The
                    // later "evaluate" branch is never reached, because this one matches first.
                    if(TextUtils.isEmpty(systemEntity.msgContent)){
                        tv_systemmsg.setText(systemEntity.msgContent);
                        Toast.makeText(context, context.getResources().getString(R.string.xn_valuation_submit), Toast.LENGTH_SHORT).show();
                    }else {
                        tv_systemmsg.setText(systemEntity.msgContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.contains("swiftToRobot")) {
                // Logs the transfer text before showing it as a plain notice.
                NLogger.t("发送消息-转人工").i("转人工显示到UI上，systemEntity.msgContent=" + systemEntity.msgContent);
                Calendar.getInstance().getTimeInMillis();
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    tv_systemmsg.setText(systemEntity.msgContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.contains("swiftTRobotFailed")) {
                Calendar.getInstance().getTimeInMillis();
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    String leavetext = context.getResources().getString(R.string.xn_leave_message);
                    // Like offline, content without the leave-message text is shown as plain
                    // text. Null content throws here.
                    if (systemEntity.msgContent.contains(leavetext)) {
                        SpannableString ss = new SpannableString(systemEntity.msgContent);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);

                                ds.setColor(Color.BLUE); // 设置颜色
                                ds.setUnderlineText(false); // 去掉下划线
                            }

                            @Override
                            public void onClick(View widget) {
                                Context context1 = widget.getContext();
                                Intent intent = new Intent(context1, LeaveMsgActivity.class);
                                context1.startActivity(intent);
                            }
                        };
                        // Same offset rule as the offline branch: the last two characters of the
                        // trimmed content become the link. This branch uses the standard
                        // LinkMovementMethod instead of LinkMovementClickMethod.
                        ss.setSpan(clickableSpan, systemEntity.msgContent.trim().length() - 2, systemEntity.msgContent.trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_systemmsg.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_systemmsg.setText(ss);
                    } else {
                        tv_systemmsg.setText(systemEntity.msgContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("historytip".equals(systemEntity.msgID)) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.GONE);
                    // The history tip shows only the new_msg divider and hides both the text and
                    // the logo.
                    new_msg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if ("evaluate".equals(systemEntity.msgID)) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    tv_systemmsg.setText(systemEntity.msgContent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (systemEntity.msgID.contains("conversationsum")) {
                try {
                    iv_logo2.setVisibility(View.GONE);
                    tv_systemmsg.setVisibility(View.VISIBLE);
                    tv_systemmsg.setText(systemEntity.msgContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The root view is returned whether or not a branch failed, so the caller can always use
        // it.
        return layout;
    }
}
