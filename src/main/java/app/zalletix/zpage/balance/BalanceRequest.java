/*
 * Subscribes the caller's observer to the balance query for a phone, channel number and channel
 * id; results and errors go only to that observer.
 */
package app.zalletix.zpage.balance;

import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.remote.NetFactory;

/**
 * Asks for a customer's balance on a channel, for whoever needs it before paying.
 */
public class BalanceRequest {

    public void getUserBalance(String phone, String channelNo, String channelId, BaseObserver<CurrentBalanceResult> observer) {
        NetFactory.SERVICE_API.getUserBalance(phone, channelNo, channelId).subscribe(observer);
    }
}
