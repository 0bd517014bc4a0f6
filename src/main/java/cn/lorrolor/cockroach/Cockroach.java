/*
 * Replaces the default uncaught-exception handler once and remembers the one it replaced. Crashes
 * on the main thread still go to that earlier handler. Every other thread's crash goes to the
 * given handler instead, so that thread dies without the earlier handler running. uninstall puts
 * the earlier handler back.
 */
package cn.lorrolor.cockroach;

/**
 * Keeps a crash of one of the chat's background threads from ending the app: while installed,
 * uncaught exceptions of threads other than the main one go to the handler.
 */
public final class Cockroach {
    private static Thread.UncaughtExceptionHandler previous;
    private static boolean installed;

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static synchronized void install(final ExceptionHandler handler) {
        // A second install is ignored, including its handler; call uninstall first to change the
        // handler.
        if (installed) {
            return;
        }
        installed = true;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // If there was no earlier handler, even a main-thread crash falls through to the
                // given handler; if that handler is null too, the exception is dropped.
                if (t == android.os.Looper.getMainLooper().getThread() && previous != null) {
                    previous.uncaughtException(t, e);
                } else if (handler != null) {
                    handler.handlerException(t, e);
                }
            }
        });
    }

    public static synchronized void uninstall() {
        if (installed) {
            installed = false;
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
