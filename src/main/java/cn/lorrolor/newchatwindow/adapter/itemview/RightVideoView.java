package cn.lorrolor.newchatwindow.adapter.itemview;

public class RightVideoView {
}
