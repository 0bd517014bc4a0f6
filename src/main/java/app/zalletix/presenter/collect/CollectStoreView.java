/*
 * Delivers followed stores as a CollectStoreResult, and the outcome of a follow action as a
 * message.
 */
package app.zalletix.presenter.collect;

import app.zalletix.entity.resulte.CollectStoreResult;

/**
 * 关注门店回调
 */
public interface CollectStoreView {
    void getSucceedList(CollectStoreResult result);

    void getFollowSucceed(String msg);
}
