package app.zalletix.presenter.order.contact;

public interface OrderCancelContact {
}
