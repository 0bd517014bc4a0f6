/*
 * A singleton whose initCockroach installs Cockroach with a handler that logs the thread name and
 * exception text. Because install runs only once, repeated calls keep the first handler.
 */
package cn.lorrolor.cockroach;

import cn.lorrolor.network.utils.NLogger.NLogger;

/**
 * Installs Cockroach for the chat window, logging what it catches.
 */
public class CockroachManger {
    private static final CockroachManger INSTANCE = new CockroachManger();

    public static CockroachManger getInstance() {
        return INSTANCE;
    }

    public void initCockroach() {
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(Thread thread, Throwable throwable) {
                NLogger.t("异常").e("线程 %s 异常: %s", thread.getName(), String.valueOf(throwable));
            }
        });
    }
}
