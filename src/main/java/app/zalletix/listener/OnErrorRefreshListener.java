package app.zalletix.listener;

public interface OnErrorRefreshListener {
}
