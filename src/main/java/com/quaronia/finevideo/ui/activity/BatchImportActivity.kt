/*
 * Lets the user pick up to a limit of local images, browsed by folder in a grid, arrange them in a
 * reorderable horizontal strip, and hand their paths back as the activity result. initViews reads
 * the limit from the intent, builds both adapters and then asks for a permission. Only when it is
 * granted does the presenter load images, answering through onResult with type 1, which stores the
 * folders and builds the folder popup that also fills the grid with the first folder. Grid taps
 * append to the strip, delete taps remove from it, and each change rewrites the count tip. Commit
 * returns the paths in strip order.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.common.MediaGridInset
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import com.quaronia.finevideo.mvp.presenter.ImageLoadPresenter
import com.quaronia.finevideo.ui.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.activity_batch_import.*
import unnamed.EventTracker
import unnamed.LocalFolderAdapter
import unnamed.ImageLoadContract
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.PermissionHelper
import unnamed.SensorsTracker
import unnamed.StringDecoder
import unnamed.ViewHelper
import unnamed.ScreenUtils.dpToPx

class BatchImportActivity : BaseActivity(), ImageLoadContract.OnResultListener,
    AdapterView.OnItemClickListener {

    /**
     * Delivers loaded folders back through onResult once attachView has registered this activity
     * as the listener.
     */
    private val imagePresenter = ImageLoadPresenter()

    private lateinit var imageAdapter: BaseQuickAdapter<LocalFile, BaseViewHolder>

    private lateinit var selectedAdapter: BaseItemDraggableAdapter<LocalFile, BaseViewHolder>

    /**
     * Set only in onResult for type 1, and both initFolderPopup and onItemClick read it, so they
     * depend on the image load having finished first.
     */
    private lateinit var folders: ArrayList<LocalFolder>

    /**
     * Stays null until the folder list arrives, so onFilePathClick does nothing before then.
     */
    private var folderPopup: ListPopupWindow? = null

    /**
     * Pixel side length of each square grid cell, a quarter of the screen width; for example, a
     * 1080 px wide screen gives 270 px cells.
     */
    var itemSize = 0

    /**
     * Default selection limit, replaced in initViews by the intent extra when one is present.
     */
    private var maxCount = 4

    override fun getLayoutId(): Int {
        return R.layout.activity_batch_import
    }

    /**
     * Closes the folder popup first if it is showing, so it is not left open while the page
     * closes.
     */
    override fun closePage() {
        folderPopup?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        super.closePage()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(StringDecoder.decode("", ""))
            .fitsSystemWindows(true)
            .init()
    }

    override fun initViews(bundle: Bundle?) {
        imagePresenter.attachView(this)
        // Falls back to 4 when the extra is missing, matching the field default.
        maxCount = intent.getIntExtra(
            StringDecoder.decode("", ""),
            4
        )
        itemSize =
            ScreenUtils.getScreenWidth() / 4

        // The tip starts at zero selected out of maxCount and is rewritten after every add or
        // remove.
        tv_tips.text = String.format(
            getString(R.string.text_image_select_tip),
            0, maxCount
        )

        imageAdapter = object :
            BaseQuickAdapter<LocalFile, BaseViewHolder>(
                R.layout.layout_cover_list_item,
                ArrayList()
            ) {
            // Forces each cell to itemSize in both directions so four square cells fill one row.
            override fun getItemView(
                layoutResId: Int,
                parent: ViewGroup?
            ): View {
                val view = mLayoutInflater.inflate(layoutResId, parent, false)
                view.layoutParams.height = itemSize
                view.layoutParams.width = itemSize
                return view
            }

            override fun convert(helper: BaseViewHolder, item: LocalFile) {
                ImageLoader.loadWithSingleDrawable(
                    mContext,
                    item.path,
                    helper.getView(R.id.iv_album_cover),
                    R.color.color_d9d9
                )
                // Registering the cover view lets the child click listener below receive taps and
                // route them to addImageFromGrid.
                helper.addOnClickListener(R.id.iv_album_cover)
            }
        }

        // Four columns, matching the division of the screen width used for itemSize.
        rv_list.layoutManager = GridLayoutManager(this, 4)
        rv_list.addItemDecoration(
            MediaGridInset(
                4,
                resources.getDimensionPixelSize(R.dimen.dist_2),
                false
            )
        )
        imageAdapter.bindToRecyclerView(rv_list)
        imageAdapter.setOnItemChildClickListener { adapter, view, position ->
            addImageFromGrid(adapter, view, position)
        }


        // Holds the chosen images; its data order, which dragging can change, is the order of
        // paths returned on commit.
        selectedAdapter =
            object : BaseItemDraggableAdapter<LocalFile, BaseViewHolder>(
                R.layout.item_feedback_img, ArrayList()
            ) {

                override fun getItemView(
                    layoutResId: Int,
                    parent: ViewGroup?
                ): View {
                    val view = mLayoutInflater.inflate(layoutResId, parent, false)
                    // The cast relies on the strip being a RecyclerView, whose children carry
                    // RecyclerView.LayoutParams.
                    val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                    val size = dpToPx(
                        65f
                    )
                    layoutParams.height = size
                    layoutParams.width = size

                    return view
                }

                override fun convert(
                    holder: BaseViewHolder,
                    item: LocalFile?
                ) {
                    // Only taps on the delete icon are routed to removeSelectedImage; the rest of
                    // the item is left to dragging.
                    holder.addOnClickListener(
                        R.id.iv_delete
                    )
                    ImageLoader.loadWithSingleDrawable(
                        mContext,
                        item!!.path,
                        holder.getView(
                            R.id.iv_img
                        ), R.color.color_d9d9
                    )
                }
            }

        selectedAdapter.setOnItemChildClickListener { adapter, view, position ->
            removeSelectedImage(adapter, view, position)
        }

        rv_bottom_list.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        rv_bottom_list.addItemDecoration(
            SpacesItemDecoration(12)
        )
        selectedAdapter.bindToRecyclerView(
            rv_bottom_list
        )

        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(selectedAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(rv_bottom_list)
        // The fl_feedback_img view is the drag handle; the trailing true asks the library to start
        // dragging on a long press.
        selectedAdapter.enableDragItem(itemTouchHelper, R.id.fl_feedback_img, true)
        selectedAdapter.setOnItemDragListener(null)

        tv_filepath.setOnClickListener { onFilePathClick(it) }
        iv_back.setOnClickListener { onBackClick(it) }
        tv_commit.setOnClickListener { onCommitClick(it) }

        // Images load only in the grant callback; the denial callback is empty, so without the
        // permission the grid stays empty.
        PermissionHelper.requestPermissions(
            this,
            listOf(StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            { imagePresenter.loadImages(false) },
            { },
            true
        )
    }

    /**
     * Builds the popup once, when the folders arrive; it spans the screen width and ends 50 dp
     * above the bottom layout's top, so with a top of 1500 px and 50 dp equal to 150 px its height
     * is 1350 px.
     */
    private fun initFolderPopup() {
        val popup = ListPopupWindow(getContext())
        folderPopup = popup
        popup.apply {
            isModal = true
            setContentWidth(resources?.displayMetrics!!.widthPixels)
            height =
                ll_bottom_layout.top - dpToPx(
                    50f
                )

            val listAdapter =
                LocalFolderAdapter(
                    getContext(),
                    folders
                )
            setAdapter(listAdapter)
            setAnchorView(tv_filepath)
            animationStyle = R.style.PopupAnimation
            setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        getContext(),
                        R.color.white
                    )
                )
            )

            // Folder taps go to onItemClick on this activity.
            setOnItemClickListener(this@BatchImportActivity)

            // Restores the down arrow whenever the popup closes, whether through onFilePathClick,
            // a folder choice or a touch outside the modal popup.
            setOnDismissListener {
                ViewHelper.setRightDrawable(
                    getContext(), R.mipmap.ic_down, tv_filepath
                )
            }

            // Fills the grid with the adapter's first folder straight away, before the user picks
            // anything.
            imageAdapter.setNewData(listAdapter.firstFolder?.localFiles)
        }
    }

    /**
     * Toggles the popup, switching the arrow to up when showing; the dismiss listener handles the
     * switch back.
     */
    private fun onFilePathClick(view: View) {
        folderPopup?.let {
            if (!it.isShowing) {
                it.show()
                ViewHelper.setRightDrawable(this, R.mipmap.ic_up, tv_filepath)
            } else {
                it.dismiss()
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCommitClick(view: View) {
        // With nothing selected the tap is ignored, so no result is set and the page stays open.
        if (0 != selectedAdapter.itemCount) {
            val intent = Intent()
            val selectedImg = ArrayList<String>()
            for (localFile in selectedAdapter.data) {
                selectedImg.add(localFile.path)
            }
            intent.putStringArrayListExtra(StringDecoder.decode("", ""), selectedImg)
            setResult(RESULT_OK, intent)
            EventTracker.trackClick(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            finish()
        }
    }

    /**
     * Only type 1, the folder list, is handled; any other type is ignored.
     */
    override fun <T> onResult(type: Int, result: T?) {
        when (type) {
            1 -> {
                folders = result as ArrayList<LocalFolder>
                initFolderPopup()
            }
        }

    }

    /**
     * The position indexes folders directly because the same list backs LocalFolderAdapter, so
     * rows and indices line up.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Logger.log(StringDecoder.decode("", "") + folders[position])
        // Shows the chosen folder's name and its images in the grid, then closes the popup.
        val folder = folders[position]
        tv_filepath.text = folder.name

        imageAdapter.setNewData(folder.localFiles)

        folderPopup?.dismiss()
        EventTracker.trackClick(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    // 添加图片
    private fun addImageFromGrid(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        // The count is read before adding, hence selectedCount + 1 in the tip; with 2 chosen and a
        // limit of 4 the image is added and the tip shows 3 of 4, while with 4 chosen the add is
        // refused.
        val selectedCount = selectedAdapter.itemCount
        if (selectedCount < maxCount) {
            selectedAdapter.addData(adapter.getItem(position) as LocalFile)
            val lastPosition: Int = adapter.itemCount - 1
            ViewHelper.scrollToPosition(lastPosition, rv_bottom_list)
            tv_tips.text = String.format(
                getString(R.string.text_image_select_tip), selectedCount + 1, maxCount
            )
            return
        }
        // Reached only when the strip is full; the toast ends with the limit.
        showToast(StringDecoder.decode("", "") + maxCount)
    }

    // 移除已选图片
    private fun removeSelectedImage(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The count in the tip is taken from itemCount after removal, so it always matches the
        // strip.
        selectedAdapter.remove(position)
        tv_tips.text = String.format(
            getString(R.string.text_image_select_tip),
            selectedAdapter.itemCount, maxCount
        )
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_batch_import)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_batch_import)
    }

    /**
     * This page sends no extra value with its sensor event.
     */
    override fun getSensorExtra(): String? {
        return null
    }
}
