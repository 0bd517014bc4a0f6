/*
 * Only Bubble's constructor; it fills no text of its own.
 */
package cn.lorrolor.newchatwindow.adapter.bubble;

import android.content.Context;

/**
 * The bubble of an outgoing message.
 */
public class RightBubble extends Bubble {

    public RightBubble(Context context) {
        super(context);
    }
}
