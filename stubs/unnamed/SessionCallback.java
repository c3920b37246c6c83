// Stand-in for the ad SDK's SessionCallback callback, which cannot be had. AdSdk only passes it along; nothing calls it.
package unnamed;

public interface SessionCallback {
}
