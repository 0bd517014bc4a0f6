package app.zalletix.zpage.decoration.help;

public class NestScrollHelper {

    private static NestScrollHelper instance;

    public static synchronized NestScrollHelper getInstance() {
        if (instance == null) {
            instance = new NestScrollHelper();
        }
        return instance;
    }
}
