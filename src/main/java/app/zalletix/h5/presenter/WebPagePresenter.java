package app.zalletix.h5.presenter;

public class WebPagePresenter {
}
