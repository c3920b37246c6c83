package unnamed

import com.quaronia.finevideo.mvp.model.bean.LocalFile

/**
 * Orders local files newest first by the time they were added.
 */
object LocalFileSorter {

    fun sortByDate(files: MutableList<LocalFile>) {
        files.sortByDescending { it.createTime }
    }
}
