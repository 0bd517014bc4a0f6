// A stand-in replacing DoraemonKit (DoKit) for this project: a debug tool of the host, so kits are kept but no floating panel is shown.
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.List;

public class DoraemonKit {
    /** Lets each kit initialise itself, as the tool does when it is installed. */
    public static void install(Application app, List<IKit> selfKits) {
        if (selfKits != null) {
            for (IKit kit : selfKits) {
                kit.onAppInit(app);
            }
        }
    }
}
