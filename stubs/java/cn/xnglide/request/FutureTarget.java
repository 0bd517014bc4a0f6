package cn.xnglide.request;

public class FutureTarget {
}
