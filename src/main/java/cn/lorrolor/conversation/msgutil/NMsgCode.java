/*
 * Holds the integer codes that name request and notification frames, each described by the comment
 * above it. Only remoteNotifyCallBackError is final; every other field is a mutable static, so a
 * reassignment anywhere changes the value every later reader sees. All the values are distinct, so
 * code that branches on them cannot confuse two entries, and new codes must keep that property.
 * Names beginning remoteNotify hold values of 5000 or more, and every other name holds a value
 * from 2001 to 4002.
 */
package cn.lorrolor.conversation.msgutil;

public class NMsgCode {
    // 通知客服端，C++链接和转发消息失败
    public static final int remoteNotifyCallBackError = 5050;
    // 2001信息获取
    public static int remoteGetUser = 2001;
    // 当前用户接待状态设置
    public static int remoteChangeUserStatus = 2002;
    // 获取当前用户历史会话
    public static int remoteGetUserHistoryConversions = 3000;
    // 获取当前用户会话列表
    public static int remoteGetUserConversation = 3001;
    // 获取会话信息
    public static int remoteGetConversationInfo = 3002;
    //发起对话
    public static int remoteRequestChat = 3003;
    // 重新加入会话
    public static int remoteJoinConversation = 3004;
    // 进入会话
    public static int remoteEnterConversation = 3005;
    // 发送消息
    public static int remoteSendMessage = 3006;
    // 离开会话
    public static int remoteLeaveConversation = 3007;
    // 退出会话
    public static int remoteExitConversation = 3008;
    // 评价信息获取
    public static int remoteGetEvaluationInfo = 3009;

    /**
     * Declared among the 30xx codes, but its value continues the 32xx series that starts with
     * remoteSummaryConversation (3202) further down.
     */
    public static int remoteInviteEvaluationConverstion = 3203;

    public static int remoteEvaluationConverstion = 3204;

    // 3106机器人同人工协同接口
    public static int remoteRobotSwitchArtificial = 3106;

    // 结束会话
    public static int remoteTerminateConversation = 3012;
    // 添加会话成员
    public static int remoteAddConversationMember = 3013;
    /**
     * 移除会话成员
     */
    public static int remoteRemoveConversationMember = 3014;
    /**
     * 会话小结
     */
    public static int remoteCommitConclusionResult = 3015;

    // 响应消息
    public static int remoteOnPredictMessage = 3016;
    /**
     * 繁忙-不让发消息
     */
    public static int remoteDisableSendMsg = 3017;
    /**
     * 排队 退出服务队列
     */
    public static int remoteExitQueue = 3018;
    //会话总结
    public static int remoteSummaryConversation = 3202;


    //3101 人工协同接待
    public static int remoteConversationCooperate = 3101;
    // 3102 人工协同接待/机器人客服接待结果
    public static int remoteConversationCooperateResult = 3102;
    // 3301 用户发起音视频/文件请求
    public static int remoteStreamMedia = 3301;
    // 3302 staff响应音视频等通信
    public static int remoteCallBackStreamMedia = 3302;
    // 3303 用户、staff取消音视频等通信
    public static int remoteLeaveStreamMedia = 3303;
    // 3304 拉取文件
    public static int remoteGetStreamMedia = 3304;
    // 获取未接待会话
    public static int remoteGetPendingConversation = 4002;
    /**
     * 【会话】会话列表
     */
    public static int remoteNotifyConversationList = 5000;
    /**
     * 【会话】会话信息
     */
    public static int remoteNotifyConversationInformation = 5001;
    /**
     * 【会话】历史会话
     */
    public static int remoteNotifyUserHistoryConversations = 5002;
    /**
     * 【消息】消息
     */
    public static int remoteNotifySendMessage = 5003;
    /**
     * 【消息】响应消息
     */
    public static int remoteNotifyOnPredictMessage = 5004;
    /**
     * 【消息】评价信息
     */
    public static int remoteNotifyEvaluationInfo = 5005;
    /**
     * 【消息】转接邀请评价
     */
    public static int remoteNotifyInviteConversationEvaluation = 5031;
    /**
     * 【消息】成员信息
     */
    public static int remoteNotifyConversationMemberInfo = 5006;
    /**
     * 【消息】会话结束信息
     */
    public static int remoteNotifyConversationTerminated = 5007;
    /**
     * 【消息】用户信息
     */
    public static int remoteNotifyUserInformation = 5008;
    /**
     * 【消息】系统通知
     */
    public static int remoteNotifyNotification = 5009;
    /**
     * 【消息】队列信息
     */
    public static int remoteNotifyQueueInformation = 5010;
    // C++ -》5020 staff人为的转接/机器人转接工号
    public static int remoteNotifyCooperate = 5020;
    // C++ -》5021 staff
    public static int remoteNotifyCooperateResult = 5021;
    // C++ -》5026 staff 机器人转人工接口失败
    public static int remoteNotifyRobotSwitchArtiFail = 5026;
    /**
     * 【消息】获取群组列表
     */
    public static int remoteNotifyGetGroupListResult = 6000;
    /**
     * 【消息】获取群成员列表
     */
    public static int remoteNotifyGetGroupUsersResult = 6001;
    /**
     * Declared between the 6001 and 6002 entries; file order has no effect, only the distinct
     * values matter.
     */
    public static int remoteNotifySystemMessage = 6201;
    // 未接待会话拉取
    public static int remoteNotifyPendingConversation = 6002;
    // 音视频 发起
    public static int remoteNotifyStreamMedia = 6301;
    // 音视频 staff接受音视频请求
    public static int remoteNotifyCallBackStreamMedia = 6302;
    // 音视频 取消音视频
    public static int remoteNotifyLeaveStreamMedia = 6303;
    // 音视频 staff 手动结束视频通信
    public static int remoteNotifyStopStreamMedia = 6304;
    // 文件 拉取文件
    public static int remoteNotifyGetStreamMedia = 6305;

}
