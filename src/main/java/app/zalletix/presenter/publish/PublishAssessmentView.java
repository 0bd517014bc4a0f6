/*
 * Three callbacks: a boolean for the save, a string answer on whether the store is rated, and the
 * pending-review counts.
 */
package app.zalletix.presenter.publish;

import app.zalletix.entity.resulte.PublishNumberResult;

/**
 * Writing a review: the counts of orders to review, whether the store was rated, the save.
 */
public interface PublishAssessmentView {
    void saveComment(boolean isSuccess);

    void isCommentStore(String isCommentStore);

    void getNumber(PublishNumberResult number);
}
