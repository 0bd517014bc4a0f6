package cn.lorrolor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Desc: sharepreference util of lorrolor sdk
 */

public class LorrolorSharePreference {
    private SharedPreferences sp=null;
    private SharedPreferences.Editor editor=null;
    public static String spname_heyper_snap="heyper_snap";
    /**
     * Constructor
     * @param context context
     * @param pName shparantce file name
     */
    public LorrolorSharePreference(Context context, String pName)
    {
           sp = context.getSharedPreferences(pName, Context.MODE_PRIVATE);
    }

    /**
     * 写入字符串
     * @param key shparantce file key
     * @param value shparantce file value
     */
    public void putString(String key,String value)
    {
        // apply() writes to disk asynchronously; a read right after still returns the new value
        // from memory.
        editor=sp.edit();
        editor.putString(key,value);
        editor.apply();
    }


    /**
     * 读取字符串，不存在时返回 null
     * @param key shparantce file key
     */
    public String getString(String key)
    {
        return sp.getString(key,null);
    }
}
