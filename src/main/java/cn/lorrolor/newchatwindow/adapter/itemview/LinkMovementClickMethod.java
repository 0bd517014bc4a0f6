/*
 * Shares one link-movement method across message text views: getInstance creates it on the first
 * call and returns that same object afterwards.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.text.method.LinkMovementMethod;

/**
 * Makes links in message texts clickable.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {
    private static LinkMovementClickMethod instance;

    public static LinkMovementClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementClickMethod();
        }
        return instance;
    }
}
