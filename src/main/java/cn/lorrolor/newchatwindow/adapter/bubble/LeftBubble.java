/*
 * For an incoming text, it fills the bubble holder through MsgTools and blanks the target
 * TextView, then posts the onNext that lets the row show its content.
 */
package cn.lorrolor.newchatwindow.adapter.bubble;

import android.content.Context;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftTextHolder;
import cn.lorrolor.utils.entity.NMsg;

/**
 * The bubble of an incoming text.
 */
public class LeftBubble extends Bubble {

    public LeftBubble(Context context) {
        super(context);
    }

    public void setText(MsgTools msgTools, LeftTextHolder bubbleHolder, NMsg msg, int type, TextView target) {
        begin();
        msgTools.setTextContent(bubbleHolder, msg, type);
        target.setText("");
        startAnimal();
    }
}
