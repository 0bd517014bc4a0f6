/*
 * Creating an instance installs it as the default handler for every thread, replacing any earlier
 * one. On a crash it logs the exception, starts the subclass's chosen activity in a fresh task,
 * then calls clearActivies.
 */
package app.quanqiuwa.bussinessutils.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Becomes the process's handler of uncaught exceptions: it restarts the app at the screen the
 * subclass names, then lets the subclass close the open screens.
 */
public abstract class UnCaughtExHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;

    public UnCaughtExHandler(Context context) {
        // The application context is kept rather than an activity, so the handler does not hold
        // any one screen.
        this.context = context.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("UnCaughtExHandler", "uncaught exception in " + thread.getName(), ex);
        Class<?> restart = getReLoginActivityClass(ex);
        // A null class skips the restart; clearActivies runs either way.
        if (restart != null) {
            Intent intent = new Intent(context, restart);
            // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK
            // removes the screens of the existing task first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        clearActivies();
    }

    protected abstract void clearActivies();

    public abstract Class<?> getReLoginActivityClass(Throwable ex);
}
