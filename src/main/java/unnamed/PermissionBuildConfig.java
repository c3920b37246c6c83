/*
 * Compile-time constants for a release, non-debug build of a library module.
 */
package unnamed;

public final class PermissionBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.permissionx.guolindev";
  public static final String BUILD_TYPE = "release";
}
