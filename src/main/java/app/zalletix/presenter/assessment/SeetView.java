package app.zalletix.presenter.assessment;

public interface SeetView {
}
