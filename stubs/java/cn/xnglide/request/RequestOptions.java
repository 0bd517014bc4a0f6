package cn.xnglide.request;

public class RequestOptions {
}
