/*
 * A plain AppCompatImageView subclass with the constructors used from code and from XML inflation;
 * it adds no drawing or behaviour of its own.
 */
package cn.lorrolor.newchatwindow.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The visitor's head in a chat row.
 */
public class LorrolorUIRoundedImageView extends AppCompatImageView {
    public LorrolorUIRoundedImageView(Context context) {
        super(context);
    }

    public LorrolorUIRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
