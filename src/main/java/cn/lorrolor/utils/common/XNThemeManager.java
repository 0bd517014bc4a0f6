/*
 * Switches and reads skins through the skin library's SkinManager. changeTheme restores the
 * default skin for platformType 0 and otherwise loads the skin name saved under "skin_" plus the
 * type. getDrawable and getColor read through SkinManager, so callers get resources from whichever
 * skin is active.
 */
package cn.lorrolor.utils.common;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import cn.lorrolor.utils.base.GlobalUtilFactory;

import solid.ren.skinlibrary.SkinLoaderListener;
import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinPreferencesUtils;

/**
 *    功能描述 ： 便于管理  所有的wrapper皮肤 理论上SKin对象如果变了  那么wrapper就自动变了
 */


public class XNThemeManager {


    public void changeTheme(int platformType) {
        if (platformType == 0) { // 当使用默认皮肤的时候
            SkinManager.getInstance().restoreDefaultTheme();
        } else {
            // For platformType 2 the preference key is "skin_2", with "" when nothing was saved.
            String skin = SkinPreferencesUtils.getString(GlobalUtilFactory.appContext, "skin_" + platformType, "");
            // All callbacks are empty, so loading success, failure and progress are not acted on.
            SkinManager.getInstance().loadSkin(skin, new SkinLoaderListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Resources mResources) {

                }

                @Override
                public void onFailed(String errMsg) {

                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        SkinManager _SkinManager = SkinManager.getInstance();
        // Only getDrawable checks for a missing SkinManager; getColor calls it directly.
        if (_SkinManager == null) {
            return null;
        }
        return SkinManager.getInstance().getDrawable(resId);
    }
    public static int getColor(int resId){
        return SkinManager.getInstance().getColor(resId);
    }
}
