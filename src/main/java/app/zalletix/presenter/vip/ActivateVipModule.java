/*
 * Each of the three fields is set through its own setter, and none can be read back.
 */
package app.zalletix.presenter.vip;

/**
 * Body of activating a membership with an entity card and its code, and the inviting guide's phone.
 */
public class ActivateVipModule {
    private String entityCardNo;
    private String activationCode;
    private String guideMajorPhone;

    public void setEntityCardNo(String entityCardNo) {
        this.entityCardNo = entityCardNo;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setGuideMajorPhone(String guideMajorPhone) {
        this.guideMajorPhone = guideMajorPhone;
    }
}
