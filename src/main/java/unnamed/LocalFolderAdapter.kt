/*
 * Feeds a list of LocalFolder entries to a ListView-style widget, one row per folder showing its
 * cover, name and file count. getView inflates a row only when no recycled view is offered and
 * keeps the child views in a ViewHolder stored in the view's tag, so recycled rows skip lookups.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.quaronia.substitute.R
import com.quaronia.substitute.common.LocalFolder

class LocalFolderAdapter(
    val mContext: Context,
    private val localFolder: ArrayList<LocalFolder>
) :
    BaseAdapter() {

    override fun getCount(): Int {
        return localFolder.size
    }

    override fun getItem(position: Int): LocalFolder {
        return localFolder[position]
    }

    /**
     * Every position reports id 0, so row ids can't tell folders apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            // The row is inflated without a parent, so the parent applies its own layout params.
            convertView = View.inflate(mContext, R.layout.layout_substitute_folder_list_item, null)
            holder.image = convertView.requireViewById<ImageView>(R.id.album_cover)
            holder.title = convertView.requireViewById<TextView>(R.id.album_name)
            holder.count = convertView.requireViewById<TextView>(R.id.album_media_count)
            convertView.tag = holder
        } else {
            // This cast holds because every row this adapter returns got its ViewHolder tag in the
            // branch above.
            holder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        GlideImageLoader.loadWithPlaceholder(mContext, item.cover, holder.image, 0)
        holder.title.text = item.name
        // The count is the number of files in the folder; 12 files show as "12".
        holder.count.setText(item.localFiles.size.toString() + "")
        return convertView!!
    }

    /**
     * These lateinit fields are set only in the inflate branch of getView, which always runs
     * before a row is bound.
     */
    private inner class ViewHolder {
        lateinit var image: ImageView
        lateinit var title: TextView
        lateinit var count: TextView
    }

    // 获得第一个文件夹
    val firstFolder: LocalFolder?
        get() = if (localFolder.size > 0) localFolder[0] else null

    /** The folder the list shows when the popup is first built: the first one, which holds all files. */
    fun getCurrentFolder(): LocalFolder? = firstFolder
}
