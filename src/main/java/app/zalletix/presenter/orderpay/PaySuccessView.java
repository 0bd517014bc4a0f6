package app.zalletix.presenter.orderpay;

public interface PaySuccessView {
}
