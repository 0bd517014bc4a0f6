/*
 * Runs the overlay of a live-stream room: the anchor header, the chat list, the like and viewer
 * counters, a pushed product card, and buttons that forward actions to a host listener. bindData
 * shows the anchor and logs into Tencent IM with the signature and group from the LiveBean. Only
 * after login succeeds is the group joined and msgListener registered, so incoming group messages
 * feed the adapter and the widgets. Outgoing text goes through sendMsg, which checks the sender's
 * mute time first. onDestroy removes the listener and logs out of IM.
 */
package app.zalletix.zpage.live;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNFragment;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.Convert;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.live.EndLiveModule;
import app.zalletix.model.javabean.live.LikeNumBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.live.adapter.LiveMsgAdapter;
import app.zalletix.zpage.live.dialog.SendMsgDialog;
import app.zalletix.zpage.live.widget.FloatHeartView;
import app.zalletix.zpage.live.widget.LiveProductLayout;
import app.quanqiuwa.bussinessutils.utils.CircleTransform;
import app.quanqiuwa.bussinessutils.utils.DateUtils;
import app.quanqiuwa.bussinessutils.utils.LogUtil;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends BaseNFragment {
    /**
     * Shared by every instance and used only to delay runnable, which hides the product card.
     */
    private static Handler mHandler = new Handler();
    private LiveMsgAdapter mAdapter;
    /**
     * Backing list for the adapter; the room-rules notice is added to it before any message.
     */
    private List<String> mMsgList = new ArrayList<>();
    private OnChatFragListener mlistener;
    private LiveBean mLiveBean;
    /**
     * Set by loginTim and reused by sendMsg for both the member lookup and the send; it stays null
     * until bindData has run with a bean.
     */
    private String mGroupId;

    @BindView(R.id.live_product)
    LiveProductLayout mLiveProduct;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.fhv)
    FloatHeartView floatHeartView;
    @BindView(R.id.tagIv)
    ImageView tagIv;
    @BindView(R.id.tv_likeNum)
    TextView tv_likeNum;
    @BindView(R.id.tv_watchNum)
    TextView tv_watchNum;

    public static ChatFragment newInstance() {

        Bundle args = new Bundle();
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_chat;
    }

    @Override
    protected void initWidget(View root) {
        // Scroll positions elsewhere use getItemCount() - 1, so the last row is always the newest
        // message.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LiveMsgAdapter(mMsgList);
        mRecyclerView.setAdapter(mAdapter);
        mMsgList.add("欢迎来到直播间！平台倡导绿色健康直播，直播内容和评论严禁包含政治，低俗色情，吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播，永久封号等处理");
        mAdapter.setNewData(mMsgList);

        // bindData may already have been called before the views were bound, and then it only
        // stored the bean; replaying it here fills the header and starts the IM login.
        bindData(mLiveBean);
        tagIv.setOnClickListener(v -> {
            // Passes nine heart drawables to the float view, then tells the host about the like.
            floatHeartView.addFloatHeart(tagIv, new int[]{R.drawable.resource_heart0,R.drawable.resource_heart1,R.drawable.resource_heart2,R.drawable.resource_heart3,R.drawable.resource_heart4,R.drawable.resource_heart5,R.drawable.resource_heart6,R.drawable.resource_heart7,R.drawable.resource_heart8});
            if (mlistener!=null) {
                mlistener.onLikeClick();
            }
        });

        // Pushes the logged-in user's nickname to IM as its own profile; the null callback means
        // the result is ignored.
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setNickname(userInfo.getNickName());
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, null);
    }

    /**
     * Stores the bean even when the views are not bound yet, so initWidget can replay it. The
     * header and the IM login both run here, so each call with a bean and bound views starts a new
     * login.
     */
    public void bindData(LiveBean bean) {
        mLiveBean = bean;
        if (bean == null || tvNick == null) {
            return;
        }
        Picasso.get().load(String.valueOf(bean.getAnchorAvatar())).transform(new CircleTransform()).placeholder(R.drawable.center_icon_moren_touxiang).error(R.drawable.center_icon_moren_touxiang).into(ivHead);
        tvNick.setText(bean.getAnchorName());

        //登录im
        LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        loginTim(String.valueOf(customerInfo.getUserId()), bean.getUserSig(), bean.getGroupId());
        List<String> s = new ArrayList<>();
        s.add(String.valueOf(customerInfo.getUserId()));


    }

    /**
     * Likes are shown as given, and the watcher count gets the viewing suffix; calls made before
     * the views bind are dropped.
     */
    public void bindLike(String watchNum, String likeNum) {
        if (tv_likeNum!=null) {
            tv_likeNum.setText(likeNum);
            tv_watchNum.setText(watchNum+"观看");
        }
    }

    @Override
    protected void initData() {
        ivClose.setOnClickListener(v -> {
            // Closing goes through the LiveActivity host, which leaves the room.
            LiveActivity offlineMainActivity = (LiveActivity) getActivity();
            if (offlineMainActivity != null) {
                offlineMainActivity.leaveLiveRoom();
            }
        });

        tvChat.setOnClickListener(v -> {
            /**
             * 足迹：直播界点击评论
             */
            ZhugeSDK.getInstance().track(getContext(), "live_comment_click");
            // The text typed into the shared send dialog is handed to the host through
            // onSendMsgClick rather than sent here.
            SendMsgDialog dialog = DialogUtils.getInstance().getSendMsgDialog();
            dialog.show(getActivity().getSupportFragmentManager(), null);
            dialog.setOnBtnClickListener(msg -> {
                mlistener.onSendMsgClick(msg);
            });
        });
        ivShop.setOnClickListener(v -> {
            if (mlistener!=null) {
                mlistener.onProButtonClick();
            }
        });
    }

    /**
     * Registered only after IM login succeeds. Plain text messages go straight into the chat list,
     * while custom messages carry JSON whose type field picks how they are handled.
     */
    V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            mAdapter.addData(text);
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            // The custom bytes are decoded with the platform default charset.
            String s = new String(customData);
            LogUtil.e(s);
            try {
                String type;
                type = new JSONObject(s).getString("type");
                switch (type) {
                    // Enter notices and text payloads are added to the list as raw JSON strings.
                    case "EnterLiveRemind":
                    case "Text":
                        mAdapter.addData(s);
                        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                        break;
                    case "CommodityPush":
                        // Each push restarts a 60-second timer, so the card hides 60 s after the
                        // latest push, not the first one. For example, pushes at 0 s and 40 s hide
                        // it at 100 s.
                        mHandler.removeCallbacks(runnable);
                        mHandler.postDelayed(runnable, 60 * 1000);
                        CategoryCommoditiesResult.ListBean resultBean = Convert.fromJson(s, CategoryCommoditiesResult.ListBean.class);
                        // The card becomes visible only when the details request succeeds. The
                        // click listener captures this push's commodity id and name.
                        getGoodsDetails(resultBean.getStoreCommodityId());
                        mLiveProduct.setOnClickListener(v -> {
                            if (mlistener != null) {
                                mlistener.onProductClick(resultBean.getCommodityId(), resultBean.getCommodityName());
                            }
                        });
                        break;
                    case "CloseLive":
                        EndLiveModule endLiveModule = Convert.fromJson(s, EndLiveModule.class);
                        // The duration is scaled by 1000 before DateUtils formats it for the
                        // listener.
                        mlistener.onLiveStatusChange(DateUtils.getSecondToTime(endLiveModule.getDuration() * 1000));
                        break;
                    case "LiveLike":
                        LikeNumBean likeNum = Convert.fromJson(s, LikeNumBean.class);
                        // An empty or missing count leaves the previous value on screen.
                        if (likeNum!=null&&!TextUtils.isEmpty(likeNum.getLikeNum())) {
                            tv_likeNum.setText(likeNum.getLikeNum());
                        }
                        break;
                    case "MemberNum":
                        LikeNumBean watchNum = Convert.fromJson(s, LikeNumBean.class);
                        if (watchNum!=null&&!TextUtils.isEmpty(watchNum.getMemberNum())) {
                            tv_watchNum.setText(watchNum.getMemberNum()+"观看");
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs apart from the JSON parse: any payload whose text contains the room-entry
            // phrase is appended, including payloads that failed to parse.
            if (s.contains("进入直播间")) {
                mAdapter.addData(s);
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener and logging out together stop group messages from reaching this
        // fragment's adapter and views.
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().logout(null);
    }

    /**
     * 登录im
     *
     * @param userId
     * @param userSign
     * @param groupId
     */
    private void loginTim(String userId, String userSign, String groupId) {
        // Stored before the login result, so sendMsg has the group id whether or not login
        // succeeds.
        mGroupId = groupId;
        V2TIMManager.getInstance().login(userId, userSign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("登录im成功");
                // The group is joined and the listener added only on success; on error, nothing is
                // joined and no messages arrive.
                V2TIMManager.getInstance().joinGroup(groupId, "", null);
                V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }


    public void setOnChatFragListener(OnChatFragListener listener) {
        mlistener = listener;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The delayed hide may fire after the views are released, hence the null check.
            if (mLiveProduct != null) {
                mLiveProduct.setVisibility(View.GONE);
            }
        }
    };

    public void getGoodsDetails(String storeCommodityId) {
        // The response can arrive after the view is gone, so mLiveProduct is checked before the
        // card is shown and bound.
        NetFactory.SERVICE_API.getGoodsDetails(storeCommodityId).subscribe(new SuccessObserver<CategoryCommoditiesResult.ListBean>() {

            @Override
            public void onSuccess(CategoryCommoditiesResult.ListBean model) {
                if (mLiveProduct != null) {
                    mLiveProduct.setVisibility(View.VISIBLE);
                    mLiveProduct.bindData(model);
                }
            }
        });
    }

    /**
     * Callbacks the host implements. onSendMsgClick and onLiveStatusChange are called without a
     * null check, so the listener must be set before those events happen.
     */
    public interface OnChatFragListener {
        void onSendMsgClick(String msg);

        void onProButtonClick();

        void onLiveStatusChange(String time);

        void onProductClick(String commodityId, String commodityName);

        void onLikeClick();
    }


    /**
     * Blank text is ignored. The sender's own member record is fetched first; if
     * DateUtils.compareDate reports the mute-until time as active, a toast refuses the send,
     * otherwise the text is sent as nickname:text.
     */
    public void sendMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);

            List<String> userIdList = new ArrayList<>();
            userIdList.add(String.valueOf(customerInfo.getUserId()));


            V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, userIdList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                    if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0) {
                        V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo= v2TIMGroupMemberFullInfos.get(0);
                        // The reply must match the requested user id; an empty list or a mismatch
                        // sends nothing.
                        if (v2TIMGroupMemberFullInfo.getUserID().equals(String.valueOf(customerInfo.getUserId()))) {
                            boolean compareResult = DateUtils.compareDate(v2TIMGroupMemberFullInfo.getMuteUntil());
                            if (compareResult) {
                                ToastCenter.init().showCenter("您已被禁言,无法发送");
                            } else {
                                V2TIMManager.getInstance().sendGroupTextMessage(customerInfo.getNickName() + ":" + msg, mGroupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        // Certain error codes each show a user-facing toast, and
                                        // every error is logged.
                                        if (code == 80001) {
                                            ToastCenter.init().showCenter("您的消息中有内容违法法律法规，请重新编辑");
                                        }
                                        if (code ==10017) {
                                            ToastCenter.init().showCenter("您已被禁言,无法发送");
                                        }
                                        LogUtil.e(desc);
                                    }

                                    @Override
                                    public void onSuccess(V2TIMMessage message) {
                                        // On success the message is echoed into the list locally,
                                        // using the nickname carried on the returned message.
                                        String nickName = message.getNickName();
                                        mAdapter.addData(nickName + ":" + msg);
                                        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }


}
