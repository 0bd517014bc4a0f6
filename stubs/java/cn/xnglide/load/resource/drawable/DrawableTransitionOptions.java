package cn.xnglide.load.resource.drawable;

public class DrawableTransitionOptions {
}
