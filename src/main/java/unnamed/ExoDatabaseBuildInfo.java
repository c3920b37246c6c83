package unnamed;

/**
 * A build configuration for the {@code com.google.android.exoplayer2.database} module.
 */
public final class ExoDatabaseBuildInfo {

  /**
   * The logical package name of the build.
   */
  public static final String packageName = "com.google.android.exoplayer2.database";
  /**
   * The build type.
   */
  public static final String buildType = "release";
  /**
   * Whether the build may use debugging tools.
   */
  public static final boolean debug = false;
}
