/*
 * Both counters arrive as strings with no setters, so any arithmetic needs parsing first.
 */
package app.zalletix.model.javabean.live;

/**
 * The like and audience counters a live room's group message carries.
 */
public class LikeNumBean {
    private String likeNum;
    private String memberNum;

    public String getLikeNum() {
        return likeNum;
    }

    public String getMemberNum() {
        return memberNum;
    }
}
