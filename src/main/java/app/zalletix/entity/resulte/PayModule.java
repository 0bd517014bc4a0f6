/*
 * Describes a payment by its channel and its payment purpose, with the purpose defaulting to the
 * app's order_pay string. That default is read through App.getContext() in a field initializer
 * that runs for both constructors, so the app context must be ready before any instance is built.
 */
package app.zalletix.entity.resulte;

import app.zalletix.R;
import app.zalletix.common.App;

public class PayModule {
    private String payChannel;
    //款项用途
    private String serviceType = App.getContext().getString(R.string.order_pay);

    public PayModule() {
    }

    public PayModule(String payChannel){
        this.payChannel = payChannel;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
