package app.zalletix.presenter.order.contact;

public interface CancelRefundContact {
}
