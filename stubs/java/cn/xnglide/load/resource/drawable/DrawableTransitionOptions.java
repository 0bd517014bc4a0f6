package cn.xnglide.load.resource.drawable;

/**
 * Stand-in for the relocated Glide: the cross fade of a shown image.
 */
public class DrawableTransitionOptions {
    private int duration = 300;

    public DrawableTransitionOptions crossFade(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }
}
