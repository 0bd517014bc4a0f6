/*
 * Adds no behaviour to AppCompatImageView; both constructors forward unchanged, and the attribute
 * one is the one used when the view is inflated from layout XML.
 */
package cn.lorrolor.uiview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view of a chat head.
 */
public class XNCustomImageView extends AppCompatImageView {
    public XNCustomImageView(Context context) {
        super(context);
    }

    public XNCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
