/*
 * Polls an HTTP endpoint for messages newer than the highest version held locally. A thread
 * started by startPushTask() checks every two seconds whether getInterval() milliseconds have
 * passed since lastMsgTime. If so, it posts the request, parses the reply, routes order and
 * document messages to the router and raises localMaxVersion. Versions also come in through
 * updatePushVersion() and updateVersionFromRevieveMsg(), and updateLastMsgTime() lets other
 * traffic delay the next pull. count lengthens the interval after pulls that bring nothing and
 * resets when messages arrive.
 */
package cn.lorrolor.network.scheduleTask;

import android.text.TextUtils;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.IMMessageRouter;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;
import cn.lorrolor.network.utils.IMHttpUitls;
import cn.lorrolor.network.utils.NLogger.NLogger;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PullMessageTask {

    private IMMessageRouter imMessageRouter;

    // 0: JSON, 1: protobuf
    private int pullType = 0;

    /**
     * Time of the last pull or, via updateLastMsgTime(), of other traffic; the thread pulls only
     * once getInterval() milliseconds have passed since it.
     */
    private long lastMsgTime;

    private BaseConnection baseConnection;

    private NIMClientConfig config;

    private PushTaskRunnable taskRun;

    /**
     * Highest message version known locally; 0 means none yet and makes the next pull request
     * version 0.
     */
    private long localMaxVersion;

    /**
     * Number of consecutive pulls that brought nothing new; it drives getInterval() and is reset
     * to 0 by a pull with messages or by a version gap.
     */
    private int count = 0;

    private boolean isWorking;

    private String sessionId;

    private boolean isSupportLower = true;

    public PullMessageTask(NIMClientConfig config, String sessionId, BaseConnection baseConnection, IMMessageRouter imMessageRouter) {
        this.config = config;
        this.sessionId = sessionId;
        this.baseConnection = baseConnection;
        this.imMessageRouter = imMessageRouter;
    }


    public void updatePushVersion(long pushVersion) {
        this.localMaxVersion = pushVersion;
    }


    public void updateLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }


    private int getInterval() {
        int min_pullintval = 3;
        int max_interval = 30;
        int result = 0;
        // Grows 3 s per empty pull: count 0 gives 3000 ms, count 5 gives 18000 ms, and count 10
        // gives 33000 ms, which the cap below cuts to 30000 ms.
        result = (count * 3 + min_pullintval) * 1000;

        if (result < min_pullintval) {
            return min_pullintval * 1000;
        }
        if (result > max_interval * 1000) {
            return max_interval * 1000;
        }
        return result;
    }


    public void setIntervalCount(int i) {
        this.count = i;
    }


    public synchronized void startPushTask() {
        isWorking = true;
        // Only one thread is created. If a stopped thread has not yet noticed (it may still be
        // sleeping), restarting just sets the flag again and that thread carries on.
        if (taskRun == null) {
            taskRun = new PushTaskRunnable();
            new Thread(taskRun).start();
        }
    }

    public void stopPushTask() {
        // Takes effect at the loop's next check, at most about two seconds later plus any pull in
        // progress.
        if (taskRun != null) {
            isWorking = false;
        }
    }


    private class PushTaskRunnable implements Runnable {

        @Override
        public void run() {
            while (isWorking) {
                try {
                    long curTime = System.currentTimeMillis();
                    if ((curTime - lastMsgTime > getInterval())) {
                        NLogger.t("IMCC-拉取消息").i("拉取消息 task is working!!!" + Thread.currentThread().getName());
                        NLogger.t("IMCC-拉取消息").i("拉取消息do  " + "版本号: " + localMaxVersion + " 拉取间隔: " + getInterval() + "  时差: " + (curTime - lastMsgTime));
                        pullMessage();
                        // Stamped after the pull returns, so the wait for the next pull counts
                        // from the end of this one.
                        lastMsgTime = System.currentTimeMillis();
                    }
                    Thread.sleep(2000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Clearing the reference lets a later startPushTask() create a fresh thread.
            taskRun = null;
            NLogger.t("IMCC-拉取消息").i("拉取消息 task is stop!!!");
        }
    }


    private void pullMessage() {
        try {
            JSONObject js = new JSONObject();
            js.put("userid", config.get_userId());

            // With no version yet the server is asked from 0. Otherwise it is asked from one past
            // the local maximum (local 41 requests 42), or from the maximum itself when
            // isSupportLower is false.
            if (localMaxVersion == 0) {
                js.put("versionid", 0);
            } else if (isSupportLower) {
                js.put("versionid", (localMaxVersion + 1));
            } else {
                js.put("versionid", localMaxVersion);
            }
            js.put("fromate", pullType);
            js.put("from", "ard");
            js.put("sessionid", sessionId);
            js.put("protocolversion", 2);
            NLogger.t("IMCC-拉取消息").i("拉取历史消息的params：%s ", js.toString());
            // result can be null when the request failed; both parsers handle an empty or null
            // reply without throwing.
            String result = excutePullTask(js);
            if (pullType == 0) {
                parseMsgFromJson(result);
            } else if (1 == pullType) {
                parseMsgFromPB(result);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String excutePullTask(JSONObject param) {
        String result = null;
        try {
            String url = config.get_http_serverUrl() + "/app/" + config.get_appkey() + "/pullmessage";
            Map<String, String> contentMap = new HashMap<String, String>();
            contentMap.put("action", "json");
            contentMap.put("param", param.toString());
            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("token", config.get_token());
            contentMap = IMHttpUitls.getInstance().doPost(url, contentMap, headerMap);
            NLogger.t("IMCC-拉取消息").i("拉取历史消息的URL：%s ", url);
            NLogger.t("IMCC-拉取消息").i("拉取历史消息的content ：%s ", contentMap.toString());
            // Returns the value under key "10" of the map doPost returns, or null if the key is
            // absent or anything above throws.
            result = contentMap.get("10");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private void parseMsgFromJson(String result) {
        try {
            // A reply that is empty or lacks "code" marks the HTTP connection as failed, and a
            // non-200 code asks the connection to log in again; only a 200 reply is parsed
            // further.
            if (!TextUtils.isEmpty(result) && result.contains("code")) {
                JSONObject js = new JSONObject(result);
                int code = js.optInt("code");
                if (200 != code) {
                    baseConnection.onNeedRelogin(-1, null,null);
                } else {
                    boolean isGetNewMsg = false;
                    JSONArray msgArray = js.optJSONArray("data");
                    // If "data" is missing, msgArray is null and the catch below absorbs the
                    // resulting exception, leaving count untouched.
                    for (int i = 0, j = msgArray.length(); i < j; i++) {
                        JSONObject jo = msgArray.getJSONObject(i);
                        int type = jo.optInt("type");
                        if (5 == type) {//提交订单
                            JSONObject jb = jo.optJSONObject("orderMessage");
                            NIMMessage msg = new NIMMessage();
                            msg.setContent(jb.optString("content", ""));
                            msg.setTargetid(jb.optString("targetid", ""));
                            msg.setType(5);
                            msg.setSubType(jb.optInt("type", 0));
                            long versionid = jb.optLong("versionid", 0);
                            msg.setVersionid(versionid);

                            try {
                                long time = jb.optLong("reviceMsgTime");
                                msg.setServerMsgTime(time);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isGetNewMsg = true;
                            updateVersionFromPullMessage(versionid);
                            msg.setConnectionType(0);
                            // The message id is derived from the version, e.g. version 57 gives
                            // "57android".
                            msg.setMessageid(versionid + "android");
                            imMessageRouter.receiveMessage(msg);
                        } else if (6 == type) {//推送文档
                            JSONObject jb = jo.optJSONObject("documentMessage");
                            NIMMessage msg = new NIMMessage();
                            msg.setType(6);
                            msg.setContentString(jb.optString("contentString", ""));
                            msg.setMessageid(jo.optString("messageid", ""));

                            msg.setSubType(jb.optInt("type"));

                            msg.setVersionid(jb.optLong("versionid", 0));
                            msg.setSiteid(config.get_appkey());
                            isGetNewMsg = true;
                            msg.setConnectionType(0);
                            imMessageRouter.receiveMessage(msg);
                            updateVersionFromPullMessage(jb.optLong("versionid", 0));
                        } else if (8 == type) {//resultMessage
                            JSONObject jb = jo.optJSONObject("resultMessage");
                            int messageType = jb.optInt("type");
                            // Subtype 67 carries the server's maxVersion and raises the local
                            // version only when isSupportLower is set; subtype 90 raises it to the
                            // end of a placeholder range. Neither is routed as a message.
                            if (67 == messageType && isSupportLower) {
                                JSONObject json = new JSONObject(jb.optString("content"));
                                long versionId = json.optLong("maxVersion", 0);
                                updateVersionFromPullMessage(versionId);
                            } else if (90 == messageType) {
                                JSONObject json = new JSONObject(jb.optString("content"));
                                updateVersionFromPullMessage(json.optLong("endPlaceholdeVersion"));
                                long start = json.optLong("startPlaceholdeVersion");
                                NLogger.t("IMCC-拉取消息").i("更新本地版本号-来源于占位符:  " + start + " -- " + localMaxVersion);
                            }


                        }
                        // Pauses 50 ms between items, so a reply of 20 items takes at least one
                        // second to process.
                        Thread.sleep(50);
                    }

                    // Only types 5 and 6 count as new messages, so a reply holding only type 8
                    // items still lengthens the next interval.
                    if (isGetNewMsg) {//将拉取消息任务的时间间隔重置
                        count = 0;
                    } else {
                        count++;
                    }
                }
            } else {
                baseConnection.httpConnectSuccess = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseMsgFromPB(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                NetWorkMessageProbuf.NetworkMessage networkMessage = NetWorkMessageProbuf.NetworkMessage.parseFrom(result.getBytes());
                // Protobuf replies are only parsed and logged; nothing from them reaches the
                // router or the version.
                NLogger.t("IMCC-拉取消息").i("拉取pb消息: " + networkMessage.getAllFields());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }


    private void updateVersionFromPullMessage(long versionId) {
        // Only ever raises the version, so out-of-order items cannot move it backwards.
        if (localMaxVersion < versionId) {
            this.localMaxVersion = versionId;
            NLogger.t("IMCC-拉取消息").i("更新本地版本号-来源于拉取消息:  " + localMaxVersion);
        }
    }


    public long getLocalMaxVersion() {
        return localMaxVersion;
    }


    /**
     * Accepts a pushed version only if it is the next one: local 10 and incoming 11 gives 11. A
     * larger jump, such as 13, leaves the version alone and resets count so the next pull comes
     * after 3 s to fill the gap. An equal or lower version changes nothing, and with no local
     * version yet the incoming one is taken as is.
     */
    public void updateVersionFromRevieveMsg(long versionId) {
        if (localMaxVersion == 0) {
            this.localMaxVersion = versionId;
        } else {
            if (localMaxVersion + 1 < versionId) {
                count = 0;
            } else if (localMaxVersion + 1 == versionId) {
                this.localMaxVersion = versionId;
            }
        }
        NLogger.t("IMCC-拉取消息").i("更新本地版本号-来源于接收消息:  " + localMaxVersion);
    }
}
