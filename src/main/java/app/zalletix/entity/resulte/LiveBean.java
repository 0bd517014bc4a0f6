/*
 * Read-only room data with no setters, so every value stays as parsed. memberNum and likeNum are
 * strings, shown as given rather than counted here.
 */
package app.zalletix.entity.resulte;

/**
 * A live room as entering it returns: the stream, the anchor, the IM group and its counters.
 */
public class LiveBean {
    private int liveId;//直播ID
    private String livePath;//拉流地址
    private String groupId;//IM群组ID
    private String userSig;//IM签名
    private String anchorName;//主播昵称
    private String anchorAvatar;//主播头像
    private String backgroundPic;//背景图
    /**
     * An int, so it reads 0 when no default store is given.
     */
    private int defaultStoreId;//默认门店
    private String memberNum;//观看人数
    private String likeNum;//点赞数

    public int getLiveId() {
        return liveId;
    }

    public String getLivePath() {
        return livePath;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public int getDefaultStoreId() {
        return defaultStoreId;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public String getLikeNum() {
        return likeNum;
    }
}
