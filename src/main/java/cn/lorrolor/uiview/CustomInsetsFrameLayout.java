package cn.lorrolor.uiview;

public interface CustomInsetsFrameLayout {
}
