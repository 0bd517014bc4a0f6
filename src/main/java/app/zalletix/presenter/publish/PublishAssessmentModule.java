package app.zalletix.presenter.publish;

public class PublishAssessmentModule {
}
