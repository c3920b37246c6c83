/*
 * Lets the user pick a cover image from local pictures: a four-column grid of images sits under a
 * crop preview whose shape follows the requested target width and height. ImageLoadPresenter loads
 * the folders and hands them back through onResult, which builds a folder popup. Choosing a folder
 * swaps the grid data, choosing a picture loads it into the preview, and the camera item takes a
 * photo that is compressed before it is loaded. Confirm renders the preview container at the
 * target size in the background and returns the result string through setResult. The grid and the
 * coordinator layout pass scroll and drag events to each other.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.common.MediaGridInset
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import com.quaronia.finevideo.mvp.presenter.ImageLoadPresenter
import com.quaronia.finevideo.ui.widget.CoordinatorLinearLayout
import com.quaronia.finevideo.ui.widget.CoordinatorRecyclerView
import com.quaronia.finevideo.ui.widget.CopeImageView
import com.quaronia.finevideo.utils.EasyPhoto
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.android.synthetic.main.activity_select_pic.*
import top.zibin.luban.OnCompressListener
import unnamed.EventTracker
import unnamed.LocalFolderAdapter
import unnamed.ImageCompressor
import unnamed.ImageLoadContract
import unnamed.ImageLoader
import unnamed.PermissionHelper
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.StringDecoder
import unnamed.ViewHelper
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomViewTarget

class SelectPicActivity : BaseActivity(), ImageLoadContract.IView ,View.OnClickListener,AdapterView.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener{
    /**
     * Grid adapter; stays null until initViews(savedInstanceState) creates it.
     */
    private var picAdapter:BaseQuickAdapter<LocalFile,BaseViewHolder>?=null
    /**
     * Target output size taken from the intent (defaults 544 by 960); it sets both the preview's
     * aspect and the size of the saved image.
     */
    private var targetWidth = 0
    private var targetHeight = 0
    /**
     * Assigned only when onResult receives type 1, so showFolderPopup and onItemClick must not run
     * before the folder list arrives.
     */
    private lateinit var folders:ArrayList<LocalFolder>
    private val imagePresenter = ImageLoadPresenter()
    /**
     * Latest compressed camera photo; the previous one is deleted on each new success, so at most
     * one such file is kept.
     */
    private var compressedFile:File?=null
    private var folderPopup: ListPopupWindow? = null

    /**
     * Handle of the pending asynchronous save; disposed in onDestroy so the save is cancelled with
     * the activity.
     */
    private var pendingDisposable: Disposable? = null

    /**
     * The lambda reads compressListener only when a photo arrives, after construction, so
     * declaring the listener below is fine.
     */
    private val easyPhoto = EasyPhoto().setCallback {
        ImageCompressor.compress(this,it.absolutePath, compressListener)
    }

    private val compressListener = object :OnCompressListener{
        override fun onSuccess(file: File?) {
            // Drops the previously compressed photo before tracking the new one.
            compressedFile?.delete()
            if (file!=null){
                compressedFile = file
                loadCover(file.absolutePath)
            }
        }

        override fun onError(e: Throwable?) {

        }

        override fun onStart() {

        }

    }


    /**
     * Order matters: extras and listeners are set first, the presenter is attached before
     * loadImages, and the adapter is bound before any data can arrive.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initViews()
        val itemSize = ScreenUtils.getGridItemSize()
        imagePresenter.attachView(this)
        picAdapter = object : BaseQuickAdapter<LocalFile,BaseViewHolder>(R.layout.layout_cover_list_item,ArrayList<LocalFile>()){
            // Forces every cell to a square of the grid item size computed from the screen.
            override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
                val itemView =  mLayoutInflater.inflate(layoutResId, parent, false)
                itemView.layoutParams.height = itemSize
                itemView.layoutParams.width = itemSize
                return itemView
            }
            override fun convert(holder: BaseViewHolder, item: LocalFile) {
                // Type 2 is the camera entry, which shows a fixed icon instead of a picture.
                if (item.type==2){
                    holder.getView<ImageView>(R.id.iv_album_cover).setImageResource(R.drawable.ic_camera)
                }else{
                    // Paths with this suffix go through Glide as GIFs so they animate; all others
                    // use ImageLoader with a grey placeholder colour.
                    if (item.path.endsWith(StringDecoder.decode("", ""))){
                        Glide.with(mContext)
                            .asGif()
                            .load(item.path)
                            .into(holder.getView<ImageView>(R.id.iv_album_cover))
                    }else{
                        ImageLoader.loadImage(mContext,item.path,holder.getView(R.id.iv_album_cover),R.color.color_d9d9)
                    }
                }
                // Registers the cover view for child clicks, which reach onItemChildClick.
                holder.addOnClickListener(R.id.iv_album_cover)
            }

        }
        rv_list.layoutManager = GridLayoutManager(this, 4)
        val offset = resources.getDimensionPixelSize(R.dimen.dist_2)
        rv_list.addItemDecoration(MediaGridInset(4, offset, false))
        picAdapter?.bindToRecyclerView(rv_list)
        picAdapter?.onItemChildClickListener = this
        // Results come back asynchronously through onResult.
        imagePresenter.loadImages(true)
        tv_confirm.setOnClickListener(this)
    }
    fun initViews(){
        targetWidth = intent.getIntExtra(StringDecoder.decode("", ""),544)
        targetHeight = intent.getIntExtra(StringDecoder.decode("", ""),960)
        val initCrop = intent.getStringExtra(StringDecoder.decode("", ""))
        iv_cv.setAlpahView(crop_view)
        // fl_content has no measured height until its first layout pass, so the preview sizing is
        // posted to run after it.
        fl_content.post {
            showCropPreview(initCrop)
        }
        // Links the grid to the coordinator layout: grid scroll offsets and drags drive the
        // layout, and taps reported as coordinates become clicks through clickChildAt.
        rv_list.setOnCoordinatorListener(object :CoordinatorRecyclerView.OnCoordinatorListener{
            override fun onScroll(offset: Int) {
                coordinator_layout.onChildScroll(offset)
            }

            override fun onClickAt(x: Int, y: Int) {
                clickChildAt(rv_list,x,y)
            }

            override fun onParentMove(x: Float, y: Float, action: Int) {
                coordinator_layout.handleMove(x,y,action)
            }

        })
        // The layout reports its scroll position, expand state and resets back, keeping the grid's
        // view of the parent in step.
        coordinator_layout.setOnScrollListener(object :CoordinatorLinearLayout.OnScrollListener{
            override fun onScroll(scrollY: Int) {
                rv_list.setCurrentParenScrollY(scrollY)
            }

            override fun onExpandChanged(expand: Boolean) {
                rv_list.setExpand(expand)
            }

            override fun onStateReset() {
                rv_list.resetScrollState()
            }

        })
        tv_pic_floder.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
    }
    private fun showCropPreview(path:String?){
        val result =
            ViewHelper.computeFitSize(fl_content.measuredHeight,targetWidth,targetHeight,0F)
        // result[0] is the fitted width and result[1] the fitted height for the measured height
        // and target ratio.
        fl_content.layoutParams.width = result[0]
        fl_content.layoutParams.height = result[1]
        // The grid may scroll the parent by at most the preview height.
        rv_list.setMaxParentScrollRange(result[1])
        Glide.with(this).load(path).into(crop_view)
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_cancel-> closePage()
            R.id.tv_confirm->{
                showLoading()
                // The loading indicator stays until the rendered result reaches finishWithResult.
                pendingDisposable = ViewHelper.saveViewAsync(fl_content,targetWidth, targetHeight,this){
                    finishWithResult(it)
                }
                EventTracker.trackClick(StringDecoder.decode("", ""),StringDecoder.decode("", ""),"")
            }
            R.id.tv_pic_floder->{
                // The popup exists only after folders load, so a tap before then does nothing;
                // otherwise the tap toggles it, and the dismiss listener turns the arrow back
                // down.
                folderPopup?.let {
                    if (it.isShowing){
                        it.dismiss()
                    }else{
                        it.show()
                        ViewHelper.setRightDrawable(
                            this, R.drawable.ic_up_black,tv_pic_floder
                        )
                    }
                }

            }
        }
    }

    /**
     * 选择封面成功
     */
    private fun finishWithResult(result: String) {
        hideLoading()
        val intent = Intent()
        // Returns the saved cover result to the caller under an intent extra.
        intent.putExtra(StringDecoder.decode("", ""),result)
        setResult(RESULT_OK,intent)
        finish()
    }
    fun takePhoto(){
        // Asks for two permissions and opens the camera without cropping once they are granted;
        // the denial callback does nothing.
        PermissionHelper.requestPermissions(
            this,
            arrayListOf(StringDecoder.decode("", ""),StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            { easyPhoto.setCrop(false).takePhoto(this) },
            { },
            true
        )
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Returns early when the adapter or item is missing.
        val item = (adapter?.getItem(position) ?: return) as LocalFile
        if (item.type==2){
            takePhoto()
        }else{
            loadCover(item.path)
        }
        // After a choice the grid jumps to the top and the layout is expanded so the preview comes
        // back into view.
        rv_list.scrollToPosition(0)
        coordinator_layout.expand(true)
    }
    override fun <T> onResult(type: Int, result: T?) {
        // Only type 1, the folder list, is handled; the preview starts with the cover of the
        // folder at index 1.
        if (1==type){
            folders = result as ArrayList<LocalFolder>
            Glide.with(this).load(folders[1].cover).into(iv_cv)
            showFolderPopup()
        }
    }
    fun loadCover(path:String){
        // Loads as a Bitmap into CoverTarget so the preview receives it through
        // setImageFromFilePath rather than a plain drawable.
        Glide.with(this).asBitmap().load(path).into(CoverTarget(iv_cv))
    }
    /**
     * Only onResourceReady acts; a failed load or a clear leaves the current preview as it is.
     */
    private inner class CoverTarget(targetView: CopeImageView) :
        CustomViewTarget<ImageView, Bitmap>(targetView) {
        override fun onLoadFailed(drawable: Drawable?) {

        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            iv_cv.setImageFromFilePath(resource)
        }

        override fun onResourceCleared(placeholder: Drawable?) {

        }

    }
    fun showFolderPopup(){
        val context = getActivityContext()
        // Modal popup spanning the screen width, 150dp shorter than the screen, anchored below the
        // folder label.
        folderPopup = ListPopupWindow(context).apply {
            isModal = true
            val metrics = resources.displayMetrics
            setContentWidth(metrics.widthPixels)
            height = metrics.heightPixels - ScreenUtils.dp2px(150F)
            val folderAdapter = LocalFolderAdapter(context,folders)
            setAdapter(folderAdapter)
            anchorView = tv_pic_floder
            animationStyle = R.style.PopupAnimation
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))
            setOnItemClickListener(this@SelectPicActivity)
            setOnDismissListener {
                resetFolderArrow()
            }
            // The grid first shows the files of the adapter's current folder.
            picAdapter?.setNewData(folderAdapter.getCurrentFolder()?.localFiles)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_select_pic
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes folders directly because the same list backs LocalFolderAdapter.
        val folder = folders[position]
        tv_pic_floder.text = folder.name
        picAdapter?.setNewData(folder.localFiles)
        folderPopup?.dismiss()
    }
    private fun resetFolderArrow(){
        ViewHelper.setRightDrawable(
            getActivityContext(), R.drawable.ic_down_black,tv_pic_floder
        )
    }
    override fun getStatusBarColorRes(): Int {
        return  R.color.textColor_f5
    }
    override fun getSensorExtra(): String? {
        return null
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_emoji_select_pic)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_emoji_select_pic)
    }

    override fun closePage() {
        super.closePage()
        // Removes the temporary compressed photo when the page is cancelled.
        compressedFile?.delete()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the temporary photo again; File.delete on a missing file just returns false.
        compressedFile?.delete()
        pendingDisposable?.dispose()
    }

    /**
     * Performs a click on the child of [recyclerView] that lies under the given screen coordinates.
     */
    fun clickChildAt(recyclerView: RecyclerView?,x:Int,y:Int){
        // Checks visible children in order and clicks only the first whose on-screen rectangle
        // contains the point; an empty grid or a miss does nothing.
        recyclerView?.let {
            if (it.childCount<=0){
                return
            }
            for (i in 0 until it.childCount){
                val child = it.getChildAt(i)
                if (child!=null && hitTest(x,y,child)){
                    child.performClick()
                    return
                }
            }
        }
    }
    /**
     * getGlobalVisibleRect gives the visible part in root coordinates, and Rect.contains excludes
     * the right and bottom edges: for a rect of 0,0,100,100 the point 99,99 hits but 100,50
     * misses.
     */
    fun hitTest(x: Int, y: Int, view: View):Boolean{
        val location = Rect()
        view.getGlobalVisibleRect(location)
        return location.contains(x,y)
    }
}
