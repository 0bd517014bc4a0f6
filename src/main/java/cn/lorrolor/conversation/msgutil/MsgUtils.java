/*
 * Supplies message ids and corrected timestamps for BaseMsg's constructor from one shared atomic
 * counter.
 */
package cn.lorrolor.conversation.msgutil;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.concurrent.atomic.AtomicLong;

public class MsgUtils {
    private static AtomicLong msgId = new AtomicLong(0);

    /**
     * The compare-and-set loop takes the clock or the last id plus one, whichever is larger, so
     * two calls in millisecond 1000 give 1000 then 1001. The prefix is "aa" only with GlobalUtil
     * and clientType 1, otherwise "as".
     */
    public static String getMsgId() {
        long cur_time = System.currentTimeMillis();
        long prev;
        long id;
        do {
            prev = msgId.get();
            id = cur_time > prev ? cur_time : prev + 1;
        } while (!msgId.compareAndSet(prev, id));
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null != globalUtil) {
            if (GlobalUtilFactory.clientType == 1) {
                return "aa" + id;
            }
        }
        return "as" + id;
    }

    /**
     * Adds GlobalUtil's serverTime_correct to the local clock; without GlobalUtil, the raw local
     * time is returned.
     */
    public static long getMsgTime() {
        long createat = System.currentTimeMillis();
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null != globalUtil) {
            NLogger.t("时间校正").i("消息视角校正 = " + globalUtil.serverTime_correct);
            if (globalUtil.serverTime_correct != 0) {
                createat += globalUtil.serverTime_correct;
            }
        }
        return createat;
    }

}
