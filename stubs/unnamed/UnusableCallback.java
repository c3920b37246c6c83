// Stand-in for the ad SDK's UnusableCallback callback, which cannot be had. AdSdk only passes it along; nothing calls it.
package unnamed;

public interface UnusableCallback {
}
