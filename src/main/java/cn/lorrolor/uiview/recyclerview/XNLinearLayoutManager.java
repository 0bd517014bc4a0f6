package cn.lorrolor.uiview.recyclerview;

public class XNLinearLayoutManager {
}
