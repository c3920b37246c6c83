/*
 * Lets the user pick one local file, grouped by folder, and returns it to the caller as an
 * activity result. After the storage permission is confirmed, the view model loads the folder
 * list. Each time the list is observed, a folder adapter is built, the folder popup is set up and
 * the first folder's files are shown. Tapping the header toggles the popup, and picking a folder
 * swaps the file list. Tapping a file finishes the activity with RESULT_OK and the file; the close
 * button and back both finish with RESULT_CANCELED.
 */
package com.quaronia.substitute.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.obbetor.camera.base.BaseSubstituteActivity
import com.quaronia.finevideo.ui.adapter.SelectMaterialAdapter
import com.quaronia.finevideo.vm.SelectMaterialVM
import com.quaronia.substitute.R
import com.quaronia.substitute.common.permission.PermissionPreTipsDialog
import com.quaronia.substitute.databinding.ActivitySubstituteSelectMaterialBinding
import unnamed.LocalFolderAdapter
import unnamed.PermissionHelper
import unnamed.ScreenUtils

class SubstituteSelectMaterialActivity :
    BaseSubstituteActivity<ActivitySubstituteSelectMaterialBinding>(),
    AdapterView.OnItemClickListener,
    View.OnClickListener {
    companion object {

        /**
         * Both launch helpers use this code, so the caller's onActivityResult must check for 1028.
         */
        const val REQUEST_CODE: Int = 1028
        /**
         * Key under which finishWithResult puts the chosen LocalFile in the result intent.
         */
        const val EXTRA_LOCAL_FILE: String = "localFile"

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, SubstituteSelectMaterialActivity::class.java), REQUEST_CODE)
        }

        /**
         * Starting through the fragment sends the result to that fragment's onActivityResult
         * instead of the host activity's.
         */
        fun startForResultFromFragment(fragment: Fragment) {
            fragment.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    SubstituteSelectMaterialActivity::class.java
                ), REQUEST_CODE
            )
        }
    }

    private val viewModel: SelectMaterialVM by lazy {
        getViewModel(SelectMaterialVM::class.java)
    }

    /**
     * Stays null until the first folder list is observed; onItemClick uses a safe call, so a
     * folder tap before then does nothing.
     */
    private var folderAdapter: LocalFolderAdapter? = null
    private val adapter: SelectMaterialAdapter by lazy {
        SelectMaterialAdapter()
    }

    private val folderPopupWindow: ListPopupWindow by lazy {
        ListPopupWindow(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
        binding.ivClose.setOnClickListener(this)
        binding.tvSelectedFolder.setOnClickListener(this)
        // The listener receives a wildcard adapter, so it is cast back to read the LocalFile,
        // which is returned at once.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            @Suppress("UNCHECKED_CAST")
            val item = (adapter as BaseQuickAdapter<LocalFile, *>).getItem(position)
            finishWithResult(item!!)
        }
        binding.rvList.adapter = adapter
        folderPopupWindow.setOnItemClickListener(this)
        // Runs on every dismissal, whether from the header toggle, a folder pick or a tap outside,
        // so the arrow always points down again.
        folderPopupWindow.setOnDismissListener {
            setDrawableEnd(
                this,
                R.mipmap.ic_add_template_close_down,
                binding.tvSelectedFolder
            )
        }
        // Every emission rebuilds the folder adapter and sets up the popup again. A null emission
        // is skipped and keeps the previous adapter. The header text is not changed here.
        viewModel.folders.observe(this) {
            folderAdapter =
                LocalFolderAdapter(this, it ?: return@observe)
            folderPopupWindow.isModal = true
            folderPopupWindow.setContentWidth(ScreenUtils.screenWidth())
            folderPopupWindow.height =
                ScreenUtils.screenHeight() - ScreenUtils.dp(217f) - ScreenUtils.statusBarHeight()
            folderPopupWindow.anchorView = binding.clTop
            folderPopupWindow.setAdapter(folderAdapter)
            folderPopupWindow.animationStyle = R.style.PopupAnimation
            folderPopupWindow.setBackgroundDrawable(ColorDrawable())
            // The file adapter gets its own new list, so later setNewData calls don't share the
            // folder's list object.
            val localFiles = ArrayList<LocalFile>()
            localFiles.addAll(folderAdapter!!.firstFolder!!.localFiles)
            adapter.setNewData(localFiles)
        }
        // Folders load only after the permission is held or granted. A denial calls finish without
        // setting a result, so the caller gets Android's default, RESULT_CANCELED.
        if (!PermissionHelper.hasPermissions(
                arrayListOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            )
        ){
            PermissionPreTipsDialog.show(this) {
                PermissionHelper.requestPermissions(this, arrayListOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ),"权限仅用于获取相册图片进行作品制作，用完即删，不会保留您的照片数据信息，请知悉",{
                    //给予本地存储权限
                    viewModel.loadFolderList()
                },{
                    finish()
                }, true)
            }
        }else {
            viewModel.loadFolderList()
        }
    }

    /**
     * 带返回值
     * @param localFile [LocalFile]
     */
    fun finishWithResult(localFile: LocalFile) {
        // This putExtra overload only compiles if LocalFile is Parcelable or Serializable.
        setResult(RESULT_OK, Intent().apply {
            putExtra(EXTRA_LOCAL_FILE, localFile)
        })
        finish()
    }

    private fun setDrawableEnd(context: Context, @DrawableRes drawableId: Int, view: TextView) {
        var drawable = context.resources.getDrawable(drawableId)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Sets the cancel result before super finishes the activity, so both the close button and
        // the system back send RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and is ignored.
        when (v?.id) {
            R.id.iv_close -> {
                onBackPressed()
            }
            R.id.tv_selected_folder -> {
                // The up arrow is set here only when the popup opens; the dismiss listener puts
                // back the down arrow.
                if (folderPopupWindow.isShowing) {
                    folderPopupWindow.dismiss()
                } else {
                    folderPopupWindow.show()
                    setDrawableEnd(
                        this,
                        R.mipmap.ic_add_template_close_up,
                        binding.tvSelectedFolder
                    )
                }
            }
        }
    }

    //文件夹列表的点击
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position indexes the folder adapter. If the adapter or the item is null, nothing changes
        // and the popup stays open.
        val item = folderAdapter?.getItem(position)
        if (item != null) {
            // The header shows the chosen folder's name, and the file list is replaced with a copy
            // of that folder's files before the popup closes.
            binding.tvSelectedFolder.text = item.name
            val localFiles = ArrayList<LocalFile>()
            localFiles.addAll(item.localFiles)
            adapter.setNewData(localFiles)
            folderPopupWindow.dismiss()
        }
    }
}
