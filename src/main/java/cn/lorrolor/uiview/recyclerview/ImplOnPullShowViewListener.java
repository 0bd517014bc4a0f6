package cn.lorrolor.uiview.recyclerview;

public class ImplOnPullShowViewListener {
}
