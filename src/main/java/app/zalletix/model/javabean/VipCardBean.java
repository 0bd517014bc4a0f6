package app.zalletix.model.javabean;

/**
 * A member card found for a phone, with its points; check marks the one chosen.
 */
public class VipCardBean {
    private String cardNo;
    private String integral;
    private boolean check;

    public String getCardNo() {
        return cardNo;
    }

    public String getIntegral() {
        return integral;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
