package app.zalletix.proxy;

public class ThirdPayProxy {
}
