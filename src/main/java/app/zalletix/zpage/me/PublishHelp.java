package app.zalletix.zpage.me;

public class PublishHelp {
}
