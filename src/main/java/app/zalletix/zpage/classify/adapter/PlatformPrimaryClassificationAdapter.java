package app.zalletix.zpage.classify.adapter;

public class PlatformPrimaryClassificationAdapter {
}
