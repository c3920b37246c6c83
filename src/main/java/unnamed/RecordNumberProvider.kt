package unnamed

import com.blankj.utilcode.util.Utils
import com.quaronia.substitute.R

/** The filing (record) number shown on the mine screen; the natural channel has its own. */
object RecordNumberProvider {

    fun defaultRecordNumber(): String = Utils.getApp().getString(R.string.hycamera_record_number_default)

    fun natureRecordNumber(): String = Utils.getApp().getString(R.string.hycamera_record_number_nature)
}
