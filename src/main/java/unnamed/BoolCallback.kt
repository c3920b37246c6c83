/*
 * Callback that receives a single validity flag when a state changes.
 */
package unnamed

interface BoolCallback {
    fun onChanged(isValid: Boolean)
}
