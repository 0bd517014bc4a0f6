package cn.lorrolor.newchatwindow.adapter.bubble;

public interface Bubble {
}
