package app.zalletix.common.base;

public class BaseDecorationHelper {
}
