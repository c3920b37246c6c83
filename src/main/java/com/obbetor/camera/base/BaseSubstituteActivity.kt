/*
 * Base activity that builds its view binding by reflection on the subclass's generic type
 * argument, sets it as content and then hands off to the subclass's initView. Before that,
 * onCreate locks portrait orientation on every API level except 26. selectMaterial opens the
 * material picker at once when storage permission is held; otherwise it shows a pre-tips dialog,
 * then suspends in checkPermission and opens the picker only on grant. A private MainScope serves
 * as this activity's coroutine scope and is cancelled in onDestroy.
 */
package com.obbetor.camera.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.quaronia.substitute.common.SubstituteSelectMaterialActivity
import com.quaronia.substitute.common.permission.PermissionPreTipsDialog
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.PermissionHelper

/**
 * Activity基类，binding通过反射调用VB的inflate创建
 */
abstract class BaseSubstituteActivity<VB : ViewBinding> : AppCompatActivity(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope: CoroutineScope = MainScope()
    val binding: VB by lazy {
        // The cast needs the runtime class to extend this base directly with a concrete binding,
        // e.g. class X : BaseSubstituteActivity<ActivityXBinding>() yields ActivityXBinding.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val inflate = (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
        // The generated inflate(LayoutInflater) is static, so the receiver passed to invoke is
        // ignored.
        inflate.invoke(this, layoutInflater) as VB
    }
    private var activityProvider: ViewModelProvider? = null

    /**
     * The provider is created on first use and reused, so repeated calls for one class return the
     * same activity-scoped instance.
     */
    open fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(modelClass)
    }

    private var tipsShown = false

    fun selectMaterial() {
        if (PermissionHelper.hasPermissions(listOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            SubstituteSelectMaterialActivity.start(this)
        } else {
            if (!tipsShown) {
                PermissionPreTipsDialog.show(this) {
                    lifecycleScope.launch {
                        if (checkPermission()) {
                            SubstituteSelectMaterialActivity.start(this@BaseSubstituteActivity)
                        }
                    }
                }
                // The flag is set once the dialog is shown and never reset here, so later calls
                // while permission is missing do nothing.
                tipsShown = true
            }
        }
    }

    /**
     * Turns the callback-based request into a Boolean: the grant callback resumes with true, the
     * denial callback with false.
     */
    private suspend fun checkPermission(): Boolean = suspendCoroutine { continuation ->
        val permissions = listOf("android.permission.WRITE_EXTERNAL_STORAGE")
        val message = "权限仅用于获取相册图片进行作品制作，用完即删，不会保留您的人脸照片和数据信息，请知悉"
        PermissionHelper.requestPermissions(this, permissions, message, {
            continuation.resume(true)
        }, {
            continuation.resume(false)
        }, true)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from setting the orientation is swallowed, so content setup still runs.
        try {
            // 8.0上不锁定竖屏
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
        }
        // Reading binding here triggers the lazy inflation, after super.onCreate has run.
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
