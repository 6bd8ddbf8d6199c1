package tv.athena.revenue.signal;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "tv.athena.revenue.signal";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 562;
  public static final String VERSION_NAME = "4.0.0.4-bdpay10-SNAPSHOT";
}
