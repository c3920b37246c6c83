package unnamed

import com.quaronia.finevideo.mvp.model.bean.LocalFile

/** Hears which files the user picked, and the files shown for preview if any. */
interface SelectListener {
    fun onSelected(selectList: List<LocalFile>, previewList: List<LocalFile>?)
}
