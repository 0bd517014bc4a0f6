/*
 * The speech panel's wave draws and animates exactly as JDWaveView, adding only the two view
 * constructors, the second used when inflated from XML.
 */
package cn.lorrolor.chatoperator.wave;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wave of the speech panel.
 */
public class ShellWaveView extends JDWaveView {

    public ShellWaveView(Context context) {
        super(context);
    }

    public ShellWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
