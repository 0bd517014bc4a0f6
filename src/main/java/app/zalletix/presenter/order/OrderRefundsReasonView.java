package app.zalletix.presenter.order;

public interface OrderRefundsReasonView {
}
