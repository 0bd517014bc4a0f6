package app.zalletix.presenter.assessment;

public interface AssessmentCenterView {
}
