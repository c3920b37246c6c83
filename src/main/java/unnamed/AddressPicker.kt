package unnamed

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.R

/**
 * Picks a province, a city and, optionally, a district, entered one per line, and hands them to
 * [onPicked] when confirmed with a province and a city given.
 */
class AddressPicker(
    private val activity: Activity,
    private val onPicked: (province: Area, city: Area, district: Area?) -> Unit
) {

    /** One level of an address. */
    class Area(val name: String?)

    fun show() {
        val province = EditText(activity).apply { setHint(R.string.h_b_province) }
        val city = EditText(activity).apply { setHint(R.string.h_b_city) }
        val district = EditText(activity).apply { setHint(R.string.h_b_district) }
        val fields = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(province)
            addView(city)
            addView(district)
        }
        AlertDialog.Builder(activity)
            .setView(fields)
            .setPositiveButton(R.string.confirm) { _, _ ->
                val provinceName = province.text.toString().trim()
                val cityName = city.text.toString().trim()
                val districtName = district.text.toString().trim()
                if (provinceName.isNotEmpty() && cityName.isNotEmpty()) {
                    onPicked(
                        Area(provinceName),
                        Area(cityName),
                        if (districtName.isEmpty()) null else Area(districtName)
                    )
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
