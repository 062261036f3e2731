package re.cra_peche.cra_peche;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "re.cra_peche.cra_peche";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 300;
  public static final String VERSION_NAME = "3.0.0";
}
