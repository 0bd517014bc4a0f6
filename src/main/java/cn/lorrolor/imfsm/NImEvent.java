/*
 * Defines the integer codes of the twelve business events that drive the IM lifecycle state
 * machine, plus a helper that turns a code into a readable name for log lines. The event handler
 * switches on these same constants.
 */
package cn.lorrolor.imfsm;

/**
 * IM相关的事件定义与事件名称实现
 */
public interface NImEvent {
                                    int SEND_MSG = 1;               // 发送消息，不区分聊天窗口内外
                                    int RECEIVE_MSG = 2;            // 接收消息
                                    int ENTER_CHAT_WINDOW = 3;      // 进入聊天窗口
                                    int LEAVE_CHAT_WINDOW = 4;      // 退出聊天窗口
                                    int BACK_TO_FORE = 5;           // 从后台切回前台
                                    int FORE_TO_BACK = 6;           // 从前台切到后台
                                    int IM_CONNECT_SUCCESS = 7;     // IM连接成功
                                    int IM_CONNECT_FAILED = 8;      // IM连接失败
                                    int VIDEO_CHAT_START = 9;       // 视频通话开始
                                    int VIDEO_CHAT_STOP = 10;       // 视频通话结束
                                    int NETWORK_RESTORE = 11;       // 网络连接恢复
                                    int DISCONNECT_AT_ONCE = 12;    // 直接断开IM


    /**
     * Implicitly public and static because it is declared inside an interface, so name() is called
     * without an instance.
     */
    class Helper {
        static String name(int event) {
            // Tests the codes in order through a chained conditional; any value outside 1 to 12,
            // such as 0 or 13, reaches the final branch and gets the unknown-event name instead of
            // an exception.
            return event == SEND_MSG                ? "发送消息"              :
                   event == RECEIVE_MSG             ? "接收消息"              :
                   event == ENTER_CHAT_WINDOW       ? "进入聊窗"              :
                   event == LEAVE_CHAT_WINDOW       ? "离开聊窗"              :
                   event == BACK_TO_FORE            ? "后台切前台"            :
                   event == FORE_TO_BACK            ? "前台切后台"            :
                   event == IM_CONNECT_SUCCESS      ? "IM连接成功"            :
                   event == IM_CONNECT_FAILED       ? "IM连接断开"            :
                   event == VIDEO_CHAT_START        ? "视频通话开始"          :
                   event == VIDEO_CHAT_STOP         ? "视频通话结束"          :
                   event == NETWORK_RESTORE         ? "网络连接恢复"          :
                   event == DISCONNECT_AT_ONCE      ? "主动断开"
                                                    :"未知事件";
        }
    }
}
