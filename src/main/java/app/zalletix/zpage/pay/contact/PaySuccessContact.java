package app.zalletix.zpage.pay.contact;

public interface PaySuccessContact {
    interface View {
    }

    interface Presenter {
    }
}
