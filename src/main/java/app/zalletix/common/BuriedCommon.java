package app.zalletix.common;

public class BuriedCommon {
}
