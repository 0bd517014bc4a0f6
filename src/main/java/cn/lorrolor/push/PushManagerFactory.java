/*
 * Lazily gets a push manager by looking up a class by name and calling its static getInstance
 * through reflection, then caches the result in a static field.
 */
package cn.lorrolor.push;

import cn.lorrolor.network.utils.NLogger.NLogger;

import java.lang.reflect.Method;

public class PushManagerFactory {
    private static IPushManager iPushManager;

    public static IPushManager getInstance(){
        try{
            if(iPushManager == null){
                NLogger.i("PushManagerFactory","创建push对象");
                // 通过反射调用
                Class<?> pushClazz = Class.forName("cn.lorrolor.ntalkerchatpush.PushManager");
                Method getInstance = pushClazz.getMethod("getInstance");
                iPushManager = (IPushManager) getInstance.invoke(null);
            }
        }catch (Exception e){
            // do nothing
        }

        // Any exception is swallowed, so this returns null when the class is absent or the call
        // fails, and the next call tries the lookup again.
        return iPushManager;

    }
}
