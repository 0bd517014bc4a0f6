package app.zalletix.common.base;

public class BaseWebViewActivity {
}
