/*
 * Data helpers for the chat screen. saveExitInfo persists exit info to the SDK config;
 * closeChatSendMsg pulls a plain text out of a message and reports it as the last message to the
 * waiter-side chat listener; saveLastMsg writes a last-message summary to the local database on a
 * pool thread. The methods share no state: each reads the singletons it needs (SDKCoreManager,
 * NChat4Waiter, NConversationManager, NDbManger) at call time.
 */
package cn.lorrolor.newchatwindow.mvp;

import android.content.res.Resources;
import android.text.TextUtils;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.waiterapi.NChat4Waiter;

import com.lorrolor.xnchatui.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatModel {
    /**
     * 保存退出会话时的必要数据
     *
     * @param kfName
     * @param content
     */
    public void saveExitInfo(String kfName, String content) {
        // Nothing is saved when kfName is null or empty, and content is saved only together with a
        // non-empty kfName.
        if (!TextUtils.isEmpty(kfName)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("group", kfName);
                // Stores kfName under "group" with "callback" as the third argument, the same one
                // used for content below.
                SDKCoreManager.getInstance().saveConfig("group", kfName, "callback");
                if (!TextUtils.isEmpty(content)) {
                    SDKCoreManager.getInstance().saveConfig("content", content, "callback");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 监听对外发消息的回调
     *
     * @param baseJso
     * @param nMsg
     */
    public void closeChatSendMsg(JSONObject baseJso, NMsg nMsg) {
        try {
            String objURL = nMsg.msgContent;
            // Content containing "notText" is parsed as a JSON object. Because fileName is checked
            // after imgName, fileName wins when both are present. Any other content is read as an
            // array, and the first element's "text" is taken.
            if(objURL.contains("notText")){
                try {
                    JSONObject jso = new JSONObject(objURL);
                    if(jso.has("imgName")){
                        objURL = jso.optString("imgName");
                    }
                    if(jso.has("fileName")){
                        objURL = jso.optString("fileName");
                    }
                }catch (Exception e){
                    // This path runs when the "notText" content is not an object. The first array
                    // element's "text" is itself parsed as an object. For example,
                    // [{"text":"{\"imgName\":\"a.png\"}"}] yields a.png, and an error here falls
                    // through to the outer catch.
                    JSONArray array = new JSONArray(nMsg.msgContent);
                    JSONObject jsonObject = array.getJSONObject(0);
                    objURL = jsonObject.optString("text");

                    JSONObject jso = new JSONObject(objURL);
                    if(jso.has("imgName")){
                        objURL = jso.optString("imgName");
                    }
                    if(jso.has("fileName")){
                        objURL = jso.optString("fileName");
                    }

                }

            }else{
                // For example, [{"text":"hi"}] yields hi.
                JSONArray array = new JSONArray(nMsg.msgContent);
                JSONObject jsonObject = array.getJSONObject(0);
                objURL = jsonObject.optString("text");
            }
            baseJso.put("msg", objURL);

        } catch (Exception e) {
            // Any parse failure, including one from a null nMsg, falls back to the raw msgContent.
            // The method returns without notifying the listener only if that put also fails.
            try {
                baseJso.put("msg", nMsg.msgContent);
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }

        }
        try {
            // usertype 6 is added alongside msg. Any exception from these two steps, including one
            // thrown by onLastMsg, is only printed.
            baseJso.put("usertype", 6);
            NChat4Waiter.getInstance().chatListener.onLastMsg(baseJso);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存最后一条消息内容到数据库
     *
     * @param globle
     * @param lastMsg
     */
    public void saveLastMsg(final GlobalUtil globle, final NMsg lastMsg) {
        // The database work runs on a pool thread, so this method returns before anything is
        // written. globle and lastMsg are final so the Runnable can capture them.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();


                // A summary is saved only when there is a database helper, a non-null lastMsg and
                // a non-zero superMsgType. Otherwise, when globle is present and the conversation
                // is not queuing, the existing row is updated with empty texts and the values 3
                // and true.
                if (NDbManger.getInstance().getNDBHelper() != null && lastMsg != null && lastMsg.superMsgType != 0) {
                    if (lastMsg.sys == 1) {
                        /**
                         * sys 为 1 的消息不保存
                         */
                    } else {
                        String msgcontent = "";
                        Resources resources = GlobalUtilFactory.appContext.getResources();
                        // msgType picks the stored summary: 12 picture, 14 video, 13 voice and 15
                        // hypermedia use string resources, and 11 uses the message text. Any other
                        // type stores an empty string.
                        if (lastMsg.msgType == 12) {
                            msgcontent = resources.getString(R.string.nt_picture_message);
                        } else if (lastMsg.msgType == 14) {
                            msgcontent = resources.getString(R.string.nt_video_message);
                        } else if (lastMsg.msgType == 13) {
                            msgcontent = resources.getString(R.string.nt_voice_message);
                        } else if (lastMsg.msgType == 11) {
                            //无法直接转换成Mtext，得到的msgContent为JsonArray格式的字符串
                            msgcontent = (lastMsg.msgContent);
                            // Only content that contains "text" is parsed, taking the first array
                            // element's text field. On a parse error the raw content is kept. For
                            // example, [{"text":"hello"}] stores hello.
                            if (!TextUtils.isEmpty(msgcontent) && msgcontent.contains("text")) {
                                try {
                                    JSONArray array = new JSONArray(msgcontent);
                                    JSONObject jsonObject = array.getJSONObject(0);
                                    msgcontent = jsonObject.optString("text");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (lastMsg.msgType == 15) {
                            msgcontent = resources.getString(R.string.nt_hypermedia_message);
                        }
                        // The summary is stored with the conversation manager's current template
                        // and waiter details, and msgTime is concatenated with "" to pass it as a
                        // String.
                        NDbManger.getInstance().getNDBHelper().saveLastMsg(globle.templateId, conversationManager.templateName, conversationManager.waiterId, conversationManager.waitername, msgcontent, "0", lastMsg.msgTime + "", conversationManager.waiterIconUrl);
                    }
                } else if (globle != null && NDbManger.getInstance().getNDBHelper() != null && !conversationManager.isQueuing) {

                    NDbManger.getInstance().getNDBHelper().upDateLastMsg(globle.templateId, conversationManager.templateName, NDbManger.getInstance().getCustListTableName(),conversationManager.waiterId, conversationManager.waitername, "", "", 3, true);
                }
            }
        });
    }
}
