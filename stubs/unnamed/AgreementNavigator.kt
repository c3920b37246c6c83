// Stands in for the ad SDK's agreement-page service, looked up through ServiceLocator. No
// implementation is registered here (see ServiceLocator).
package unnamed

import android.content.Context

interface AgreementNavigator {
    fun openUserAgreement(context: Context)
    fun openPrivacyAgreement(context: Context)
    fun openAccount(context: Context)
    fun openMessages(context: Context)
}
