package cn.lorrolor.newchatwindow.adapter.bubble;

public class RightBubble {
}
