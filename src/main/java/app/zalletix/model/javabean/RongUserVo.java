/*
 * The profile is nested under val, so a reader goes through getVal first; after that only the
 * avatar can be changed.
 */
package app.zalletix.model.javabean;

/**
 * The IM profile of a user.
 */
public class RongUserVo {
    /**
     * Null until filled, so getVal().getNickName() needs a null check on val first.
     */
    private ValBean val;

    public ValBean getVal() {
        return val;
    }

    public static class ValBean {
        private long id;
        private String nickName;
        private String avatar;

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
