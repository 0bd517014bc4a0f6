// A stand-in replacing RongCloud IMKit/IMLib (2.x API) for this project: IM is a host service, so nothing connects; the calls are accepted and lists stay empty.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/** The list of conversations of the types named in its uri; without an IM connection it stays empty. */
public class ConversationListFragment extends Fragment {
    private Uri mUri;
    private ConversationListAdapter mAdapter;

    public void setUri(Uri uri) {
        mUri = uri;
        if (mAdapter != null) {
            load();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        mAdapter = onResolveAdapter(inflater.getContext());
        listView.setAdapter(mAdapter);
        if (mUri != null) {
            load();
        }
        return listView;
    }

    private void load() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (mUri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        getConversationList(types.toArray(new Conversation.ConversationType[0]), new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                List<UIConversation> rows = new ArrayList<>();
                for (Conversation c : data) {
                    rows.add(new UIConversation(String.valueOf(c)));
                }
                mAdapter.addCollection(rows);
            }

            @Override
            public void onError() {
            }
        });
    }

    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    IHistoryDataResultCallback<List<Conversation>> callback) {
        // The callback runs at once, before this method returns, and always gets an empty list.
        // IMKit's fragment asks the IM client and answers later.
        callback.onResult(new ArrayList<Conversation>());
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }
}
