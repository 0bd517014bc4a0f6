package cn.xnglide;

public class Glide {
}
