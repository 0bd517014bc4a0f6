package app.zalletix.common.base;

public class BaseViewHolder {
}
