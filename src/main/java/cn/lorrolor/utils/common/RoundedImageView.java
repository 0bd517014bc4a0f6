package cn.lorrolor.utils.common;

public interface RoundedImageView {
}
