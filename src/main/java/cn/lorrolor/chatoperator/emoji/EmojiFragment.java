/*
 * Shows every emoji from all of XNEmotion's pages in one seven-column grid. The pages are
 * flattened into a single list, so grid positions map straight to emojis. A tap leaves the edit
 * box untouched: it sends code 2 with the new full text, and the input panel applies it.
 */
package cn.lorrolor.chatoperator.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.emoji.ChatEmojiBody;
import cn.lorrolor.emoji.XNEmotion;

/**
 * The emoji panel: a tap adds the emoji's tag to the input text.
 */
public class EmojiFragment extends BaseChatExtensionFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        final List<ChatEmojiBody> emojis = new ArrayList<>();
        XNEmotion emotion = XNEmotion.getInstance();
        // Initialises the shared emotion data before emojiLists is read. If the lists stay null,
        // the grid is simply empty.
        emotion.initEmotionFunction(inflater.getContext());
        if (emotion.emojiLists != null) {
            for (List<ChatEmojiBody> page : emotion.emojiLists) {
                emojis.addAll(page);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (ChatEmojiBody emoji : emojis) {
            Map<String, Object> item = new HashMap<>();
            // data is built in the same order as emojis, so grid position 3 is emojis.get(3). The
            // id is bound to the stock layout's icon view.
            item.put("icon", emoji.getId());
            data.add(item);
        }
        grid.setAdapter(new SimpleAdapter(inflater.getContext(), data, android.R.layout.activity_list_item,
                new String[]{"icon"}, new int[]{android.R.id.icon}));
        grid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                String character = emojis.get(position).getCharacter();
                if (mEditTextToControl != null && character != null) {
                    // Appends at the end of the text, not at the cursor. Nothing is sent when no
                    // edit text was given or the emoji has no character.
                    sendToOperator(2, mEditTextToControl.getText().toString() + character);
                }
            }
        });
        return grid;
    }
}
