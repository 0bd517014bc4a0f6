package app.zalletix.listener;

public interface OnDataChangeListener {
}
