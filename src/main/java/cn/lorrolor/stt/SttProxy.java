/*
 * Loads a speech-to-text implementation by reflection and forwards calls to it. kernal() looks up
 * "cn.lorrolor.ntalkerchatstt.SttPresenterImpl", calls its static getInstance and caches the
 * result in sKernel. It returns null when the class or call is unavailable. Each instance method
 * forwards to sKernel only when it is non-null and otherwise does nothing; isListening reports
 * false.
 */
package cn.lorrolor.stt;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 语音输入内核管理（代理）
 */
public class SttProxy implements ISttPresenter {

    /**
     * Shared cached kernel; it stays null until kernal() loads it successfully.
     */
    private static ISttPresenter sKernel;

    /**
     * Synchronized so concurrent first calls load the kernel only once. A failed load leaves null,
     * so the next call tries again.
     */
    public static synchronized ISttPresenter kernal() {
        if (sKernel == null) {
            try {
                Class<?> service = Class.forName("cn.lorrolor.ntalkerchatstt.SttPresenterImpl");
                Method instanceMethod = service.getMethod("getInstance");
                // invoke with a null target because getInstance is static.
                sKernel = (ISttPresenter) instanceMethod.invoke(null);

            } catch (Throwable thr) {
                // 语音库不可用时返回 null
            }
        }
        return sKernel;
    }

    /**
     * Private constructor; the shown code creates no SttProxy, and callers reach the kernel
     * through kernal().
     */
    private SttProxy() {
    }

    @Override
    public void init(Context context, String appId, ISttView iSttView) {
        if (sKernel != null) {
            sKernel.init(context, appId, iSttView);
        }
    }

    @Override
    public void destroy() {
        if (sKernel != null) {
            sKernel.destroy();
        }
    }

    @Override
    public void setViewListener(ISttView iSttView) {
        if (sKernel != null) {
            sKernel.setViewListener(iSttView);
        }
    }

    @Override
    public void cancel() {
        if (sKernel != null) {
            sKernel.cancel();
        }
    }

    @Override
    public boolean isListening() {
        // False both when no kernel is loaded and when the kernel is not listening.
        return sKernel != null && sKernel.isListening();
    }

    @Override
    public void startListening() {
        if (sKernel != null) {
            sKernel.startListening();
        }
    }

    @Override
    public void stopListening() {
        if (sKernel != null) {
            sKernel.stopListening();
        }
    }

    @Override
    public void notifyNetInvalid() {
        if (sKernel != null) {
            sKernel.notifyNetInvalid();
        }
    }
}
