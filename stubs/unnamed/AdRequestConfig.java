// Stand-in for the ad SDK's ad-request settings, which cannot be had. AdSdk only passes them along.
package unnamed;

public class AdRequestConfig {
}
