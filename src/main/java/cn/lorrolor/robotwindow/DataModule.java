/*
 * Bridges chat SDK callbacks to the robot screen. The constructor makes the instance the listener
 * on the NSDKMsgUtils singleton. initDataModule then starts a fixed chain: a settings request for
 * GlobalUtilFactory.siteId, then an IM login in onNotifySettingsInfo, then a waiter request once
 * the login succeeds. Message, snapshot, haierCall and haierMsg callbacks are forwarded to the
 * RobotChatViewModule linked through setViewModule, and only once one is set.
 */
package cn.lorrolor.robotwindow;

import android.content.Intent;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.chatuicore.XNChatUICoreListener;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;

import java.util.List;

/**
 * 数据模型
 */
public class DataModule implements XNChatUICoreListener {


    /**
     * 用于关联RobotChatActivity
     */
    private RobotChatViewModule robotChatViewModule;


    /**
     * Keeps the template id passed in; setTemplateId also copies it into the global util.
     */
    private String templateId;

    /**
     * When the global util is absent, only the local field changes and the id is not shared.
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
        if (GlobalUtilFactory.getGlobalUtil() != null) {
            GlobalUtilFactory.getGlobalUtil().templateId = templateId;
        }
    }

    /**
     * The level is stored only in the global util; nothing is kept when that util is absent.
     */
    public void setPageLevel(int pageLevel) {
        if (GlobalUtilFactory.getGlobalUtil() != null) {
            GlobalUtilFactory.getGlobalUtil().pageLevel = pageLevel;
        }
    }

    /**
     * Registering here makes this instance the listener before initDataModule sends any request,
     * so the settings reply can reach onNotifySettingsInfo.
     */
    public DataModule() {
        // 监听初始化
        NSDKMsgUtils.getInstance().setNChatUICoreListener(this);
    }


    /**
     * 关联viewModule
     *
     * @param robotChatViewModule Viewmodule实例
     */
    public void setViewModule(RobotChatViewModule robotChatViewModule) {
        this.robotChatViewModule = robotChatViewModule;
    }

    /**
     * 初始化数据
     */
    public void initDataModule() {
        // 第一步 获取配置
        getConfigsFromNet();
    }

    /**
     * 网络请求获取配置信息
     */
    private void getConfigsFromNet() {
        NLogger.t("DataModule").i("开始获取配置");
        // Nothing else happens here; the chain continues only when onNotifySettingsInfo is called.
        NSDKMsgUtils.getInstance().getSettingsInfo(GlobalUtilFactory.siteId);
    }


    /**
     * 连接IM服务
     */
    private void initConnection() {

        // 第二步 连接IM服务
        NSDKMsgUtils.getInstance().loginIM(new LorrolorCoreCallback() {

            @Override
            public void successed() {
                NLogger.t("DataModule").i("IM 连接成功");
                // Only a successful login moves on to the waiter request; failed only receives the
                // error code.
                requestingWaiter();
            }

            @Override
            public void failed(int errorcode) {
                // TODO: 错误处理
            }
        });

    }

    private void requestingWaiter() {

        NLogger.t("DataModule").i("开始请求客服 position 33");
        NSDKMsgUtils.getInstance().requestWaiter(33);
    }


    /**
     * Only rebackMsg is forwarded. listData, loadMsg and scroollBottom are not used, and nothing
     * happens before a view module is linked.
     */
    @Override
    public void onNotifyFreshListview(List<NMsg> listData, NMsg rebackMsg, NMsg loadMsg, int scroollBottom) {
        // 机器人会话
        if (null != rebackMsg && this.robotChatViewModule != null) {
            robotChatViewModule.updateNmsg(rebackMsg);
        }

    }


    @Override
    public void onNotifyQueueInfo(String waittime, int leavemesage, int giveupqueue, int shownums, String predicttime, String locationinfo) {

    }

    @Override
    public void showGoods(String goodsInfo) {

    }

    @Override
    public void onNotifyEvaluatedResult(int inviteId, String inviteTitle, long isInputComment) {

    }

    @Override
    public void onNotifyInviteEvaluate(String content) {

    }

    /**
     * <br>函数描述</br>
     * <ol>
     * <li>获取全局配置信息成功，连接IM服务</li>
     * </ol>
     *
     * @param kfLogo      客服头像链接
     * @param robotLogo   机器人logo
     * @param settingsMap 全局配置信息
     */
    @Override
    public void onNotifySettingsInfo(String kfLogo, String robotLogo, String settingsMap) {

        //拿到数据后创建连接
        NLogger.t("DataModule").i("获取配置成功");
        // The login starts only after settings arrive, and each delivery of settings calls loginIM
        // again.
        initConnection();
    }

    @Override
    public void onShowTransferTip(String currentSiteId, int transfer_time, String message) {

    }

    @Override
    public void haierCall(String url) {

        // The view module may not be linked yet; in that case the call is dropped instead of
        // throwing.
        if (this.robotChatViewModule != null) {
            robotChatViewModule.startDailPhone(url);
        }
    }

    @Override
    public void sendTransferResult(int orderId, String targetuserid) {

    }

    @Override
    public void onNotifyConversationInfo(String content, int type, int showQueue) {
        NLogger.t("DataModule").i("请求客服成功: " + content);
    }

    @Override
    public void notifyEnterLeavmsg() {
        // 留言
    }


    @Override
    public void onNotifyVistorStatus(int status) {


    }

    /**
     * 知识库
     *
     * @param url 跳转的Intent
     */
    @Override
    public void onNotifyOpenHyperPage(Intent url) {

        // 知识库超链
    }

    @Override
    public void haierMsg(String userid) {
        if (this.robotChatViewModule != null) {
            robotChatViewModule.startHaierView(userid);
        }
    }


    @Override
    public void openOtherPage4pop(Intent url) {

    }


    @Override
    public void notifySendStatus(boolean status) {

    }


    @Override
    public void notifyRreshButtomHyperMedia(String hyperurl, String hyperhtml) {

    }

    @Override
    public void refreshListView() {

    }

    @Override
    public void notifyPredict(NMsg srcMsg) {

    }

    @Override
    public void notifyGiveUPQuene(boolean curStatus) {


    }

    /**
     * 用于处理快照的关键性数据
     */
    @Override
    public void notifySnapView(String snapUrl, String snapHtml, int msgkey) {
        // 快照
        if (this.robotChatViewModule != null) {
            this.robotChatViewModule.notifySnapView(snapUrl, snapHtml, msgkey);
        }
    }

    @Override
    public void reloadHistroy() {

    }

}
