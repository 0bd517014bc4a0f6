package app.zalletix.presenter.utchat;

public interface UtChatContract {
}
