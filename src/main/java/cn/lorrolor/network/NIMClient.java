/*
 * Process-wide singleton facade over the IM link. Each method forwards its arguments unchanged to
 * one Inner2outerImp instance, so every caller shares that instance's connection state.
 */
package cn.lorrolor.network;

import cn.lorrolor.network.imAPI.Inner2outer;
import cn.lorrolor.network.imAPI.Inner2outerImp;
import cn.lorrolor.network.imAPI.NIMCallback;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;

/**
 * The IM client the SDK core talks to: one link (HTTP + MQTT) behind Inner2outer.
 */
public class NIMClient {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final NIMClient INSTANCE = new NIMClient();
    /**
     * Final and created once per NIMClient, so init, publishMessage and disconnectAllConnection on
     * the singleton always reach the same implementation object.
     */
    private final Inner2outer inner = new Inner2outerImp();

    public static NIMClient getInstance() {
        return INSTANCE;
    }

    public void init(NIMClientConfig config, NIMCallback callback) {
        inner.init(config, callback);
    }

    public void publishMessage(String siteid, NIMMessage message) {
        inner.publishMessage(siteid, message);
    }

    public void disconnectAllConnection() {
        inner.disconnectAllConnection();
    }
}
