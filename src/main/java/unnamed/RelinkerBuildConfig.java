/*
 * Compile-time release build constants for a library module. VERSION_CODE is -1 and both flavor
 * strings are empty.
 */
package unnamed;

public final class RelinkerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.getkeepsafe.relinker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String FLAVOR_SUFFIX = "";
}
