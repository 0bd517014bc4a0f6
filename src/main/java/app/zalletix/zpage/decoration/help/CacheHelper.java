package app.zalletix.zpage.decoration.help;

public class CacheHelper {

    private static CacheHelper instance;

    public static synchronized CacheHelper getInstance() {
        if (instance == null) {
            instance = new CacheHelper();
        }
        return instance;
    }
}
