/*
 * Build constants for the library: package name (legacyLibraryPackage repeats it), release build
 * type, version name and code, empty flavor, and debug off.
 */
package unnamed;

public final class AppLogBuildInfo {
    public AppLogBuildInfo() {
    }

    public static final String libraryPackage = "com.bytedance.applog.log";
    @Deprecated
    public static final String legacyLibraryPackage = "com.bytedance.applog.log";
    public static final String buildType = "release";
    public static final String versionName = "1.0.5";
    public static final int versionCode = 1000590;
    public static final String flavor = "";
    public static final boolean debug = false;
}
