/*
 * Two callbacks with separate result types, one for the review list and one for the counts. No
 * failure method is declared.
 */
package app.zalletix.presenter.publish;

import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;

/**
 * All reviews of a product and their counts by kind.
 */
public interface AllPublishView {
    void getAllPublish(AllPublishResult allPublishResult);

    void getAllNumber(AllPublishNumberResult allPublishNumberResult);
}
