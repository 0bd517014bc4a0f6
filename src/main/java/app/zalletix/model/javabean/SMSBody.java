/*
 * The request for an SMS code. The caller sets phone, flag and signature, then attaches a
 * CaptchaBean built from the solved puzzle, which stays fixed once constructed.
 */
package app.zalletix.model.javabean;

/**
 * Request body of an SMS verification code: the phone, what the code is for (flag), the SMS
 * signature and the solved slider puzzle.
 */
public class SMSBody {
    private String phone;
    /**
     * An int purpose code; its meanings are not defined here.
     */
    private int flag;
    private String messageSign;
    /**
     * Null until setCaptcha is called.
     */
    private CaptchaBean captcha;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMessageSign() {
        return messageSign;
    }

    public void setMessageSign(String messageSign) {
        this.messageSign = messageSign;
    }

    public CaptchaBean getCaptcha() {
        return captcha;
    }

    public void setCaptcha(CaptchaBean captcha) {
        this.captcha = captcha;
    }

    /**
     * A solved slider puzzle: the puzzle's token and where the block was dropped.
     */
    public static class CaptchaBean {
        private String captchaType;
        private String token;
        /**
         * The drop position is kept as a JSON string, not as numbers, and passed on as given.
         */
        private String pointJson;

        /**
         * All three values are fixed here, because the class has no setters.
         */
        public CaptchaBean(String captchaType, String token, String pointJson) {
            this.captchaType = captchaType;
            this.token = token;
            this.pointJson = pointJson;
        }

        public String getCaptchaType() {
            return captchaType;
        }

        public String getToken() {
            return token;
        }

        public String getPointJson() {
            return pointJson;
        }
    }
}
