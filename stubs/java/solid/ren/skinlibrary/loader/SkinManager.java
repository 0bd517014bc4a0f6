package solid.ren.skinlibrary.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.io.File;

import solid.ren.skinlibrary.SkinLoaderListener;
import solid.ren.skinlibrary.utils.SkinFileUtils;
import solid.ren.skinlibrary.utils.SkinPreferencesUtils;

/**
 * Stand-in for the ThemeSkinning skin library's manager: the app's own resources, or those of a
 * loaded skin package (an apk in the skin folder holding resources of the same names).
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    public int skinNum;
    private Context context;
    private Resources skinResources;
    private String skinPackageName;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public void restoreDefaultTheme() {
        skinResources = null;
        skinPackageName = null;
        if (context != null) {
            SkinPreferencesUtils.putString(context, "skin_path", "");
        }
    }

    public void loadSkin(SkinLoaderListener listener) {
        String path = context == null ? "" : SkinPreferencesUtils.getString(context, "skin_path", "");
        loadSkin(path, listener);
    }

    /**
     * Loading runs on the calling thread here, and onStart, onProgress and onSuccess or onFailed
     * all arrive before this returns. The ThemeSkinning library loads the skin in an AsyncTask.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        if (context == null || skinName == null || skinName.isEmpty()) {
            restoreDefaultTheme();
            if (listener != null) {
                listener.onFailed("no skin");
            }
            return;
        }
        File file = new File(SkinFileUtils.getSkinDir(context), skinName);
        if (!file.exists()) {
            file = new File(skinName);
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = file.exists() ? pm.getPackageArchiveInfo(file.getAbsolutePath(), 0) : null;
            if (info == null) {
                if (listener != null) {
                    listener.onFailed("skin not found: " + skinName);
                }
                return;
            }
            info.applicationInfo.sourceDir = file.getAbsolutePath();
            info.applicationInfo.publicSourceDir = file.getAbsolutePath();
            skinResources = pm.getResourcesForApplication(info.applicationInfo);
            skinPackageName = info.packageName;
            SkinPreferencesUtils.putString(context, "skin_path", file.getAbsolutePath());
            if (listener != null) {
                listener.onProgress(100);
                listener.onSuccess(skinResources);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
        }
    }

    private int skinId(int resId) {
        if (skinResources == null || context == null) {
            return 0;
        }
        Resources own = context.getResources();
        return skinResources.getIdentifier(own.getResourceEntryName(resId), own.getResourceTypeName(resId), skinPackageName);
    }

    public Drawable getDrawable(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            return skinResources.getDrawable(id);
        }
        return context == null ? null : ContextCompat.getDrawable(context, resId);
    }

    public int getColor(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            return skinResources.getColor(id);
        }
        return ContextCompat.getColor(context, resId);
    }

    public void deleteOldSkinFile(String fileName) {
        if (context == null) {
            return;
        }
        String kept = SkinPreferencesUtils.getString(context, "skin_file_" + fileName, "");
        if (!kept.isEmpty() && !kept.equals(fileName)) {
            new File(SkinFileUtils.getSkinDir(context), kept).delete();
        }
    }

    public void upDataSkinFileName(String fileName) {
        if (context != null) {
            SkinPreferencesUtils.putString(context, "skin_file_" + fileName, fileName);
        }
    }
}
