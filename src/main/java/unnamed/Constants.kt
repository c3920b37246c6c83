/*
 * Exposes three integer constants through a companion named Values, reachable as Constants.ZERO
 * and so on.
 */
package unnamed

interface Constants {
    companion object Values {
        const val ZERO = 0
        const val FOUR = 4
        const val TWO = 2
    }
}
