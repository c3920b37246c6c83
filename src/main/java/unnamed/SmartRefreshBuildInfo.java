package unnamed;

/**
 * A build configuration for the {@code com.scwang.smartrefresh.horizontal} module.
 */
public final class SmartRefreshBuildInfo {

  /**
   * The logical package name of the build.
   */
  public static final String libraryPackage = "com.scwang.smartrefresh.horizontal";
  /**
   * The build type.
   */
  public static final String buildType = "release";
  /**
   * The version name.
   */
  public static final String versionName = "1.0";
  /**
   * The version code.
   */
  public static final int versionCode = 1;
  /**
   * The build flavor.
   */
  public static final String flavor = "";
  /**
   * Whether the build may use debugging tools.
   */
  public static final boolean debug = false;
}
