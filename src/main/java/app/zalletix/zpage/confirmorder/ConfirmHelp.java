package app.zalletix.zpage.confirmorder;

public class ConfirmHelp {
}
