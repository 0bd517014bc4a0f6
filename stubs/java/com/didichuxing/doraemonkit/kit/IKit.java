// A stand-in replacing DoraemonKit (DoKit) for this project: a debug tool of the host, so kits are kept but no floating panel is shown.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public interface IKit {
    int getCategory();

    int getName();

    int getIcon();

    void onClick(Context context);

    void onAppInit(Context context);
}
