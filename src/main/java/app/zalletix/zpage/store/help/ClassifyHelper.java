package app.zalletix.zpage.store.help;

public class ClassifyHelper {

    private static ClassifyHelper instance;

    public static synchronized ClassifyHelper getInstance() {
        if (instance == null) {
            instance = new ClassifyHelper();
        }
        return instance;
    }
}
