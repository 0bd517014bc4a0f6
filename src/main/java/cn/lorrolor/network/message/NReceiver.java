/*
 * Drops incoming messages whose id has been seen before, then processes the rest one at a time on
 * a worker thread. receiveMessageAsync records the id, queues the message and calls handleMsg.
 * handleMsg starts a thread unless one is already draining. That thread hands each queued message
 * to the router's receive, pausing 100 ms between messages. start and stop do nothing.
 */
package cn.lorrolor.network.message;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Message Receiver
 */
public class NReceiver {

    private IMMessageRouter imMessageRouter;
    private Queue<NIMMessage> receiveMsgQueue = new ConcurrentLinkedQueue<NIMMessage>();//接收消息缓存管理
    private boolean isHandlingMsg;//正在处理消息
    /**
     * Static, so one id set is shared by all receivers. Ids are never removed, so an id seen once
     * is rejected for the rest of the process.
     */
    private static Map<String, String> msgCheckMap = new HashMap<String, String>();//校验服务端重复消息


    public NReceiver(IMMessageRouter imMessageRouter1) {
        this.imMessageRouter = imMessageRouter1;
    }

    public void start() {
    }

    public void stop() {
    }

    public void receiveMessageAsync(final NIMMessage networkMessage) {
        // 校验服务端重复消息特殊处理
        String msgID = networkMessage.getMessageid();
        // A repeat delivery is ignored, for example a second order message with version 42
        // arriving again as "42android".
        if (!msgCheckMap.containsKey(msgID)) {
            msgCheckMap.put(msgID, msgID);
            receiveMsgQueue.add(networkMessage);
            handleMsg();
        }
    }

    private void handleMsg() {
        if (!isHandlingMsg) {
            // The flag is raised only when the queue holds something, but the thread below starts
            // either way.
            if (receiveMsgQueue.size() > 0) {
                isHandlingMsg = true;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (receiveMsgQueue.size() > 0) {
                        NIMMessage _msg = receiveMsgQueue.poll();
                        try {
                            imMessageRouter.receive(_msg);
                            // The pause spaces out dispatch to the router, 100 ms per message.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    // The flag is cleared only after the queue drains. A runtime exception thrown
                    // from receive is logged and the loop moves on to the next message.
                    isHandlingMsg = false;
                }
            }).start();
        }
    }

}
