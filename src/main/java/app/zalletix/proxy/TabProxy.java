package app.zalletix.proxy;

public class TabProxy {
}
