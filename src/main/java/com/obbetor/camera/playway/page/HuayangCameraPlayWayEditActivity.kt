/*
 * Runs the edit screen for one local image. The source file from the intent is Base64-encoded and
 * passed to HuayangCameraPlayWayEditVM. The view model then reports loading, errors, the result
 * image, the item list, the selected index and save outcomes through LiveData, which this class
 * turns into views and toasts. Clicking an unselected list entry asks the view model to convert
 * it, and the adapter then moves its highlight. Saving first checks whether a load is running and
 * whether the current image can still be saved.
 */
package com.obbetor.camera.playway.page

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.base.BaseSubstituteActivity
import com.obbetor.camera.playway.adapter.HuayangCameraPlayWayEditItemAdapter
import com.obbetor.camera.playway.bean.HuayangCameraPlayWayItemSaveState
import com.obbetor.camera.playway.bean.HuayangCameraPlayWayItemType
import com.obbetor.camera.playway.vm.HuayangCameraPlayWayEditVM
import com.obbetor.camera.substitute.R
import com.obbetor.camera.substitute.databinding.HuayangCameraActivityPlayWayEditBinding
import com.quaronia.substitute.common.LocalFile
import unnamed.DensityUtils
import unnamed.ToastHelper

/**
 * 相机玩法编辑页
 *
 */
class HuayangCameraPlayWayEditActivity :
    BaseSubstituteActivity<HuayangCameraActivityPlayWayEditBinding>() {

    companion object {

        const val KEY_LOCAL_FILE = "key_local_file"
        const val KEY_INIT_TYPE = "key_init_type"

        /**
         * The LocalFile extra is read back with getSerializableExtra, so the object passed here
         * must be Serializable.
         */
        fun start(
            context: Context,
            localFile: LocalFile,
            initType: HuayangCameraPlayWayItemType
        ) {
            val intent = Intent(context, HuayangCameraPlayWayEditActivity::class.java)
            intent.putExtra(KEY_LOCAL_FILE, localFile)
            intent.putExtra(KEY_INIT_TYPE, initType)
            context.startActivity(intent)
        }
    }

    private val viewModel: HuayangCameraPlayWayEditVM by lazy {
        getViewModel(HuayangCameraPlayWayEditVM::class.java)
    }

    private var animator: ObjectAnimator? = null

    private var adapter: HuayangCameraPlayWayEditItemAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()

        // Animates the bar from 0 to 9900 over 5000 ms. The listener divides by 100, so a value of
        // 4950 shows "49%" and the text stops at 99%.
        animator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 9900).apply {
            addUpdateListener {
                val realProgress = (it.animatedValue as Int) / 100
                binding.tvProgress.text = "$realProgress%"
            }
            duration = 50_00
            interpolator = AccelerateDecelerateInterpolator()
        }

        // The loading flag shows or hides the overlay and starts or cancels the fake progress
        // animation.
        viewModel.loadingLiveData.observe(this) {
            setLoading(it)
        }
        viewModel.errorLiveData.observe(this) { msg ->
            ToastHelper.showToast(msg, this)
        }
        // The result arrives as NO_WRAP Base64. It is decoded to bytes and Glide loads them as a
        // bitmap.
        viewModel.resultLiveData.observe(this) { base64 ->

            Glide.with(this)
                .asBitmap().load(Base64.decode(base64, Base64.NO_WRAP))
                .into(binding.ivResult)
        }
        viewModel.itemListLiveData.observe(this) {
            setupTypeList(it)
        }
        viewModel.saveStateLiveData.observe(this) { saveState ->
            when (saveState) {
                HuayangCameraPlayWayItemSaveState.SUCCESS -> ToastHelper.showToast("保存完成! 请前往相册查看", this)
                HuayangCameraPlayWayItemSaveState.FAILED -> ToastHelper.showToast("保存失败", this)
                HuayangCameraPlayWayItemSaveState.SAVED -> ToastHelper.showToast("已保存过, 不需要重复保存~", this)
            }
        }

        // Negative indexes are ignored. If the list has not been set up yet, adapter is null and
        // the index is dropped.
        viewModel.selectedIndexLiveData.observe(this) {
            if (it >= 0) {
                adapter?.setSelectedPosition(it)
            }
        }

        // A running conversion blocks saving. After that, canSaveCurrent decides between starting
        // a save and showing the already-saved message.
        binding.btnSave.setOnClickListener {
            if (viewModel.isLoading()) {
                ToastHelper.showToast("正在转换中", this)
                return@setOnClickListener
            }
            if (viewModel.canSaveCurrent()) {
                ToastHelper.showToast("正在保存中", this)
                viewModel.saveCurrentImage()
            } else {
                ToastHelper.showToast("已保存过, 不需要重复保存~", this)
            }
        }

        //从Intent中获取选中的数据
        val localFile = intent.getSerializableExtra(KEY_LOCAL_FILE) as LocalFile
        // The whole source file is read into memory and encoded with NO_WRAP, the same flag used
        // to decode results. It is handed over before initFromIntent reads the extras.
        val file = FileUtils.getFileByPath(localFile.path)
        viewModel.saveOriginImage(Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
        viewModel.initFromIntent(intent)

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.layoutLoading.visibility = View.VISIBLE
            animator?.start()
        } else {
            if (loading == false) {
                // Cancel leaves the bar where it stopped, and the next start runs again from 0.
                animator?.cancel()
                binding.layoutLoading.visibility = View.GONE
            }
        }
    }

    /**
     * Each call adds another item decoration and creates a fresh adapter bound to the
     * RecyclerView.
     */
    private fun setupTypeList(initData: List<HuayangCameraPlayWayItemType>) {

        val rv = binding.rvTypeList

        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Puts a 4dp gap after every item, the last one included.
                outRect.right = DensityUtils.dpToPx(4, rv.context)
            }
        })

        adapter = HuayangCameraPlayWayEditItemAdapter().apply {
            bindToRecyclerView(binding.rvTypeList)
            setOnItemClickListener { _, _, position ->

                val type = getItem(position)

                if (type != null) {

                    // Clicking the already selected type does nothing: no conversion and no
                    // rebind.
                    if (viewModel.isSelectedItem(type)) {
                        return@setOnItemClickListener
                    }
                    viewModel.convertItem(type)
                }

                // A null item skips conversion but still moves the highlight.
                setSelectedPosition(position)
            }

            // toList copies the list, so later changes to the caller's list do not reach the
            // adapter.
            setNewData(initData.toList())
        }
    }

}
