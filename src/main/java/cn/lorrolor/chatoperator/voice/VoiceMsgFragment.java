/*
 * The view is an empty placeholder; the panel adds nothing else to the base class.
 */
package cn.lorrolor.chatoperator.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;

/**
 * The voice message panel; recording itself runs from the record button of the input line.
 */
public class VoiceMsgFragment extends BaseChatExtensionFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
