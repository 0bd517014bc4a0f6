package app.zalletix.zpage.imcenter;

import android.content.Context;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Conversation list that keeps the default loading and only swaps in CustomImListAdapter for its
 * rows.
 */
public class MyConversationListFragment extends ConversationListFragment {
    @Override
    public void getConversationList(Conversation.ConversationType[] conversationType, IHistoryDataResultCallback<List<Conversation>> callback) {
        // Delegates directly, so list loading works exactly as in the base fragment.
        super.getConversationList(conversationType, callback);
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context mContext) {
        return new CustomImListAdapter(mContext);
    }
}
