package app.zalletix.presenter.utchat;

public class UtChatPresenter {
}
