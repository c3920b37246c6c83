/*
 * Compile-time constants for a release build of a library module: debug off, its application id,
 * version code and name, plus a legacy id.
 */
package unnamed;

public final class AdsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bytedance.ads.convert";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 102040390;
  public static final String VERSION_NAME = "1.2.4.3";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.bytedance.ads.convert";
}
