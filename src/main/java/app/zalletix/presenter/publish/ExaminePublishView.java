package app.zalletix.presenter.publish;

public interface ExaminePublishView {
}
