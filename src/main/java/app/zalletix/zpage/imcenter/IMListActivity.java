package app.zalletix.zpage.imcenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.RongUserVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.quanqiuwa.bussinessutils.utils.LogUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Message center screen: hosts the RongIM conversation list, an online customer service entry, and
 * a badge for that service's unread count.
 */
public class IMListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    /**
     * Starts without extra flags, so the passed context must be able to launch an activity.
     */
    public static void start(Context context){
        Intent starter = new Intent(context,IMListActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class inflates the content layout with the default title bar; initView relies
        // on the bound views that this produces.
        onCreate(savedInstanceState, R.layout.activity_imlist, R.layout.title_default);
    }
    @Override
    public void initView() {
        super.initView();
        tv_title.setText("消息");
        ZhugeSDK.getInstance().track(this, "message_view");
        // Both operands are fixed literals, so this comparison is always false and the service
        // entry is never hidden here.
        if("guangyuan".equals("guan")){
            ll_service.setVisibility(View.GONE);
        }
        ll_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty platform template id means no online service is configured, so only a
                // centered toast is shown.
                if(!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())){
                    // Constants.getInfo() must hold the logged-in customer's JSON; if it is null
                    // or lacks the fields, customerInfo or its getters fail at click time.
                    LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(Constants.getInfo(),LoginResult.CustomerInfoBean.class);
                    ChatParamsBody chatParamsBody = new ChatParamsBody();
                    chatParamsBody.templateId = Constants.getPlatFormTemplatedId();
                    // Fields are joined with underscores in a fixed order: customer id, "2",
                    // "1.0.6", "Android", app name, phone, channel id.
                    chatParamsBody.erpparam = customerInfo.getCustomerId() + "_2_1.0.6_Android_"+getResources().getString(R.string.app_name) + "_" + customerInfo.getPhone()+"_"+Constants.getChannelId();
                    CustomerServiceChatUtils.getInstance().startChat(IMListActivity.this, chatParamsBody);
                    ZhugeSDK.getInstance().track(IMListActivity.this, "message_customer_service_click");
                } else {
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                }
            }
        });
        // The SDK may call this listener off the main thread, so the badge update is posted to the
        // UI thread.
        NSDKMsgUtils.getInstance().setOnUnreadNMsgListener((cid, nsdkMsgId, msgType, msgText, fromId, nick, time, unreadCountTotal, success) ->runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view may already be unbound once the activity is gone, so a late callback is
                // skipped.
                if(tv_num != null){
                    // Zero or a negative total hides the badge with INVISIBLE, which keeps its
                    // layout space.
                    if(unreadCountTotal > 0){
                        tv_num.setText(""+String.valueOf(unreadCountTotal));
                        tv_num.setVisibility(View.VISIBLE);
                    } else {
                        tv_num.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }));
        //用户信息获取监听器，该监听器的作用是，当界面中需要用到用户信息时，SDK会调用此监听器，开发者可以在此监听接口中获取用户信息，并呈现给用户。
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // The fetch is asynchronous, so null is returned now and the result arrives later
                // through refreshUserInfoCache.
                requestUserInfo(userId);
                return null;
            }
        }, true);

        // The cast requires the layout's conversationlist fragment to be a
        // MyConversationListFragment; otherwise this throws ClassCastException.
        MyConversationListFragment fragment = (MyConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        // The uri's "false" parameters make private and group conversations show one row each
        // instead of being grouped.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false") //设置群组会话非聚合显示
                .build();
        fragment.setUri(uri);

        //融云连接状态监听
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                // The kicked-offline branch is empty, so a login from another device causes no
                // action here.
                if(connectionStatus.getValue() == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue()){

                }
            }
        });

        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            // Returning false after tracking lets RongIM still open the conversation by default.
            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                ZhugeSDK.getInstance().track(IMListActivity.this, "message_customer_click");
                return false;
            }
        });
    }

    /**
     * Every loaded user is cached under the fixed name "导购". Only the avatar comes from the
     * server, and a default image is used when it is empty.
     */
    private void requestUserInfo(String userId) {
        NetFactory.SERVICE_API.getRongUSerInfo(userId).subscribe(new SuccessObserver<RongUserVo>() {
            @Override
            public void onSuccess(RongUserVo model) {
                LogUtil.e("刷新用户信息~");
                // model.getVal() is assumed non-null; a response without it fails here.
                if(TextUtils.isEmpty(model.getVal().getAvatar())){
                    model.getVal().setAvatar("http://img.shop.example/M00/default_avatar.png");
                }
                UserInfo userInfo = new UserInfo(userId,"导购", Uri.parse(model.getVal().getAvatar()));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        });

    }
}
