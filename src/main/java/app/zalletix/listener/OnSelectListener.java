package app.zalletix.listener;

public interface OnSelectListener {
}
