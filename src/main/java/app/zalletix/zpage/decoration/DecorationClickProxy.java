package app.zalletix.zpage.decoration;

public class DecorationClickProxy {

    private static DecorationClickProxy instance;

    public static synchronized DecorationClickProxy getInstance() {
        if (instance == null) {
            instance = new DecorationClickProxy();
        }
        return instance;
    }
}
