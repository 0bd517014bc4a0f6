package app.zalletix.zpage.store.help;

public class RemindCacheHelper {

    private static RemindCacheHelper instance;

    public static synchronized RemindCacheHelper getInstance() {
        if (instance == null) {
            instance = new RemindCacheHelper();
        }
        return instance;
    }
}
