package cn.xnglide.load.engine;

public class GlideException {
}
