package cn.lorrolor.uiview;

public class XNCustomImageView {
}
