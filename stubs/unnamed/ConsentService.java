// Stand-in for the ad SDK's consent service type, looked up through ServiceLocator. No implementation is
// registered in this build, so AdSdk.getAdService() answers null.
package unnamed;

public interface ConsentService extends ConsentHandler {
}
