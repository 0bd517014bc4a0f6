// A stand-in replacing DoraemonKit (DoKit) for this project: a debug tool of the host, so kits are kept but no floating panel is shown.
package com.didichuxing.doraemonkit.config;

import android.content.Context;

public class CrashCaptureConfig {
    /**
     * Empty here; DoKit stores the switch.
     */
    public static void setCrashCaptureOpen(Context context, boolean open) {
    }
}
