/*
 * Asks for runtime permissions without an Activity result callback. requestPermissions drops null
 * entries and keeps the ones not yet granted; if none remain, it calls onGranted at once on the
 * calling thread. Otherwise it may toast the rationale, then attaches a RequestFragment with no UI
 * and its onResult already set, and has it ask the system. The fragment works out the refused
 * permissions, removes itself, and calls onGranted or onDenied once.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

/**
 * Runtime permissions: [requestPermissions] answers at once when all are held, else asks the
 * system (through a headless fragment) and answers with the outcome.
 */
object PermissionHelper {

    private const val FRAGMENT_TAG = "PermissionHelper"
    private const val REQUEST_CODE = 0x5031

    /**
     * Null entries are skipped, so an empty or all-null list counts as granted.
     */
    fun hasPermissions(permissions: List<String?>): Boolean =
        permissions.filterNotNull().all {
            ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * @param rationale why the permissions are needed, shown before asking when [initialShowRationale]
     * @param onDenied gets the permissions that were refused
     */
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: List<String?>,
        rationale: String,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit,
        initialShowRationale: Boolean
    ) {
        val missing = permissions.filterNotNull().filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        if (initialShowRationale && rationale.isNotEmpty()) {
            ToastUtils.showShort(rationale)
        }
        val fragment = RequestFragment()
        // When the system reports no refusals, including an empty result, each missing permission
        // is checked again. For example, if CAMERA and RECORD_AUDIO are missing and only
        // RECORD_AUDIO is refused, the callback is onDenied([RECORD_AUDIO]).
        fragment.onResult = { denied ->
            val refused = denied.ifEmpty { missing.filterNot { hasPermissions(listOf(it)) } }
            if (refused.isEmpty()) onGranted() else onDenied(refused)
        }
        // Committed now so the fragment is attached before requestPermissions runs on it.
        activity.supportFragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss()
        @Suppress("DEPRECATION")
        fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
    }

    /** Receives the system's answer, then removes itself. */
    class RequestFragment : Fragment() {
        var onResult: ((List<String>) -> Unit)? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            // A permission with no matching grant result counts as refused.
            val denied = permissions.filterIndexed { index, _ ->
                grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResult?.invoke(denied)
            // Cleared so the callback runs only once and the fragment stops holding the caller's
            // lambdas.
            onResult = null
        }
    }
}
