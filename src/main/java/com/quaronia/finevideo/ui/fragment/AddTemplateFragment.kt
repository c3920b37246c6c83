/*
 * Full-screen dialog that queries MediaStore for images or videos, shows them in a four-column
 * grid and collects taps. When the count reaches the argument maximum, it hands a copy of the
 * picks to the listener and closes. newInstance's arguments choose the media kind and the count.
 * files is refilled on each view creation and read by the inner adapter, while selected builds up
 * across taps.
 */
package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import java.io.File
import unnamed.SelectListener

/**
 * 添加素材: a grid of the device's pictures (or videos), newest first. Tapping one picks it; once
 * maxCount are picked they go to the SelectListener and the dialog closes. Tapping a picked one
 * again puts it back.
 */
class AddTemplateFragment : DialogFragment() {
    /**
     * Null until setOnSelectListener is called; picks completed before then reach no one.
     */
    private var selectListener: SelectListener? = null
    /**
     * Rows shown by FileAdapter; an index here equals the adapter position.
     */
    private val files = ArrayList<LocalFile>()
    /**
     * Picks in tap order; contains and remove use LocalFile equality, which decides whether a tap
     * counts as a second tap on a picked file.
     */
    private val selected = ArrayList<LocalFile>()

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setOnSelectListener(listener: SelectListener): AddTemplateFragment {
        selectListener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_template, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared first so a recreated view does not append a second copy of the query result.
        files.clear()
        // requireArguments throws when the fragment has no arguments, so instances must come from
        // newInstance.
        files.addAll(queryFiles(requireArguments().getBoolean(KEY_VIDEO)))
        // The empty message shows only when no file survived the query.
        view.requireViewById<View>(R.id.tv_album_empty).visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        val list = view.requireViewById<RecyclerView>(R.id.rv_album)
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        list.adapter = FileAdapter()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; this stretches it to fill
        // the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Returns entries ordered by date added, newest first; a null cursor gives an empty list.
     */
    private fun queryFiles(video: Boolean): List<LocalFile> {
        val result = ArrayList<LocalFile>()
        val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED)
        val cursor = requireContext().contentResolver.query(
            uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
        ) ?: return result
        cursor.use {
            while (it.moveToNext()) {
                // Columns are read by index in projection order: 0 path, 1 size, 2 date added. A
                // row with a null path is skipped.
                val path = it.getString(0) ?: continue
                // A row whose file no longer exists on disk is dropped.
                if (File(path).exists()) {
                    // DATE_ADDED is in seconds and is multiplied by 1000 to give milliseconds, so
                    // 1,500 becomes 1,500,000.
                    result.add(LocalFile(path, it.getLong(1), it.getLong(2) * 1000))
                }
            }
        }
        return result
    }

    /**
     * A tap on a picked file removes it and stops there; any other tap adds the file. When the
     * count reaches the max (1 if absent), the picks are delivered and the dialog closes. With max
     * 3, taps A, B, A, C, D deliver B, C, D.
     */
    private fun onFileClicked(file: LocalFile) {
        if (selected.contains(file)) {
            selected.remove(file)
            return
        }
        selected.add(file)
        if (selected.size >= requireArguments().getInt(KEY_MAX_COUNT, 1)) {
            // A copy is passed so the listener's list is separate from selected; the second
            // argument is always null here.
            selectListener?.onSelected(ArrayList(selected), null)
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Binds files[position] to a plain holder, looking the image view up on each bind.
     */
    private inner class FileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_template_file, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val file = files[position]
            val picture = holder.itemView.requireViewById<ImageView>(R.id.iv_album_file)
            Glide.with(picture).load(File(file.path)).into(picture)
            // Each bind sets a new listener that captures the row's current file, so a recycled
            // view reports the file it now shows.
            holder.itemView.setOnClickListener { onFileClicked(file) }
        }

        override fun getItemCount(): Int = files.size
    }

    companion object {
        private const val KEY_VIDEO = "video"
        private const val KEY_MIN_COUNT = "min_count"
        private const val KEY_MAX_COUNT = "max_count"

        @JvmStatic
        fun newInstance(video: Boolean, minCount: Int, maxCount: Int): AddTemplateFragment {
            // Each call returns a new fragment whose arguments hold the media kind and both
            // counts.
            val fragment = AddTemplateFragment()
            val arguments = Bundle()
            arguments.putBoolean(KEY_VIDEO, video)
            arguments.putInt(KEY_MIN_COUNT, minCount)
            arguments.putInt(KEY_MAX_COUNT, maxCount)
            fragment.arguments = arguments
            return fragment
        }
    }
}
