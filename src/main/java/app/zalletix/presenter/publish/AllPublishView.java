package app.zalletix.presenter.publish;

public interface AllPublishView {
}
