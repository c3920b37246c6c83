// Stand-in for the ad SDK's record of which full-screen ads are on screen: the ad stand-ins show no
// full-screen or reward ad over a page, so neither is ever showing.
package unnamed

object AdStateManager {

    fun isFullScreenAdShowing(): Boolean = false

    fun isRewardAdShowing(): Boolean = false
}
