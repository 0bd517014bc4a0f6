package cn.lorrolor.uiview;

public class XNLongClickLinearLayout {
}
