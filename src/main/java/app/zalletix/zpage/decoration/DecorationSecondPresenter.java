package app.zalletix.zpage.decoration;

public class DecorationSecondPresenter {
}
