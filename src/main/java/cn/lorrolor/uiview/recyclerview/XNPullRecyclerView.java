package cn.lorrolor.uiview.recyclerview;

public interface XNPullRecyclerView {
}
