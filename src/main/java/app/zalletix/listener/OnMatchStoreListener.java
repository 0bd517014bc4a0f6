package app.zalletix.listener;

public interface OnMatchStoreListener {
}
