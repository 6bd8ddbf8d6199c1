package tv.athena.revenuemidware;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.athena.revenuemidware";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 519;
  public static final String VERSION_NAME = "3.7.2";
}
