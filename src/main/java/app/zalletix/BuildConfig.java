package app.zalletix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.openroad.guangyuan";
  public static final String BUILD_TYPE = "guangyuan_master";
  public static final String FLAVOR = "guangyuan";
  public static final int VERSION_CODE = 100060;
  public static final String VERSION_NAME = "1.0.6";
  public static final String H5_URL = "https://h5.shop.example";
  public static final String URL = "https://api.shop.example";
  public static final String UPDATE_URL = "https://update.shop.example";
}
