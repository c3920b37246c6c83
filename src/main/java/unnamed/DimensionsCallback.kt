/*
 * Callback that receives the new width and height whenever they change.
 */
package unnamed

interface DimensionsCallback {
    fun onDimensionsChanged(width: Int, height: Int)
}
