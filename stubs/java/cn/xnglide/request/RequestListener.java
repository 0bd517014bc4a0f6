package cn.xnglide.request;

public interface RequestListener {
}
