package solid.ren.skinlibrary;

import android.content.res.Resources;

/**
 * Stand-in for the ThemeSkinning skin library: progress of loading a skin package.
 */
public interface SkinLoaderListener {
    void onStart();

    void onSuccess(Resources mResources);

    void onFailed(String errMsg);

    void onProgress(int progress);
}
