/*
 * Sends outgoing messages to the router along two paths. sendMessageAsync hands each message to
 * NIMThreadPool, which calls the router's sendMsg; this is the path the router itself uses.
 * sendMessage instead adds to a queue and wakes run, a loop that sends queued messages under a
 * static lock. start and stop flip isConnected, and run returns once that flag is false.
 */
package cn.lorrolor.network.message;

import cn.lorrolor.network.utils.NIMThreadPool;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Message Sender
 */
public class NSender implements Runnable {

    /**
     * Static, so every NSender instance shares one monitor. The zero-length array serves only as
     * something to synchronize on.
     */
    private final static byte[] lock = new byte[0]; // 线程锁对象
    private boolean isConnected;
    private IMMessageRouter imMessageRouter;

    private Queue<NIMMessage> sendMsgQueue = new ConcurrentLinkedQueue<NIMMessage>(); //发送消息缓存管理

    public NSender(IMMessageRouter _imMessageRouter) {
        this.imMessageRouter = _imMessageRouter;
    }


    public void start() {
        isConnected = true;
    }

    public void stop() {
        isConnected = false;
    }

    //消息入队并唤醒发送线程
    public void sendMessage(NIMMessage message) {
        synchronized (lock) {
            sendMsgQueue.add(message);
            if (sendMsgQueue.size() != 0) {
                try {
                    // Wakes a run loop blocked in wait, so the queued message is picked up on its
                    // next pass.
                    lock.notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //循环从队列取出消息并发送, 连接断开时线程退出
    @Override
    public void run() {
        while (true) {
            synchronized (lock) {
                try {
                    NIMMessage message = sendMsgQueue.poll();
                    // The flag is checked on every pass, after a poll, so stop takes effect the
                    // next time the loop comes around.
                    if (!isConnected) {
                        return;
                    }
                    if (message == null) {
                        // With an empty queue, the loop blocks until sendMessage calls notifyAll.
                        // The message polled this pass is still null, so sending resumes on the
                        // following pass.
                        lock.wait();
                    }
                    if (null != message) {
                        imMessageRouter.sendMsg(message);
                    }
                    // Releases the lock for up to 100 ms between passes. A notifyAll from
                    // sendMessage can end the wait early.
                    lock.wait(100);// 100 ms
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //通过线程池发送消息
    public void sendMessageAsync(final NIMMessage message) {
        // A null message is ignored. Otherwise each message runs sendMsg on a pool thread, so
        // messages can reach the router in any order.
        if (null != message) {
            NIMThreadPool.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    imMessageRouter.sendMsg(message);
                }
            });
        }
    }

}
