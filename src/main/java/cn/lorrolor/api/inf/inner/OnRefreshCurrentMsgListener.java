package cn.lorrolor.api.inf.inner;

public interface OnRefreshCurrentMsgListener {
}
