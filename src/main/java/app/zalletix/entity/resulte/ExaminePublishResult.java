/*
 * One review with a score, text, photos and a reply. Every value has a setter, so a review can be
 * filled from a response or built in code.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/** One review as read back: score, text, photos and the seller's reply. */
public class ExaminePublishResult {
    /**
     * An int with no range check here; an unset score also reads 0.
     */
    private int score;
    private String content;
    /**
     * Defaults to null, not to an empty list, so check it before iterating over the photos.
     */
    private List<String> imgList;
    private String sellerReply;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getSellerReply() {
        return sellerReply;
    }

    public void setSellerReply(String sellerReply) {
        this.sellerReply = sellerReply;
    }
}
