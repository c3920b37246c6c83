package unnamed

/**
 * How the VIP subscription dialog ended: a plan was paid for, a try was unlocked by watching a
 * reward ad, or it was closed with neither.
 */
class VipPayResult(val state: Int) {

    companion object {
        const val CLOSED = 0
        const val PAY_SUCCESS = 1
        const val UNLOCK_SUCCESS = 2
    }

    fun isPaySuccess(): Boolean = state == PAY_SUCCESS

    fun isUnlockSuccess(): Boolean = state == UNLOCK_SUCCESS
}
