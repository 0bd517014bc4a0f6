package app.zalletix.common;

public class BusinessCommon {
}
