/*
 * Holds the app context, applies the stored language to it once at init, and lets activities wrap
 * their base context with that language and record a new choice.
 */
package cn.lorrolor.multilingual;

import android.content.Context;
import android.os.Build;

import com.lorrolor.nttools.NSPHelper;

import java.util.Locale;

public class NTMultilingualManger {
    private static volatile NTMultilingualManger sInst = null;


    public static NTMultilingualManger getInstance() {
        // Null until init runs.
        return sInst;
    }

    public static void init(final Context context) {
        // Double-checked with a volatile field, so concurrent first calls build only one instance;
        // later calls ignore their context.
        if (sInst == null) {
            synchronized (NTMultilingualManger.class) {
                if (sInst == null) {
                    sInst = new NTMultilingualManger(context);
                }
            }
        }
    }

    public Context attachBaseContext(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleUtils.updateResources(context);//7以上
        }
        // Below Android 7 the context is returned as is; setLocalLanguage at init updated only the
        // init context's resources.
        return context;//正常使用
    }



    private Context context;

    private NTMultilingualManger(final Context context) {
        this.context = context;
        this.setLocalLanguage();
    }

    private void setLocalLanguage() {
        Locale _UserLocale = LocaleUtils.getUserLocale(context);
        LocaleUtils.updateLocale(context, _UserLocale);
    }

    public void changeLanguage(Locale l ) {
        // Only stores the choice; resources change when a context is next built from it. A null
        // locale is assigned here, then toString throws.
        LocaleUtils.language = l;
        NSPHelper lansp = new NSPHelper("xnlanguage", context);
        // Stores Locale.toString, such as "zh_CN", where LocaleUtils.getUserLocale and the chat
        // windows read the chosen language.
        lansp.putString("xnlanguage", l.toString());
    }


}
