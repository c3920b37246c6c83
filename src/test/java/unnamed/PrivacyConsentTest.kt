/*
 * Each test shows the privacy dialog through AppHelper on a fresh Robolectric activity and taps
 * one button. It then checks what the answer leaves behind: the listener's agreed flag, the
 * consent read back from PrivacyPolicy, whether the activity is finishing, and the dialog event
 * codes in the order they were received. Agreeing must give events 0 then 1 and keep the activity
 * open. Refusing must give events 0 then 2 and finish the activity.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {

    private val events = mutableListOf<Int>()
    private var agreed = false

    @Before
    fun useThisTestsApp() {
        // Points the utility library at the application Robolectric built for this test, so code
        // that reaches the app through Utils uses that application.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /** Shows the dialog with a listener that answers the way SplashActivity does, then taps [button]. */
    private fun answer(button: Int): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppHelper.showPrivacyDialog(activity, object : PrivacyAgreeListener {
            override fun onAgreed() {
                agreed = true
                AppHelper.updatePrivacyFlag(activity.application, false)
            }

            override fun onDialogEvent(event: Int) {
                events += event
            }
        })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(button)!!.performClick()
        assertFalse(dialog.isShowing)
        return activity
    }

    @Test
    fun agreeingRecordsConsent() {
        // Confirms consent starts unset, so the later check proves that the agree tap is what set
        // it.
        assertFalse(PrivacyPolicy.get().isAgreed())
        val activity = answer(R.id.tv_privacy_agree)

        assertTrue(agreed)
        assertTrue(PrivacyPolicy.get().isAgreed())
        assertFalse(activity.isFinishing)
        assertEquals(listOf(0, 1), events)
    }

    @Test
    fun refusingLeavesWithoutConsent() {
        val activity = answer(R.id.tv_privacy_refuse)

        assertFalse(agreed)
        assertFalse(PrivacyPolicy.get().isAgreed())
        assertTrue(activity.isFinishing)
        assertEquals(listOf(0, 2), events)
    }
}
