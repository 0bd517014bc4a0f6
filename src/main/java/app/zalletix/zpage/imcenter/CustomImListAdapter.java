/*
 * Builds the IMKit conversation list adapter unchanged, passing the context straight to its
 * constructor.
 */
package app.zalletix.zpage.imcenter;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * The rows of the in-app message list.
 */
public class CustomImListAdapter extends ConversationListAdapter {

    public CustomImListAdapter(Context context) {
        super(context);
    }
}
