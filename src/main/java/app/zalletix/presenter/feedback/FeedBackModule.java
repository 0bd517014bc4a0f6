/*
 * Mutable request body whose only field, the feedback text, is set after construction.
 */
package app.zalletix.presenter.feedback;

/**
 * Body of a feedback form.
 */
public class FeedBackModule {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
