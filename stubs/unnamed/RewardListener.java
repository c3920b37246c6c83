// Stand-in for the ad SDK's reward-task listener, which cannot be had: a ListenerItem that AdSdk registers by
// task id.
package unnamed;

public interface RewardListener extends ListenerItem {
}
