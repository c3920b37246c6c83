/*
 * Implements ContextProvider by forwarding every display query to DisplayUtil.getDisplayValue.
 */
package unnamed

import android.content.Context

class ContextDisplayProvider() : ContextProvider {
    override fun getDisplayValue(context: Context): Int {
        return DisplayUtil.getDisplayValue(context)
    }
}
