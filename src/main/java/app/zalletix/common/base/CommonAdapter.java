package app.zalletix.common.base;

public class CommonAdapter {
}
