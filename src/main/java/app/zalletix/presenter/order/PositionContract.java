package app.zalletix.presenter.order;

public interface PositionContract {
}
