/*
 * Single success callback with the review result; no failure method is declared.
 */
package app.zalletix.presenter.publish;

import app.zalletix.entity.resulte.ExaminePublishResult;

/**
 * One review with its photos.
 */
public interface ExaminePublishView {
    void getExaminePublish(ExaminePublishResult examinePublishResult);
}
