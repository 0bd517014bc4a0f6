/*
 * View and presenter pair: the presenter loads scopes by channel number, and the view gets a map
 * whose values are lists of string lists, along with the shared BaseView callbacks.
 */
package app.zalletix.presenter.points;

import app.zalletix.common.base.BaseView;
import java.util.List;
import java.util.Map;

/**
 * The delivery scopes of the channel's stores.
 */
public interface ScopeContract {
    /**
     * Shows the scopes.
     */
    interface View extends BaseView {
        void dealResult(Map<String, List<List<String>>> scopeResult);
    }

    /**
     * Loads the scopes of a channel.
     */
    interface Presenter {
        void getScopeList(String channelNo);
    }
}
