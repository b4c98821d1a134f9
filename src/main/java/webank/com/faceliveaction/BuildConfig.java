package webank.com.faceliveaction;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "webank.com.faceliveaction";
  public static final String BUILD_TYPE = "debug";

  // Field from default config.
  @Deprecated
  public static final String APPLICATION_ID = "webank.com.faceliveaction";
  // Field from default config.
  public static final int VERSION_CODE = 1;
  // Field from default config.
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR = "";
}
