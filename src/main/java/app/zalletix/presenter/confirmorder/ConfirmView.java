package app.zalletix.presenter.confirmorder;

public interface ConfirmView {
}
