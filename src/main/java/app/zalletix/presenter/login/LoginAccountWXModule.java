/*
 * Mutable request built field by field from the WeChat sign-in answer. It has only setters, so
 * every field left unset stays null.
 */
package app.zalletix.presenter.login;

/**
 * Body of a WeChat login: the WeChat user the sign-in answered with.
 */
public class LoginAccountWXModule {
    /**
     * openId and unionId identify the WeChat user; the remaining fields are profile data.
     */
    private String openId;
    private String unionId;
    private String avatar;
    private String gender;
    private String nickName;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
