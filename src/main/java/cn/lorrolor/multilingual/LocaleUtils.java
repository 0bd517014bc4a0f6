/*
 * Reads the user's chosen locale from the xnlanguage preference and applies a locale to a
 * context's resources. getUserLocale parses the stored string. updateLocale rewrites the
 * resources' configuration in place and records the language. UpdateLanguage and updateResources
 * instead build a new context carrying the locale, which the caller must use in place of the old
 * one.
 */
package cn.lorrolor.multilingual;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lorrolor.nttools.NSPHelper;

import java.util.Locale;

public class LocaleUtils {
    private static final String LOCALE_KEY = "LOCALE_KEY";
    private static final String LOCALE_FILE = "LOCALE_FILE";

    public static Locale language;


    /**
     * 默认的中文
     */
    public final static Locale LOCALE_CHINESE = Locale.CHINESE;

    /**
     * 英文
     */
    public final static Locale LOCALE_ENGLISH = new Locale("en");

    public static Locale getUserLocale(final Context pContext) {
        //取出本地记录的语言
        // The language the user chose is read from the "xnlanguage" setting that
        // NTMultilingualManger.changeLanguage and the SDK's setLanguage write (Locale.toString,
        // such as "zh_CN") and that the chat windows read.
        String _LocaleJson = new NSPHelper("xnlanguage", pContext).getString("xnlanguage");
        if (TextUtils.isEmpty(_LocaleJson)) {
            return LOCALE_CHINESE;//默认
        } else if (_LocaleJson.contains("_")) {
            // Example: "zh_CN" splits into "zh" and "CN", giving Locale("zh", "CN"); anything past
            // the second underscore is dropped.
            return new Locale(_LocaleJson.split("_")[0], _LocaleJson.split("_")[1]);
        } else {
            // A value with no underscore, such as "en", is taken as a bare language.
            return new Locale(_LocaleJson);
        }
    }

    /**
     * 获取系统设置的语言
     */
    private static Locale getCurrentLocale(final Context pContext) {
        Locale _Locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 the configuration holds a list; only its first, preferred entry is
            // compared.
            _Locale = pContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            _Locale = pContext.getResources().getConfiguration().locale;
        }
        return _Locale;
    }

    private static void saveUserLocale(final Context pContext, final Locale pUserLocale) {
        try {
            SharedPreferences _SpLocal = pContext.getSharedPreferences(LOCALE_FILE, Context.MODE_PRIVATE);
            SharedPreferences.Editor _Edit = _SpLocal.edit();
            // Only the language part is stored: Locale("zh", "CN") is saved as "zh".
            _Edit.putString(LOCALE_KEY, pUserLocale.getLanguage());
            _Edit.apply();//异步写入,apply没有返回值而commit返回boolean表明修改是否提交成功

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String localeToJson(final Locale pUserLocale) {
        return pUserLocale.toLanguageTag();
    }

    private static Locale jsonToLocale(final String pLocaleJson) {
        return TextUtils.isEmpty(pLocaleJson) ? null : new Locale(pLocaleJson);
    }

    /**
     * 更新当前资源配置的语言,并保存到本地
     */
    public static void updateLocale(final Context pContext, final Locale pNewUserLocale) {
        Locale _UserLocale = pNewUserLocale;
        if (pNewUserLocale == null) {
            //没有保存过系统语言,设置为中文
            _UserLocale = LOCALE_CHINESE;
        }
        // Skipped when the current first locale already equals the target, so repeated calls with
        // the same locale do no resource update or save.
        if (needUpdateLocale(pContext, _UserLocale)) {
            Configuration _Configuration = pContext.getResources().getConfiguration();
            DisplayMetrics _DisplayMetrics = pContext.getResources().getDisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//API_17
                _Configuration.setLocale(_UserLocale);
            } else {
                _Configuration.locale = _UserLocale;
            }
            // Mutates this context's Resources in place rather than returning a new context.
            pContext.getResources().updateConfiguration(_Configuration, _DisplayMetrics);//更新配置，无返回值
            saveUserLocale(pContext, _UserLocale);//SP记录保存到本地
        }
    }


    public static Context UpdateLanguage(Context context, Locale language) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (language == null){
            // A null locale falls back to the JVM default, unlike updateLocale, which falls back
            // to Chinese.
            language = Locale.getDefault();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(language);
            // From API 17 only the returned context carries the new locale, so callers must use
            // it.
            context = context.createConfigurationContext(config);
        } else {
            config.locale = language;
            resources.updateConfiguration(config, dm);
        }
        return context;
    }


    private static boolean needUpdateLocale(final Context pContext, final Locale pNewUserLocale) {
        // Locale.equals needs every field to match, so Locale("zh") and Locale("zh", "CN") differ
        // and trigger an update.
        return pNewUserLocale != null && !getCurrentLocale(pContext).equals(pNewUserLocale);

    }

    /**
     * 7.0 以上的
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Context updateResources(Context context) {
        Resources resources = context.getResources();
        // Reads the stored choice each time, so a changeLanguage call takes effect on the next
        // context created here.
        Locale locale = getUserLocale(context);

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }
}
