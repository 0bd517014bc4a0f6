package cn.lorrolor.newchatwindow.adapter.itemview;

public class LeftTextView {
}
