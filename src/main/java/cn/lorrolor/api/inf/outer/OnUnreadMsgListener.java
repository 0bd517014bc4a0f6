package cn.lorrolor.api.inf.outer;

public interface OnUnreadMsgListener {
}
