package unnamed

import android.view.View

/** Events of a material on the edit screen: chosen, removed, or switched on or off. */
interface MaterialSelectorListener {
    fun onViewSelected(materialView: View?, selected: Boolean)
    fun onItemRemoved(id: Long)
    fun onItemStateChanged(id: Long, state: Boolean)
}
