/*
 * Contract behind NIMClient: initialise with a config and callback, publish a message for a site,
 * and drop every connection.
 */
package cn.lorrolor.network.imAPI;

import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;

public interface Inner2outer {
    void init(NIMClientConfig config, NIMCallback callback);

    void publishMessage(String siteid, NIMMessage nimMessage);

    void disconnectAllConnection();
}
