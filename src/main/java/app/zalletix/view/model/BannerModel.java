/*
 * A plain holder of banner settings. Each getter returns what its setter last stored, and before
 * that the defaults of null, 0 and false. setImageUrls keeps the list passed, so later changes to
 * that list show through.
 */
package app.zalletix.view.model;

import java.util.List;

/**
 * What a product picture banner shows and how it plays.
 */
public class BannerModel {
    /**
     * The element type is left open, and the list is handed back exactly as stored.
     */
    private List<?> imageUrls;
    private int delayTime;
    private boolean autoPlay;
    private int indicatorGravity;
    private int bannerStyle;

    public List<?> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<?> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getIndicatorGravity() {
        return indicatorGravity;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }
}
