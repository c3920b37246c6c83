/*
 * Builds an editable image from a template: it loads the template details through the presenter,
 * reuses or downloads the zipped material package, and accepts it only when its MD5 matches the
 * server's value. It then unzips the package and parses its layer config into a scaled preview
 * made of a background image, replaceable image layers and editable text layers. Each layer is
 * keyed by its zIndex in viewMap, materialState and materials, and editing actions update all
 * three together. Font files and the material package share one OkDownload listener, which tells
 * them apart by task tag. Saving renders the preview at the config's canvas size to a file, stores
 * a LocalCreation record and opens the result screen.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.LongSparseArray
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.ZipUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.TextFontResponse
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.ExpressionMaterial
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.ImageConfigJson
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.ProductDetailResponse
import com.quaronia.finevideo.mvp.model.bean.TextFont
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.Record
import com.quaronia.finevideo.mvp.presenter.ImageDetailPresenter
import com.quaronia.finevideo.ui.adapter.MaterialMultipleAdapter
import com.quaronia.finevideo.ui.adapter.TextColorAdapter
import com.quaronia.finevideo.ui.adapter.TextFontAdapter
import com.quaronia.finevideo.ui.fragment.AddTemplateFragment
import com.quaronia.finevideo.ui.widget.ImageEditView
import com.quaronia.finevideo.ui.widget.SpacesItemDecoration
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.EasyPhoto
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import org.litepal.crud.async.SaveExecutor
import top.zibin.luban.OnCompressListener
import unnamed.ClickUtils
import unnamed.ConfigParser
import unnamed.DimensionListener
import unnamed.EventMessage
import unnamed.FileHasher
import unnamed.GalleryPicker
import unnamed.ImageCompressor
import unnamed.ImageDetailContract
import unnamed.ImageMaterialRenderer
import unnamed.KeyboardUtils
import unnamed.KvStore
import unnamed.MaterialSelectorListener
import unnamed.EventBus
import unnamed.EventTracker
import unnamed.ResultTracker
import unnamed.ScreenUtils
import unnamed.SelectListener
import unnamed.SensorsTracker
import unnamed.StringFormatHelper
import unnamed.ViewHelper
import unnamed.ViewUtils
import unnamed.StringDecoder

class ImageEditActivity : BaseActivity(), ImageDetailContract.HttpResultCallback,
    View.OnClickListener,
    DimensionListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    RadioGroup.OnCheckedChangeListener {

    // 素材图层
    private var materialAdapter: MaterialMultipleAdapter? = null

    // 素材配置宽，也是合成图片的输出宽
    private var canvasWidth = 0

    // 素材配置高，也是合成图片的输出高
    private var canvasHeight = 0

    // 素材图生成后的文件路径
    private var resultPath: String? = null

    // 尺寸变化监听，回调 onDimensionsChanged
    private var materialRenderer: ImageMaterialRenderer? = null

    // 键盘是否显示
    private var keyboardVisible = false

    // 键盘占用高度
    private var keyboardOffset = 0

    // 文本颜色选择面板下标
    private var selectedColorIndex = 0

    // 文本颜色选择面板适配器
    private var colorAdapter: TextColorAdapter? = null

    // 文本字体选择面板下标
    private var selectedFontIndex = 0

    // 文本字体选择面板适配器
    private var fontAdapter: TextFontAdapter? = null

    // 文本对其方式修改次数，用于神策数据收集
    private var alignChangeCount = 0

    // 文本颜色修改次数，用于神策数据收集
    private var colorChangeCount = 0

    // 文本字体修改次数，用于神策数据收集
    private var fontChangeCount = 0

    // 图片素材替换点击的图层下标
    private var selectedIndex = 0

    // 文本素材点击的图层下标
    private var tagIndex = 0

    // 素材替换次数，用于神策数据收集
    private var materialChangeCount = 0

    // 文本被编辑次数，用于神策数据收集
    private var textEditCount = 0

    // 本次编辑的图片素材View
    private var imageEditView: ImageEditView? = null

    // 本次编辑的文本素材View
    private var textView: TextView? = null

    // 文本是否正在编辑
    private var textEditing = false

    private var editingFlag = false

    // 素材文件下载任务
    private var downloadTask: DownloadTask? = null

    // 默认对齐方式，默认为居中对齐
    private var alignCenter = 0

    // 模板配置文件中关于素材数据的定义
    private var imageConfig: ImageConfigJson? = null

    // 模板背景图层，用于设置图片素材的显示透明度，也用于文本图层的校验
    private var backgroundView: ImageView? = null

    /**
     * Read from the intent and forwarded to template-view analytics and to recordVideo.
     */
    private var templateFlag = 0

    /**
     * Read from the intent with default 1, then sent with analytics events and to the result
     * screen as an extra.
     */
    private var templateType = 0

    // 当前模板数据
    private var template: VideoDetailResponse? = null

    // 会员模板的商品信息
    private var productDetail: ProductDetailResponse? = null

    // 素材下载地址
    private var materialUrl: String? = null

    // 素材下载本地文件夹
    private var materialDir: String? = null

    // 素材完整路径
    private var localPath: String? = null

    // 素材是否下载完成
    private var downloaded = false

    private var verified = false

    // 最大文本长度
    private val maxTextLength = 50

    // 素材下载请求 Tag
    private val materialRequestTag = 300

    // 用于标记素材中各图层的被修改状态
    private var materialState = LongSparseArray<Boolean>()

    // 字体下载请求 Tag
    private val fontRequestTag = 301

    // 用于保存字体资源的下载|应用情况
    private var fontDownloadState = LongSparseArray<Boolean>()

    // 左对齐标志
    private val alignLeft = 1

    private val alignRight = 2

    /**
     * Read from the intent and passed through to recordVideo.
     */
    private var intentFlag = 0

    // 维护当前预览区域的素材列表
    private var materials = ArrayList<ExpressionMaterial>()

    // 文本颜色选择面板内容列表
    private var textColors: List<String>? = ArrayList()

    // 素材图层 View 列表
    private var viewMap = LongSparseArray<View>()

    /**
     * Created on first use; initData attaches this activity as its view before the first request
     * so that results come back to onResult.
     */
    private val templateDetailPresenter by lazy { ImageDetailPresenter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_edit
    }

    override fun getActivity(): Activity = this

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_image_edit)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_image_edit)
    }

    override fun getPageTitle(): String? {
        // Falls back to the app name when the extra is absent, and to an empty string when the
        // extra exists but holds null.
        var titleText: String? = getString(R.string.app_name)
        if (null != intent && intent.hasExtra(StringDecoder.decode("", ""))) {
            titleText = intent.getStringExtra(StringDecoder.decode("", ""))
            if (null == titleText) {
                titleText = ""
            }
        }
        return titleText
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Registers the click and radio listeners before initData starts the template request, so
        // results can never reach views that have no handlers yet.
        requireViewById<View>(R.id.btn_make).setOnClickListener(this)
        requireViewById<View>(R.id.mask_text_material).setOnClickListener(this)
        requireViewById<RadioGroup>(R.id.rg_selector).setOnCheckedChangeListener(this)
        requireViewById<RadioGroup>(R.id.rg_align).setOnCheckedChangeListener(this)
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1005 carries a picked path and a source code; only source 0 is compressed, and
        // compressCallback then puts the image into the current image layer.
        if (requestCode == 1005 && resultCode == RESULT_OK && null != data
            && data.hasExtra(StringDecoder.decode("", "")) && data.hasExtra(StringDecoder.decode("", ""))
        ) {
            val materialPath = data.getStringExtra(StringDecoder.decode("", ""))
            val materialFrom = data.getIntExtra(StringDecoder.decode("", ""), -1)
            if (isNotNullOrEmpty(materialPath) && materialFrom == 0) {
                ImageCompressor.compress(this, materialPath ?: "", compressCallback)
            }
        } else if (requestCode == 1016 && resultCode == RESULT_OK) {
            finish()
        }
    }

    @SensorsDataInstrumented
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        // Switching tabs on rg_selector: color and font both reuse rv_text_material and only swap
        // its adapter, alignment shows rg_align, and content shows the keyboard mask. The three
        // non-content tabs hide the keyboard; because the checked tab is already no longer content
        // when onDimensionsChanged then reports a hidden keyboard, the panel stays open.
        when (radioGroup?.id) {
            com.obbetor.camera.R.id.rg_selector -> { // 切换选择颜色内容|选择字体内容|调整文本对齐方式
                when (checkedId) {
                    R.id.rb_color -> {
                        colorAdapter?.setSelectedPosition(selectedColorIndex)
                        requireViewById<RecyclerView>(R.id.rv_text_material).adapter = colorAdapter
                        // The color list always starts with the layer's current color, so
                        // scrolling to 0 brings the current choice into view.
                        requireViewById<RecyclerView>(R.id.rv_text_material).scrollToPosition(0)
                        requireViewById<View>(R.id.mask_keyboard).visibility = View.GONE
                        requireViewById<RecyclerView>(R.id.rv_text_material).visibility = View.VISIBLE
                        requireViewById<RadioGroup>(R.id.rg_align).visibility = View.GONE
                        KeyboardUtils.hideKeyboard(
                            getContext(), requireViewById<EditText>(
                                R.id.et_text_material
                            )
                        )
                        EventTracker.trackClick(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), ""
                        )
                    }
                    R.id.rb_font -> {
                        fontAdapter?.setSelectedPosition(selectedFontIndex)
                        requireViewById<RecyclerView>(R.id.rv_text_material).adapter = fontAdapter
                        // Font positions do not move between openings, so the saved index scrolls
                        // straight to the applied font.
                        requireViewById<RecyclerView>(R.id.rv_text_material)
                            .scrollToPosition(selectedFontIndex)
                        requireViewById<View>(R.id.mask_keyboard).visibility = View.GONE
                        requireViewById<RecyclerView>(R.id.rv_text_material).visibility = View.VISIBLE
                        requireViewById<RadioGroup>(R.id.rg_align).visibility = View.GONE
                        //切换选择文本字体样式的时候需要将键盘隐藏
                        KeyboardUtils.hideKeyboard(
                            getContext(), requireViewById<EditText>(
                                R.id.et_text_material
                            )
                        )

                    }
                    R.id.rb_align -> {
                        requireViewById<View>(R.id.mask_keyboard).visibility = View.GONE
                        requireViewById<RecyclerView>(R.id.rv_text_material).visibility = View.GONE
                        requireViewById<RadioGroup>(R.id.rg_align).visibility = View.VISIBLE
                        KeyboardUtils.hideKeyboard(
                            getContext(), requireViewById<EditText>(
                                R.id.et_text_material
                            )
                        )
                        EventTracker.trackClick(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), ""
                        )
                    }
                    R.id.rb_content -> {
                        requireViewById<View>(R.id.mask_keyboard).visibility = View.VISIBLE
                        requireViewById<RecyclerView>(R.id.rv_text_material).visibility = View.GONE
                        requireViewById<RadioGroup>(R.id.rg_align).visibility = View.GONE
                        requireViewById<EditText>(R.id.et_text_material).requestFocus()
                        // Only asks for the keyboard when it is hidden; when it is already up,
                        // requesting focus is enough.
                        if (!keyboardVisible) {
                            KeyboardUtils.showKeyboard(
                                getContext(), requireViewById<EditText>(
                                    R.id.et_text_material
                                )
                            )
                        }
                    }
                }
            }
            com.obbetor.camera.R.id.rg_align -> { // 设置文本对齐方式
                // Changes gravity and records the choice in the align tag, which showTextEditor
                // reads to restore this radio group. The counter below counts every change of the
                // checked id, including the ones showTextEditor makes with check.
                when (checkedId) {
                    R.id.rb_align_left -> {
                        textView?.gravity = Gravity.START or Gravity.CENTER
                        textView?.setTag(R.id.tag_text_material_align, alignLeft)
                        EventTracker.trackClick(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), ""
                        )
                    }
                    R.id.rb_align_right -> {
                        textView?.gravity = Gravity.END or Gravity.CENTER
                        textView?.setTag(R.id.tag_text_material_align, alignRight)
                        EventTracker.trackClick(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), ""
                        )
                    }
                    R.id.rb_align_center -> {
                        textView?.gravity = Gravity.CENTER
                        textView?.setTag(R.id.tag_text_material_align, alignCenter)
                        EventTracker.trackClick(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), ""
                        )
                    }
                }
                alignChangeCount++
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            // The click analytics fire at the moment of the tap, whether checkBeforeSave saves at
            // once or first shows the confirmation dialog.
            com.obbetor.camera.R.id.btn_make -> {
                // 校验病保存
                checkBeforeSave()
                var c = intent.getStringExtra(StringDecoder.decode("", ""))
                var f = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                SensorsTracker.trackMakeClick(
                    template?.id,
                    4,
                    template?.name,
                    materialChangeCount,
                    textEditCount,
                    0,
                    alignChangeCount,
                    colorChangeCount,
                    fontChangeCount,
                    template?.templateLockType,
                    c, f, templateType
                )
            }
            com.obbetor.camera.R.id.mask_text_material -> {
                // 文本编辑页面返回
                KeyboardUtils.hideKeyboard(
                    getContext(),
                    requireViewById<EditText>(R.id.et_text_material)
                )
                imageEditView?.setCanTransform(true)
                textEditing = false
                requireViewById<TextView>(R.id.tv_text_count).text = ""
                requireViewById<LinearLayout>(R.id.ll_text_material).visibility = View.GONE
                requireViewById<Button>(R.id.btn_make).visibility = View.VISIBLE
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The renderer is created in loadMaterialJson, so it is still null here if the activity
        // closes before the material has loaded.
        materialRenderer?.close()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Handles taps inside rv_materials rows. Rapid repeat taps are dropped, and rows whose
        // zIndex has no view in viewMap are ignored; type 1 opens text editing and type 2 opens
        // image replacement for that layer's view.
        if (ClickUtils.isFastClick()) {
            return
        }
        val any = adapter?.getItem(position)
        if (any != null && any is ExpressionMaterial) {
            if (viewMap.indexOfKey(any.zIndex.toLong()) >= 0) {
                when (any.materialType) {
                    1 -> { // 文本素材编辑
                        onTextMaterialClick(viewMap[any.zIndex.toLong()])
                    }
                    2 -> { // 图片素材替换|弹出选择框
                        onMaterialClick(viewMap[any.zIndex.toLong()])
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A color tap recolors the current text layer and stores the color string in its tag, so
        // showTextEditor can put it first the next time the panel opens.
        if (adapter == colorAdapter) { // 用于切换文本图层颜色
            colorAdapter?.setSelectedPosition(position)
            val color = colorAdapter?.data?.get(position)
            if (isNotNullOrEmpty(color)) {
                colorChangeCount++
                textView?.setTextColor(Color.parseColor(color))
                textView?.setTag(R.id.tag_text_material_color, color)
            }
        } else if (adapter == fontAdapter) { // 用于切换文本图层字体样式
            // Positions 0 and 1 are the two built-in entries added in showTextEditor and are
            // applied at once; other fonts are applied from cache when fontDownloadState says so,
            // or else downloaded. The target file is named after the URL's last segment, so a URL
            // ending in /Sans.ttf is saved as Sans.ttf under the font directory.
            selectedFontIndex = position
            fontAdapter?.setSelectedPosition(position)
            val item = fontAdapter?.data?.get(position)
            if (null != item) {
                fontChangeCount++
                if (position >= 0 && position < 2) { // 应用默认的系统字体
                    applyFont(position, item.id, item.fontUrl)
                } else if (fontDownloadState.indexOfKey(item.id) >= 0 && fontDownloadState[item.id]) {
                    // 已有缓存的字体样式，直接应用
                    applyFont(position, item.id, item.fontUrl)
                } else { // 点击下载
                    downloadFont(position, item.fontUrl, FileUtils.getFontFilePath(
                        item.fontUrl!!.substring(item.fontUrl!!.lastIndexOf('/') + 1)
                    ), fontRequestTag)
                }
                // Font analytics report the position as 1-based and include the layer's color tag
                // only when it holds a String.
                val colorValue = textView?.getTag(R.id.tag_text_material_color)
                if (null != colorValue && colorValue is String) {
                    SensorsTracker.trackFontSelect(
                        4,
                        item.name, position + 1, colorValue
                    )
                } else {
                    SensorsTracker.trackFontSelect(
                        4,
                        item.name, position + 1, null
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching here keeps keyboard-height callbacks from reaching the page while it is
        // paused; onResume reattaches it.
        materialRenderer?.setObserver(null)
    }

    override fun onResume() {
        super.onResume()
        materialRenderer?.setObserver(this)
    }

    private fun initData() {
        // Shows progress and reads the launch extras. Only a non-empty template id together with a
        // type of 3 leads to a detail request; anything else shows a toast and closes the page.
        // The type checked is a local value, distinct from the templateType field set two lines
        // earlier.
        showProgress()
        intentFlag = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        // 获取选择模板的排序位置
        templateFlag = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        templateDetailPresenter.attachView(this)
        templateType = intent.getIntExtra(StringDecoder.decode("", ""), 1)
        val templateId = intent.getStringExtra(StringDecoder.decode("", ""))
        val templateType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        if (isNotNullOrEmpty(templateId) && templateType == 3) {
            templateDetailPresenter.loadTemplateDetail(
                templateId ?: "", templateType
            )
        } else {
            hideProgress()
            // 构建模板信息异常
            val titleText = getString(R.string.toast_template_error)
            showToastMessage(titleText)
            finish()
        }
    }

    @Throws(IOException::class)
    override fun onResult(arg: Int, response: HttpResult<*>) {
        // Template details must carry a cover URL, template id and material URL, or the page
        // closes; valid details continue into populateTemplate. Product details are kept only when
        // the VIP product has both a positive price and positive points.
        if (arg == ImageDetailContract.templateDetailCode()) {
            val arg1 = response.data as VideoDetailResponse
            if (!isValidTemplate(arg1)) {
                hideProgress()
                // 模板信息校验异常
                val titleText = getString(R.string.toast_get_template_detail_faild)
                showToastMessage(titleText)
                finish()
                return
            }
            template = arg1
            populateTemplate()
        } else if (arg == ImageDetailContract.productDetailCode()) {
            val arg1 = response.data as ProductDetailResponse
            //商品信息校验
            if (arg1.vipProduct != null && arg1.vipProduct.price > 0 && arg1.vipProduct.point > 0) {
                productDetail = arg1
            }
        }
    }

    // 素材用户替换选择器
    private val photoUtils = EasyPhoto().setCallback { file ->
        ImageCompressor.compress(this@ImageEditActivity, file.absolutePath, compressCallback)
    }

    // 素材替换选择器的压缩回调
    private val compressCallback = object : OnCompressListener {
        // Only onSuccess has behavior; a failed compression leaves the layer unchanged.
        override fun onStart() {

        }

        override fun onSuccess(file: File) {
            // Counts a replacement even when the compressed file is missing. It then dismisses the
            // picker and, if the guide flag in KvStore is still unset, shows the guide 200 ms
            // later so the new image has been laid out by then.
            materialChangeCount++
            if (file.exists() && file.isFile) {
                setMaterialImage(file.absolutePath)
            }
            GalleryPicker.getInstance().dismiss()
            if (!KvStore.getBoolean(StringDecoder.decode("", "")) && null != imageEditView) {
                imageEditView?.postDelayed({
                    tryShowGuide(
                        activity = this@ImageEditActivity
                    )
                }, 200)
            }
            var c = intent.getStringExtra(StringDecoder.decode("", ""))
            SensorsTracker.trackTemplateTry(
                template?.id,
                4,
                template?.name, c,
                templateType,
                StringDecoder.decode("", ""),
                template?.templateLockType ?: 0
            )
        }

        override fun onError(e: Throwable) {
        }
    }

    // 设置尺寸变化监听
    fun setMaterialRenderer(_materialRenderer: ImageMaterialRenderer?) {
        materialRenderer = _materialRenderer
    }

    // 设置用于素材图层校验的状态集合
    fun setMaterialState(_materialState: LongSparseArray<Boolean>) {
        // hasUnsavedEdits scans whichever collection is set here, so swapping it changes what
        // counts as an unedited layer.
        materialState = _materialState
    }

    // 设置用于存储素材图层集合
    fun setViewMap(_viewMap: LongSparseArray<View>) {
        viewMap = _viewMap
    }

    // 设置当前编辑的图片图层View
    fun setImageEditView(_imageEditView: ImageEditView?) {
        imageEditView = _imageEditView
    }

    // 设置当前编辑的文本图层View
    fun setTextView(_textView: TextView?) {
        textView = _textView
    }

    // 设置文本颜色集合
    fun setTextColors(_textColors: List<String>?) {
        textColors = _textColors
    }

    // 设置本地素材路径
    fun setLocalPath(localPath: String?) {
        this.localPath = localPath
    }

    // 设置素材下载路径
    fun setMaterialUrl(materialUrl: String?) {
        this.materialUrl = materialUrl
    }

    // 设置素材文件夹路径
    fun setMaterialDir(materialDir: String?) {
        this.materialDir = materialDir

    }

    // 替换图片图层
    private fun setMaterialImage(path: String) {
        // Needs a current image layer that carries an index tag. It loads the file into the view,
        // records the path on the matching ExpressionMaterial so later taps open the change menu
        // instead of the picker, and marks that layer as edited.
        if (null != imageEditView && null != imageEditView?.getTag(R.id.tag_material_ui_index)) {
            imageEditView?.setChooseImage(false)
            imageEditView?.setImageFromFilePath(path)
            val index = imageEditView?.getTag(R.id.tag_material_ui_index) as Int
            for (expressionMaterial in materials) {
                if (expressionMaterial.zIndex == index) {
                    expressionMaterial.materialPath = path
                    // 只有更改过才保存
                    materialState.put(index.toLong(), true)
                }
            }
            materialAdapter?.notifyDataSetChanged()
        }
    }

    private fun vibrateOnce() {
        // Buzzes once for 50 ms on devices that have a vibrator; the cast expects the system
        // service returned to be a Vibrator.
        val vibrator = getSystemService(StringDecoder.decode("", "")) as Vibrator
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(50L)
        }
    }

    /**
     * 监听页面布局的键盘
     */
    override fun onDimensionsChanged(visibleHeight: Int, totalHeight: Int) {
        // A positive visible height means the keyboard is showing. If editing is already under
        // way, the panel is shown again on the content tab and the method returns early, leaving
        // keyboardVisible unchanged. Otherwise the editor opens 200 ms later. When the keyboard
        // hides while the content tab is checked, the panel closes and the zero or negative height
        // is kept as keyboardOffset.
        if (visibleHeight > 0) {
            if (textEditing) {
                requireViewById<LinearLayout>(R.id.ll_text_material).visibility = View.VISIBLE
                requireViewById<RecyclerView>(R.id.rv_text_material).visibility = View.GONE
                requireViewById<RadioGroup>(R.id.rg_align).visibility = View.GONE
                requireViewById<View>(R.id.mask_keyboard).visibility = View.VISIBLE
                requireViewById<RadioGroup>(R.id.rg_selector).check(R.id.rb_content)
                requireViewById<Button>(R.id.btn_make).visibility = View.INVISIBLE
                return
            } else {
                requireViewById<RelativeLayout>(R.id.rl_video_edit).postDelayed({
                    showTextEditor(
                        activity = this@ImageEditActivity,
                        visibleHeight = visibleHeight
                    )
                }, 200)
            }
        } else if (requireViewById<RadioGroup>(R.id.rg_selector).checkedRadioButtonId == R.id.rb_content) {
            imageEditView?.setCanTransform(true)
            textEditing = false
            requireViewById<TextView>(R.id.tv_text_count).text = ""
            requireViewById<LinearLayout>(R.id.ll_text_material).visibility = View.GONE
            keyboardOffset = visibleHeight
            requireViewById<Button>(R.id.btn_make).visibility = View.VISIBLE
        }
        keyboardVisible = visibleHeight > 0
    }

    /**
     * 是否有图层尚未修改
     */
    private fun hasUnsavedEdits(): Boolean {
        // Returns true as soon as one layer is still false. An empty state map returns false, so a
        // template without layers saves without asking.
        for (i in 0 until materialState.size()) {
            if (!materialState.valueAt(i)) {
                return true
            }
        }
        return false
    }

    @Throws(IOException::class)
    private fun loadMaterialJson() {
        // Reads the config from materialDir and rejects a non-positive size, an empty background
        // file name or an empty layer list by closing the page. The preview is fitted inside the
        // screen width by 54% of the screen height with the aspect ratio kept. Example on a 1080
        // by 2000 screen, where the container is 1080 high: a 1600 by 900 config becomes 1080 by
        // 607, and a 900 by 1600 config becomes 607 by 1080.
        hideProgress()
        val path = materialDir + StringDecoder.decode("", "")
        imageConfig = ConfigParser.parseImageConfig(path)
        if (null != imageConfig) {
            // 配置检验
            if (imageConfig!!.width <= 0 || imageConfig!!.height <= 0 || isNullOrEmpty(
                    imageConfig!!.fileName
                ) || isEmptyList(
                    imageConfig!!.layers
                )
            ) {
                // 素材信息异常
                showToast(R.string.toast_material_json_error)
                finish()
                return
            }
            val containWidth = ScreenUtils.getScreenWidth()
            val containHeight =
                (ScreenUtils.getScreenHeight() * 0.54).toInt()
            var virtualWidth = containWidth
            var virtualHeight = containHeight
            canvasWidth = imageConfig!!.width.toInt()
            canvasHeight = imageConfig!!.height.toInt()
            // Configs wider than they are tall start from full width and shrink when the height
            // overflows; square and tall configs start from full container height and shrink when
            // the width overflows. For a square 1000 config on a 1080 by 2400 screen, the
            // container is 1296 high, so the width 1296 overflows and the result is 1080 by 1080.
            if (imageConfig!!.width > imageConfig!!.height) {
                virtualWidth = ScreenUtils.getScreenWidth()
                virtualHeight = (imageConfig!!.height * virtualWidth / imageConfig!!.width).toInt()
                if (virtualHeight > containHeight) {
                    virtualWidth = (imageConfig!!.width * containHeight / imageConfig!!.height).toInt()
                    virtualHeight = containHeight
                }
            } else {
                virtualWidth = (imageConfig!!.width * containHeight / imageConfig!!.height).toInt()
                if (virtualWidth > containWidth) {
                    virtualHeight = (imageConfig!!.height * containWidth / imageConfig!!.width).toInt()
                    virtualWidth = containWidth
                }
            }
            requireViewById<FrameLayout>(R.id.fl_container).layoutParams.height = containHeight
            requireViewById<FrameLayout>(R.id.fl_material).layoutParams.width = virtualWidth
            requireViewById<FrameLayout>(R.id.fl_material).layoutParams.height = virtualHeight
            val backgroundIndex = imageConfig!!.zIndex
            val backgroundPath = "$materialDir${File.separator}${imageConfig!!.fileName}"

            // A background zIndex of 0 puts the background first, behind every layer, which also
            // lets text layers be added from the start.
            if (backgroundIndex == 0 && isNotNullOrEmpty(imageConfig!!.fileName)) {
                addBackgroundImage(
                    backgroundPath,
                    virtualWidth, virtualHeight
                )
            }

            // Rates map config coordinates to preview pixels; for a 900 wide config shown 607
            // wide, widthRate is about 0.674, so a bound of 100 lands near 67 pixels.
            val widthRate = ArithHelper.divide(virtualWidth, imageConfig!!.width.toInt())
            val heightRate = ArithHelper.divide(virtualHeight, imageConfig!!.height.toInt())
            ConfigParser.sortLayers(imageConfig!!.layers!!)
            // Only positions 0 through 10 of the sorted layers are visited. A non-zero background
            // zIndex adds the background right after the layer at that position, so it sits above
            // earlier layers, and text layers before it are skipped because backgroundView is
            // still null when they come up.
            for (addIndex in 0..10) {
                if (addIndex < imageConfig!!.layers!!.size) {
                    val layerItem = imageConfig!!.layers!![addIndex]
                    if (layerItem.form == 1) {
                        addTextLayer(
                            layer = layerItem,
                            widthRate = widthRate,
                            heightRate = heightRate
                        )
                    } else if (layerItem.form == 2) {
                        addImageLayer(layerItem,
                            layerItem.nomalImg, imageConfig!!.width, virtualWidth, virtualHeight, widthRate, heightRate)
                    }
                }
                if (backgroundIndex != 0 && backgroundIndex == addIndex) {
                    addBackgroundImage(
                        backgroundPath,
                        virtualWidth, virtualHeight
                    )
                }
            }
            materialAdapter = MaterialMultipleAdapter(materials)
            materialAdapter?.setOnItemChildClickListener(this)
            materialAdapter?.bindToRecyclerView(requireViewById<RecyclerView>(R.id.rv_materials))
            requireViewById<RecyclerView>(R.id.rv_materials).layoutManager =
                LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
            // The check keeps a second spacing decoration from being stacked on the list if this
            // runs again.
            if (requireViewById<RecyclerView>(R.id.rv_materials).itemDecorationCount == 0) {
                requireViewById<RecyclerView>(R.id.rv_materials).addItemDecoration(
                    SpacesItemDecoration(
                        15
                    )
                )
            }
            // refreshLayout is posted so it runs after layout, when rv_materials can return a
            // measured first row.
            materialRenderer = ImageMaterialRenderer(this)
            requireViewById<FrameLayout>(R.id.fl_container).post { refreshLayout(activity = this) }
        }
    }

    private fun isMaterialReady(): Boolean {
        // 判断素材ID以及对应的素材下载地址，两者均为服务端下发，如果近期素材未发过变化，则不下载，直接读取本地文件
        val materialUrlCached = KvStore.getString(template?.videoTemplateId!!)
        if (isNotNullOrEmpty(materialUrlCached) && materialUrlCached?.trim() != template?.materialUrl) {
            return false
        } // 不满足素材下载地址判定条件，则直接返回false
        if (isNotNullOrEmpty(materialUrl) && isNotNullOrEmpty(template?.verification)) {
            val fileName = materialUrl!!.substring(materialUrl!!.lastIndexOf('/') + 1)
            val file = File(FileUtils.getMaterialDownloadDir(), fileName)
            if (file.exists() && file.isFile) { // 文件存在，比较对应文件的MD5
                val localMd5 = FileHasher.getFileMd5(file)
                logMessage(StringDecoder.decode("", "") + localMd5)
                val verificationState = if (isNotNullOrEmpty(localMd5)) {
                    localMd5.equals(template?.verification, ignoreCase = false)
                } else {
                    false
                }
                val folderName = if (verificationState) {
                    fileName.substring(0, fileName.lastIndexOf(StringDecoder.decode("", "")))
                } else {
                    ""
                }
                if (isNotNullOrEmpty(folderName)) {

                    materialDir = FileUtils.getMaterialDir(folderName)
                }
                return verificationState
            }
        }
        return false
    }

    private fun isValidImageLayer(imageMaterial: ImageConfigJson.LayersBean): Boolean {
        // An image layer needs exactly four bound values.
        return isNotEmptyList(imageMaterial.bound) && imageMaterial.bound?.size == 4
    }

    private fun isValidTemplate(data: VideoDetailResponse): Boolean {
        // All three fields are used later: the cover is saved with the creation, the id keys the
        // material cache, and the URL is the download source.
        return isNotNullOrEmpty(data.coverUrl)
                && isNotNullOrEmpty(data.videoTemplateId)
                && isNotNullOrEmpty(data.materialUrl)
    }

    private fun isValidTextLayer(textMaterial: ImageConfigJson.LayersBean): Boolean {
        // A text layer needs text, a positive font size, a color and exactly four bound values.
        return isNotNullOrEmpty(textMaterial.text)
                && textMaterial.fontSize > 0
                && isNotNullOrEmpty(textMaterial.color)
                && isNotEmptyList(textMaterial.bound)
                && textMaterial.bound?.size == 4
    }

    private fun saveImage() {
        // Rapid repeat taps are dropped and the button is disabled during capture. Text
        // backgrounds are cleared first so the white editing outline does not end up in the image,
        // and they are restored afterwards whatever the outcome. Duration is in whole seconds by
        // integer division, so 1999 ms reports as 1.
        if (ClickUtils.isFastClick()) {
            return
        }
        requireViewById<Button>(R.id.btn_make).isEnabled = false
        val startTime = System.currentTimeMillis()
        var c = intent.getStringExtra(StringDecoder.decode("", ""))
        var f = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        setLayersBackground(0)
        resultPath = captureLayout(
            requireViewById<FrameLayout>(R.id.fl_material),
            canvasWidth, canvasHeight
        )
        val merged = isNotNullOrEmpty(resultPath)
        if (merged) {
            showToast(R.string.toast_merge_image_success)
            // The stored file name is the part of the path after the last occurrence of a decoded
            // separator.
            val filename = resultPath!!.substring(resultPath!!.lastIndexOf(StringDecoder.decode("", "")) + 1)
            // Missing template fields default to type 4 and lock type 0. The record also keeps the
            // canvas size, so the result matches the config rather than the preview.
            val creationSaved = LocalCreation(
                1000,
                template?.name, template?.coverUrl, filename, resultPath,
                template?.videoTemplateId,
                template?.templateType ?: 4, template?.templateLockType
                    ?: 0,
                c, f, materialUrl, Date()
            )
            creationSaved.setOutputWidth(canvasWidth)
            creationSaved.setOutputHeight(canvasHeight)
            val asyncExecutor: SaveExecutor? = creationSaved.saveAsync()
            // The result screen is opened from the async save callback, after the database write
            // has finished.
            asyncExecutor?.listen { success ->
                openResult(
                    activity = this@ImageEditActivity,
                    saved = creationSaved, success = success
                )
            }
        } else {
            showToast(R.string.toast_merge_image_faild)
        }
        requireViewById<Button>(R.id.btn_make).isEnabled = true
        setLayersBackground(R.drawable.bg_white_text_material_shape)

        val costTime = (System.currentTimeMillis() - startTime) / 1000
        SensorsTracker.trackTemplateResult(
            merged, costTime,
            template?.id,
            4,
            template?.name,
            materialChangeCount,
            textEditCount,
            0,
            alignChangeCount,
            colorChangeCount,
            fontChangeCount,
            template?.templateLockType,
            c, f, templateType
        )
        ResultTracker.trackMakeResult(
            merged, costTime,
            template?.id,
            4,
            template?.name,
            materialChangeCount,
            textEditCount,
            0,
            alignChangeCount,
            colorChangeCount,
            fontChangeCount,
            template?.templateLockType,
            c, f, templateType
        )

    }

    private fun checkBeforeSave() {
        // 判断当前是否有图层未修改
        if (hasUnsavedEdits()) {
            showConfirmDialog(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                DialogInterface.OnClickListener { dialogInterface, i ->
                    onExitSave(this, dialogInterface, i)
                },
                StringDecoder.decode("", ""),
                DialogInterface.OnClickListener { dialogInterface, i ->
                    onExitCancel(dialogInterface, i)
                }
            )
        } else {
            saveImage()
        }
    }

    @Throws(IOException::class)
    private fun populateTemplate() {
        // 判断是否存在内容样例文案
        if (isNotNullOrEmpty(template?.content)) {
            // The tip and author views hide when their text is empty; the tip uses INVISIBLE to
            // keep its space, while the author uses GONE.
            requireViewById<TextView>(R.id.tv_replace_tips).text = template?.content
            requireViewById<TextView>(R.id.tv_replace_tips).visibility = View.VISIBLE
        } else {
            requireViewById<TextView>(R.id.tv_replace_tips).visibility = View.INVISIBLE
        }
        // 判断是否存在创作者名称
        if (isNotNullOrEmpty(template?.userNickname)) {
            requireViewById<TextView>(R.id.tv_author).text =
                String.format(getString(R.string.text_image_author), template?.userNickname!!)
            requireViewById<TextView>(R.id.tv_author).visibility = View.VISIBLE
        } else {
            requireViewById<TextView>(R.id.tv_author).visibility = View.GONE
        }
        // localPath comes from the formatted URL, while isMaterialReady compares the cache entry
        // with the template's raw materialUrl.
        materialUrl = StringFormatHelper.formatUrl(template?.materialUrl, StringDecoder.decode("", ""))
        logMessage(StringDecoder.decode("", "") + materialUrl)
        val fileName = materialUrl!!.substring(materialUrl!!.lastIndexOf('/') + 1)
        localPath = FileUtils.getMaterialDownloadDir() + File.separator + fileName
        // 判断素材是否已经存在，如果是最新的无需重新下载
        downloaded = isMaterialReady()
        // A verified local package is parsed straight away. Otherwise the package is downloaded
        // with materialRequestTag through downloadFont, and the shared listener then verifies and
        // unzips it.
        if (downloaded && isNotNullOrEmpty(materialDir)) {
            logMessage(StringDecoder.decode("", ""))
            // 校验通过则解析文件
            loadMaterialJson()
        } else {
            logMessage(StringDecoder.decode("", ""))
            downloadFont(
                0, materialUrl, localPath,
                materialRequestTag
            )
        }
        verified = true
        // The make button is enabled here only when a material URL exists; unzipMaterial enables
        // it again once a downloaded package has been parsed.
        requireViewById<Button>(R.id.btn_make).isEnabled = isNotNullOrEmpty(materialUrl)
        SensorsTracker.trackTemplateView(
            template?.id,
            template?.name, null, 4, templateFlag,
            template?.templateLockType ?: 0, templateType
        )
        val current = template
        if (null != current) {
            val category = intent.getStringExtra(StringDecoder.decode("", ""))
            val from = intent.getStringExtra(StringDecoder.decode("", ""))
            val flag = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            // Records the viewed template through the presenter, with null extras replaced by
            // empty strings.
            templateDetailPresenter.recordVideo(
                category ?: "",
                current.name ?: "",
                current.coverUrl ?: "",
                Record.IMAGE_TYPE,
                "",
                current.templateType,
                templateType, from ?: "",
                flag, intentFlag, templateFlag
            )
        }
    }

    /**
     * 显示素材选择弹窗
     */
    private fun showMaterialPicker(view: View?) {
        // Shows the change menu anchored on rv_materials. Any selection vibrates and goes on to
        // replaceImageMaterial for the layer that was tapped, not for the view the menu reports.
        if (view == null) return
        var selectCount = 0
        GalleryPicker.getInstance().showMaterialMenu(
            getContext(),
            requireViewById<RecyclerView>(R.id.rv_materials),
            false,
            object : MaterialSelectorListener {
                override fun onViewSelected(materialView: View?, selected: Boolean) {
                    selectCount++
                    vibrateOnce()
                    replaceImageMaterial(view)
                }

                override fun onItemRemoved(id: Long) {

                }

                override fun onItemStateChanged(id: Long, state: Boolean) {

                }
            })
    }

    /**
     * 替换图片素材
     */
    private fun replaceImageMaterial(view: View?) {
        // Makes the tapped layer current and opens the selection sheet. Each selected file is
        // applied to the same layer in turn, so when several are returned the last one stays. The
        // change menu is dismissed right after the sheet is shown.
        if (null != view && view is ImageEditView) {
            val materialView = view
            selectedIndex = materialView.getTag(R.id.tag_material_ui_index) as Int
            imageEditView = materialView
            AddTemplateFragment.newInstance(false, 1, 1).setOnSelectListener(object : SelectListener {
                /**
                 * 照片选择
                 */
                override fun onSelected(selectList: List<LocalFile>, previewList: List<LocalFile>?) {
                    for (localFile in selectList) {
                        materialChangeCount++
                        setMaterialImage(localFile.path)
                        // The first replacement also shows the guide after 200 ms, through
                        // refreshPickerPosition, until the KvStore flag has been set.
                        if (!KvStore.getBoolean(StringDecoder.decode("", "")) && null != imageEditView) {
                            imageEditView?.postDelayed({
                                refreshPickerPosition(
                                    activity = this@ImageEditActivity
                                )
                            }, 200)
                        }
                        var c = intent.getStringExtra(StringDecoder.decode("", ""))
                        SensorsTracker.trackTemplateTry(
                            template?.id,
                            4,
                            template?.name, c,
                            templateType,
                            StringDecoder.decode("", ""),
                            template?.templateLockType ?: 0
                        )
                    }
                }
            }).show(
                supportFragmentManager, null
            )
            GalleryPicker.getInstance().dismiss()
        }
    }

    /**
     * 映射应用字体
     */
    private fun applyFont(downsPosition: Int, id: Long, fontUrl: String?) {
        // Positions 0 and 1 set the regular or bold default typeface. Other positions need the
        // local path cached under the font URL. When that file is missing, the cache entry is
        // removed, the font is marked not downloaded and the font tag goes back to 0, while the
        // text keeps the typeface it already had. An empty URL at these positions does nothing.
        if (downsPosition == 0) { // 应用默认字体样式
            ViewUtils.setDefaultTypeface(textView, false)
            textView?.setTag(R.id.tag_text_material_font, downsPosition)
        } else if (downsPosition == 1) { // 应用默认粗体字体样式
            ViewUtils.setDefaultTypeface(textView, true)
            textView?.setTag(R.id.tag_text_material_font, downsPosition)
        } else {
            if (isNotNullOrEmpty(fontUrl)) { // 应用获取到的在线资源字体
                val fontPath = KvStore.getString(fontUrl!!)
                if (isNotNullOrEmpty(fontPath) && File(fontPath).exists()) { // 字体已下载到本地，可以进行应用
                    ViewUtils.setCustomTypeface(textView, false, fontPath)
                    fontDownloadState.put(id, true)
                    textView?.setTag(R.id.tag_text_material_font, downsPosition)
                } else { // 字体在本地未找到，将配置文件中缓存的地址删除，状态信息更新
                    KvStore.remove(fontUrl)
                    fontDownloadState.put(id, false)
                    textView?.setTag(R.id.tag_text_material_font, 0)
                }
            }
        }
    }

    private fun unzipMaterial(filePath: String) {
        // Unzips into the shared unzip directory and then parses the config. Any exception from
        // either step, including a config parse error, deletes the archive so the next visit
        // downloads it again; the page stays open with the progress hidden.
        try {
            ZipUtils.unzipFile(
                filePath,
                FileUtils.getMaterialUnzipDir()
            )
            downloaded = true
            loadMaterialJson()
            requireViewById<Button>(R.id.btn_make).isEnabled = true
        } catch (ex: Exception) {
            hideProgress()
            ex.printStackTrace()
            // 解压失败后删除压缩包
            FileUtils.deleteFile(filePath)
            downloaded = false
        }
    }

    /**
     * 下载字体及素材文件(统一使用OKDownload组件进行下载)
     */
    private fun downloadFont(downsPosition: Int, url: String?, path: String?, tag: Int) {
        // Empty URLs or paths are ignored. Progress callbacks are throttled to every 20 ms, and
        // setPassIfAlreadyCompleted(false) downloads again even when a completed file already
        // exists. The tag decides which branch of the shared listener runs on completion.
        if (isNullOrEmpty(url) || isNullOrEmpty(path)) {
            return
        }
        logMessage(StringDecoder.decode("", "") + downsPosition + StringDecoder.decode("", "") + url)
        val task = DownloadTask.Builder(url!!, File(path))
            .setMinIntervalMillisCallbackProcess(20)
            .setPassIfAlreadyCompleted(false)
            .build()
        downloadTask = task
        downloadTask?.tag = tag
        downloadTask?.enqueue(downloadCallback)
        // Only font downloads mark a position in the font list; the material package has no item
        // in the list to mark.
        if (tag == fontRequestTag) {
            fontAdapter?.setDownloadingPosition(downsPosition)
        }
    }

    /**
     * OkDownload 下载回调接口实现
     */
    private val downloadCallback: DownloadListener4WithSpeed = object : DownloadListener4WithSpeed() {

        // One start time is shared by all tasks, so it holds the start of whichever task began
        // most recently.
        private var taskStartTime = 0L
        override fun taskStart(task: DownloadTask) {
            this.taskStartTime = System.currentTimeMillis()
        }

        override fun taskEnd(
            task: DownloadTask,
            cause: EndCause,
            realCause: Exception?,
            taskSpeed: SpeedCalculator
        ) {
            // A font download counts as a success only when it completed, its file exists, and the
            // item selected now has the task's URL and a valid id. Otherwise the currently
            // selected id is marked not downloaded and the cache entry for the task URL is
            // removed. In both cases the adapter receives the updated state.
            if (task.tag == fontRequestTag) {
                val adapter = fontAdapter
                if (adapter != null) {
                    var itemId: Long = -1
                    var itemUrl: String? = null
                    if (selectedFontIndex >= 0 && selectedFontIndex < adapter.data.size) {
                        val position = adapter.data[selectedFontIndex]
                        if (null != position) {
                            itemId = position.id
                            itemUrl = position.fontUrl
                        }
                    }
                    if (cause == EndCause.COMPLETED && isNotNullOrEmpty(task.url) && null != task.file && task.file!!.exists()
                        && isNotNullOrEmpty(itemUrl) && itemUrl.equals(task.url, ignoreCase = false)
                        && itemId >= 0
                    ) {
                        // This URL-to-path entry is what applyFont and showTextEditor later use to
                        // find the font file.
                        KvStore.putString(task.url, task.file!!.absolutePath)
                        applyFont(selectedFontIndex, itemId, task.url)
                    } else {
                        logMessage(StringDecoder.decode("", "") + task.url)
                        fontDownloadState.put(itemId, false)
                        KvStore.remove(task.url)
                    }
                    adapter.setDownloadState(fontDownloadState)
                }
            } else if (task.tag == materialRequestTag) {
                // Runs whatever the end cause, since the MD5 check decides success. Writing the
                // template URL into the cache first lets isMaterialReady pass its URL check and
                // move on to hashing the new file. A failed check reports the failure, shows a
                // toast and closes the page.
                val catId = intent.getStringExtra(StringDecoder.decode("", ""))
                val event = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                val timeCost = (System.currentTimeMillis() - taskStartTime) / 1000
                KvStore.putString(template?.videoTemplateId!!, template?.materialUrl!!)
                downloaded = isMaterialReady()
                if (downloaded && isNotNullOrEmpty(localPath) && isNotNullOrEmpty(materialDir)) {
                    unzipMaterial(localPath!!)

                    SensorsTracker.trackMaterialDownload(
                        template?.id,
                        4,
                        template?.name,
                        template?.templateLockType ?: 0,
                        catId,
                        event,
                        templateType,
                        true,
                        timeCost
                    )
                } else {
                    SensorsTracker.trackMaterialDownload(
                        template?.id,
                        4,
                        template?.name,
                        template?.templateLockType ?: 0,
                        catId, event, templateType, false, timeCost
                    )
                    showToast(R.string.toast_material_download_faild)
                    finish()
                }
            }
        }

        override fun connectStart(
            task: DownloadTask,
            blockIndex: Int,
            requestHeaderFields: MutableMap<String, MutableList<String>>
        ) {

        }

        override fun connectEnd(
            task: DownloadTask,
            blockIndex: Int,
            responseCode: Int,
            responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {

        }

        override fun infoReady(
            task: DownloadTask,
            info: BreakpointInfo,
            fromBreakpoint: Boolean,
            model: Listener4SpeedAssistExtend.Listener4SpeedModel
        ) {

        }

        // The progress and connection callbacks carry no behavior; only taskStart and taskEnd act.
        override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {

        }

        override fun progressBlock(
            task: DownloadTask,
            blockIndex: Int,
            currentBlockOffset: Long,
            blockSpeed: SpeedCalculator
        ) {

        }

        override fun blockEnd(
            task: DownloadTask,
            blockIndex: Int,
            info: BlockInfo?,
            blockSpeed: SpeedCalculator
        ) {

        }
    }

    /**
     * 设置图层背景
     */
    private fun setLayersBackground(resultId: Int) {
        // Only TextView layers are touched: a positive resource id sets that drawable, and 0 or
        // less clears the background.
        for (keyIndex in 0 until viewMap.size()) {
            val value = viewMap.valueAt(keyIndex)
            if (null != value && value is TextView) {
                if (resultId > 0) {
                    value.setBackgroundResource(resultId)
                } else {
                    value.background = null
                }
            }
        }
    }

    /**
     * 添加背景图层
     */
    private fun addBackgroundImage(
        backgroundPath: String,
        materialWidth: Int, materialHeight: Int
    ) {
        // The background fills the whole preview and is centered, so it lines up with the layer
        // coordinates scaled by the rates.
        val layoutParams = FrameLayout.LayoutParams(materialWidth, materialHeight)
        layoutParams.gravity = Gravity.CENTER
        backgroundView = ImageView(getContext())
        backgroundView?.setImageURI(Uri.parse(backgroundPath))
        requireViewById<FrameLayout>(R.id.fl_material).addView(backgroundView, layoutParams)
    }

    /**
     * 添加素材图层(图片)
     */
    private fun addImageLayer(
        imageMaterial: ImageConfigJson.LayersBean, materialFileName: String?,
        originWidth: Float, containWidth: Int, containHeight: Int, widthRate: Float,
        heightRate: Float
    ) {
        // Invalid bounds skip the layer entirely. The third and fourth bound values get 15 added
        // and serve as the view's size, and the scale is the widened third value over the config
        // width. Example: bounds 100, 200, 400, 300 with a 900 wide config and rate 0.675 give a
        // start of 67.5 by 135, a width of 415 times 0.675, about 280, and a scale of 415 over
        // 900, about 0.461.
        if (!isValidImageLayer(imageMaterial)) return
        val imageLeft = imageMaterial.bound!![0].toFloat()
        val imageTop = imageMaterial.bound!![1].toFloat()
        val imageRight = imageMaterial.bound!![2].toFloat() + 15
        val imageBottom = imageMaterial.bound!![3].toFloat() + 15
        val materialScale = ArithHelper.divideFloat(imageRight, originWidth)
        val imageEditView = ImageEditView(getContext())
        // A missing or unnamed image file falls back to the built-in placeholder image.
        if (isNotNullOrEmpty(materialFileName) && File(materialDir + materialFileName).exists()) {
            imageEditView.setImageURI(Uri.parse(materialDir + materialFileName))
        } else {
            imageEditView.setImageResource(R.mipmap.bg_default_image_material)
        }
        imageEditView.setImageRotation(imageMaterial.rotate)
        imageEditView.setStartX(ArithHelper.multiply(imageLeft, widthRate))
        imageEditView.setStartY(ArithHelper.multiply(imageTop, heightRate))
        imageEditView.setScale(materialScale)
        imageEditView.setTag(R.id.tag_material_ui_index, imageMaterial.zIndex)
        imageEditView.setImageSelectorListener(imageSelectorCallback)
        imageEditView.setViewWidth(ArithHelper.multiply(imageRight, widthRate))
        imageEditView.setViewHeight(ArithHelper.multiply(imageBottom, heightRate))
        imageEditView.setScrollView(requireViewById<NestedScrollView>(R.id.scrollview))
        // Each image view covers the whole preview and places its picture through the start and
        // scale values set above.
        val layoutParams = FrameLayout.LayoutParams(
            containWidth, containHeight
        )
        requireViewById<FrameLayout>(R.id.fl_material).addView(imageEditView, layoutParams)
        // The reset is posted so the view's matrix and clip bounds are computed after it has a
        // size.
        imageEditView.post { resetImageView(imageEditView) }
        viewMap.put(imageMaterial.zIndex.toLong(), imageEditView)
        materialState.put(imageMaterial.zIndex.toLong(), false)
        val expressionMaterial = ExpressionMaterial(2, imageMaterial.zIndex, imageMaterial.placeholder)
        materials.add(expressionMaterial)
    }

    /**
     * 添加素材图层(文本)
     */
    private fun addTextLayer(
        layer: ImageConfigJson.LayersBean, widthRate: Float, heightRate: Float
    ) {
        // Text is added only when the background exists, the layer is valid and both rates are
        // positive. The maximum length falls back to 50 when the config gives none.
        if (null != backgroundView && isValidTextLayer(layer) && widthRate > 0 && heightRate > 0) {
            val textLeft = layer.bound!![0].toFloat()
            val textTop = layer.bound!![1].toFloat()
            val textWidth = layer.bound!![2].toFloat()
            val textHeight = layer.bound!![3].toFloat()
            val maxLength = if (layer.max > 0) layer.max else maxTextLength
            var alignValue = alignCenter
            val layerView = AppCompatTextView(getContext())
            layerView.text = layer.text
            val color = if (isNotNullOrEmpty(layer.color)) layer.color else StringDecoder.decode("", "")
            layerView.setTextColor(Color.parseColor(color))
            if (isNotNullOrEmpty(layer.bgcolor)) {
                // 背景色由透明度与颜色值拼接而成
                val alpha = ArithHelper.toHexString((layer.bgalpha * 255).toInt())
                val bgColor = layer.bgcolor!!.replace(StringDecoder.decode("", ""), "")
                val colorText = String.format(StringDecoder.decode("", ""), alpha, bgColor)
                layerView.setBackgroundColor(Color.parseColor(colorText.replace(" ", "")))
            }
            if (layer.fontSize > 0) {
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the config's font size is treated as
                // scaled pixels.
                layerView.setTextSize(2, layer.fontSize)
            }
            // Unknown align codes fall back to centered gravity while the align tag keeps the
            // center value.
            val gravity = when (layer.align) {
                alignLeft -> {
                    alignValue = alignLeft
                    Gravity.CENTER_VERTICAL or Gravity.LEFT
                }
                alignCenter -> {
                    alignValue = alignCenter
                    Gravity.CENTER
                }
                alignRight -> {
                    alignValue = alignRight
                    Gravity.CENTER_VERTICAL or Gravity.RIGHT
                }
                else -> Gravity.CENTER
            }
            ViewUtils.setDefaultTypeface(layerView, false)
            layerView.gravity = gravity
            layerView.setBackgroundResource(R.drawable.bg_white_text_material_shape)
            layerView.includeFontPadding = false
            layerView.setPadding(3, 3, 3, 3)
            // The editor copies these filters in showTextEditor, so editing keeps the same length
            // limit as the layer.
            layerView.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            layerView.setOnClickListener { view -> onTextClick(this, layerView, view) }
            layerView.setTag(R.id.tag_material_ui_index, layer.zIndex)
            layerView.setTag(R.id.tag_text_material_align, alignValue)
            layerView.setTag(R.id.tag_text_material_color, color)
            layerView.setTag(R.id.tag_text_material_font, 0)
            layerView.setTag(R.id.tag_text_material_max_lenght, maxLength)
            // Type 1 is uniform auto-size; the text shrinks between 6 and 40 sp in 1 sp steps to
            // fit the bounds.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(layerView, 1)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(layerView, 6, 40, 1, 2)
            val layoutParams = FrameLayout.LayoutParams(
                ArithHelper.multiply(textWidth, widthRate).toInt(),
                ArithHelper.multiply(textHeight, heightRate).toInt()
            )
            requireViewById<FrameLayout>(R.id.fl_material).addView(layerView, layoutParams)
            // Translation and rotation are posted so they are applied after the view has been laid
            // out in the preview.
            requireViewById<FrameLayout>(R.id.fl_material).post {
                applyLayerTransform(layerView, textLeft, widthRate, textTop, heightRate, layer)
            }
            viewMap.put(layer.zIndex.toLong(), layerView)
            materialState.put(layer.zIndex.toLong(), false)
            val expressionMaterial = ExpressionMaterial(1, layer.zIndex, layer.placeholder)
            expressionMaterial.maxTextLenght = maxLength
            materials.add(expressionMaterial)
        }
    }

    /**
     * 素材选择框回调逻辑
     */
    private val imageSelectorCallback = object : MaterialSelectorListener {
        // A tap on an image layer follows the same path as its list row: the picker on the first
        // change, the menu after that.
        override fun onViewSelected(materialView: View?, selected: Boolean) { // 图片材料被选择后，点击跳出素材选择框
            onMaterialClick(materialView)
            EventTracker.trackClick(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), ""
            )
        }

        override fun onItemRemoved(id: Long) {

        }

        override fun onItemStateChanged(id: Long, state: Boolean) {

        }
    }

    companion object {
        /**
         * Clears selection, resets the image matrix and applies the view's own clip bounds, giving
         * every new image layer its starting state.
         */
        @JvmStatic fun resetImageView(imageEditView: ImageEditView) {
            imageEditView.setChooseImage(false)
            imageEditView.setSelectedState(false)
            imageEditView.resetMatrix()
            imageEditView.setAllImageClipBounds(imageEditView.imageClipBounds)
        }
        @JvmStatic fun applyLayerTransform(
            textView: AppCompatTextView, left: Float,
            widthRate: Float, top: Float, heightRate: Float, textLayer: ImageConfigJson.LayersBean,
        ) {
            // The config offsets are scaled by the rates into preview pixels; the rotation is used
            // as given.
            textView.translationX = ArithHelper.multiply(left, widthRate)
            textView.translationY = ArithHelper.multiply(top, heightRate)
            textView.rotation = textLayer.rotate
        }
        @JvmStatic fun refreshLayout(activity: ImageEditActivity) {
            // Starts the renderer, registers the activity and gives every image layer the
            // background view, which the existing comment says drives their transparency.
            activity.materialRenderer?.start()
            activity.materialRenderer?.setObserver(activity)
            // 采用当前正常的背景进行透明度设置
            val realBackground = activity.backgroundView
            if (null != realBackground) {
                for (keyIndex in 0 until activity.viewMap.size()) {
                    val value = activity.viewMap.valueAt(keyIndex)
                    if (null != value && value is ImageEditView) {
                        value.setAlpahView(realBackground)
                    }
                }
            }
            val guided = KvStore.getBoolean(StringDecoder.decode("", ""))
            val layoutManager = activity.requireViewById<RecyclerView>(R.id.rv_materials).layoutManager
            val headView: View? = layoutManager?.findViewByPosition(0)
            // When the first material row exists and the guide flag is unset, the flag is written
            // here.
            if (headView != null && !guided) {
                val top = headView.top + headView.measuredHeight + activity.requireViewById<RecyclerView>(
                    R.id.rv_materials
                ).top
                val bottom =
                    headView.bottom + headView.measuredHeight + activity.requireViewById<RecyclerView>(
                        R.id.rv_materials
                    ).top
                val localVisibleRect =
                    RectF(headView.left.toFloat(), top.toFloat(), headView.right.toFloat(), bottom.toFloat())
                KvStore.putBoolean(StringDecoder.decode("", ""), true)
            }
        }
        @JvmStatic fun openResult(activity: ImageEditActivity, saved: LocalCreation, success: Boolean) {
            // Posts event 10010 before launching; request 1016 is what onActivityResult waits for
            // to close this page after the result screen.
            EventBus.getInstance().post(EventMessage<Any>(10010))
            val intent = Intent(activity.getContext(), ImageMakeCompletedActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), saved)
            intent.putExtra(StringDecoder.decode("", ""), activity.templateType)
            activity.launchForResult(intent, 1016)
        }
        @JvmStatic fun showTextEditor(activity: ImageEditActivity, visibleHeight: Int) {
            // Locks image transforms and marks editing as active before checking for a text layer,
            // so these two take effect even when no text layer is current.
            activity.imageEditView?.setCanTransform(false)
            activity.textEditing = true
            if (activity.textView != null) {
                activity.requireViewById<LinearLayout>(R.id.ll_text_material).visibility = View.VISIBLE
                activity.requireViewById<Button>(R.id.btn_make).visibility = View.INVISIBLE
                activity.requireViewById<RecyclerView>(R.id.rv_text_material).visibility = View.GONE
                activity.requireViewById<RadioGroup>(R.id.rg_align).visibility = View.GONE
                activity.requireViewById<RadioGroup>(R.id.rg_selector).check(R.id.rb_content)
                // Untagged views count as centered; the stored align restores the matching radio
                // button, which also fires onCheckedChanged.
                val align = activity.textView?.getTag(R.id.tag_text_material_align) ?: activity.alignCenter
                val content = activity.textView?.text.toString()
                activity.requireViewById<View>(R.id.mask_keyboard).visibility = View.VISIBLE
                val maskParams =
                    activity.requireViewById<View>(R.id.mask_keyboard).layoutParams as LinearLayout.LayoutParams
                // The mask takes the keyboard's height plus the last stored offset, so the panel
                // sits above the keyboard.
                maskParams.height = visibleHeight + Math.abs(activity.keyboardOffset)
                if (align == activity.alignLeft) {
                    activity.requireViewById<RadioGroup>(R.id.rg_align).check(R.id.rb_align_left)
                } else if (align == activity.alignCenter) {
                    activity.requireViewById<RadioGroup>(R.id.rg_align).check(R.id.rb_align_center)
                } else if (align == activity.alignRight) {
                    activity.requireViewById<RadioGroup>(R.id.rg_align).check(R.id.rb_align_right)
                }
                val maxTag = activity.textView?.getTag(R.id.tag_text_material_max_lenght)
                // Uses the layer's own positive limit when it has one, else 50, for the counter
                // text.
                val maxLength: Any =
                    if (maxTag != null && maxTag is Int && maxTag > 0) maxTag else activity.maxTextLength
                activity.requireViewById<TextView>(R.id.tv_text_count).text =
                    String.format(activity.getString(R.string.text_material_limit), content.length, maxLength)
                activity.requireViewById<EditText>(R.id.et_text_material).filters = activity.textView?.filters
                activity.requireViewById<EditText>(R.id.et_text_material).setText(content)
                activity.requireViewById<EditText>(R.id.et_text_material).setSelection(content.length)
                activity.requireViewById<EditText>(R.id.et_text_material).requestFocus()
                // The counter updates after each change, and confirm is enabled only while the
                // text is not empty.
                activity.requireViewById<EditText>(R.id.et_text_material).addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable) {
                        val length = editable.length
                        activity.requireViewById<TextView>(R.id.tv_text_count).text =
                            String.format(activity.getString(R.string.text_material_limit), length, maxLength)
                        activity.requireViewById<TextView>(R.id.tv_confirm).isEnabled = length > 0
                    }

                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
                activity.requireViewById<TextView>(R.id.tv_confirm).setOnClickListener { view ->
                    confirmText(activity, view)
                }
                activity.selectedFontIndex =
                    (activity.textView?.getTag(R.id.tag_text_material_font) ?: 0) as Int
                // The font list is built once per page: ids 0 and 1 are the built-in entries,
                // followed by the font list cached in KvStore. Any error reading that cache leaves
                // only the built-ins.
                if (activity.fontAdapter == null) {
                    val fonts = ArrayList<TextFont>()
                    fonts.add(TextFont(0L, StringDecoder.decode("", ""), 104))
                    fonts.add(TextFont(1L, StringDecoder.decode("", ""), 213))
                    try {
                        val response = KvStore.getObject(StringDecoder.decode("", "")) as TextFontResponse
                        if (activity.isNotEmptyList(response.fontInfoList)) {
                            fonts.addAll(response.fontInfoList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // 校验已缓存字体文件是否仍然存在
                    for (font in fonts) {
                        if (activity.isNotNullOrEmpty(font.fontUrl)) {
                            val fontPath = KvStore.getString(font.fontUrl!!)
                            val exists = if (activity.isNotNullOrEmpty(fontPath)) {
                                FileUtils.fileExists(fontPath!!)
                            } else {
                                false
                            }
                            activity.fontDownloadState.put(font.id, exists)
                            if (activity.isNotNullOrEmpty(fontPath) && !exists) {
                                KvStore.remove(font.fontUrl!!)
                            }
                        }
                    }
                    activity.fontAdapter = TextFontAdapter(fonts, activity.fontDownloadState).also {
                        it.setOnItemClickListener(activity)
                    }
                    activity.requireViewById<RecyclerView>(R.id.rv_text_material).layoutManager =
                        LinearLayoutManager(activity.getContext(), RecyclerView.HORIZONTAL, false)
                    if (activity.requireViewById<RecyclerView>(R.id.rv_text_material).itemDecorationCount == 0) {
                        activity.requireViewById<RecyclerView>(R.id.rv_text_material)
                            .addItemDecoration(SpacesItemDecoration(24))
                    }
                }
                // The current color goes first and the palette follows without it; with the
                // current color #FFFFFF and a palette of #000000, #FFFFFF, #FF0000 the list
                // becomes #FFFFFF, #000000, #FF0000.
                val colorTag = activity.textView?.getTag(R.id.tag_text_material_color) ?: StringDecoder.decode("", "")
                val colors = ArrayList<String>()
                colors.add(colorTag as String)
                if (activity.isEmptyList(activity.textColors)) {
                    activity.textColors = activity.resources?.getStringArray(R.array.textColor)?.toList()
                }
                activity.textColors?.filter { it != colorTag }?.forEach { colors.add(it) }
                val adapter = activity.colorAdapter
                // The first opening creates the color adapter; later openings only replace its
                // data, so the order with the current color first is rebuilt every time.
                if (adapter == null) {
                    activity.colorAdapter = TextColorAdapter(R.layout.item_text_material_color, colors).also {
                        it.setOnItemClickListener(activity)
                    }
                    activity.requireViewById<RecyclerView>(R.id.rv_text_material).layoutManager =
                        LinearLayoutManager(activity.getContext(), RecyclerView.HORIZONTAL, false)
                    if (activity.requireViewById<RecyclerView>(R.id.rv_text_material).itemDecorationCount == 0) {
                        activity.requireViewById<RecyclerView>(R.id.rv_text_material)
                            .addItemDecoration(SpacesItemDecoration(24))
                    }
                } else {
                    adapter.setNewData(colors)
                }
            }
        }
        @JvmStatic fun confirmText(activity: ImageEditActivity, view: View) {
            // Copies the edited text into the layer and the matching row, and marks the layer as
            // edited.
            activity.textEditCount++
            activity.textView?.text = activity.requireViewById<EditText>(R.id.et_text_material).text
            if (activity.textView?.getTag(R.id.tag_material_ui_index) != null) {
                val index = activity.textView?.getTag(R.id.tag_material_ui_index) as Int
                for (expressionMaterial in activity.materials) {
                    if (expressionMaterial.zIndex == index) {
                        expressionMaterial.text =
                            activity.requireViewById<EditText>(R.id.et_text_material).text.toString()
                        activity.materialState.put(index.toLong(), true)
                    }
                }
                activity.materialAdapter?.notifyDataSetChanged()
            }
            KeyboardUtils.hideKeyboard(
                activity.getContext(),
                activity.requireViewById<EditText>(R.id.et_text_material)
            )
            // When another tab is checked, hiding the keyboard will not close the panel, since
            // onDimensionsChanged only closes it on the content tab, so it is closed here.
            if (activity.requireViewById<RadioGroup>(R.id.rg_selector).checkedRadioButtonId != R.id.rb_content) {
                activity.imageEditView?.setCanTransform(true)
                activity.textEditing = false
                activity.requireViewById<TextView>(R.id.tv_text_count).text = ""
                activity.requireViewById<LinearLayout>(R.id.ll_text_material).visibility = View.GONE
                activity.requireViewById<Button>(R.id.btn_make).visibility = View.VISIBLE
            }
            val c = activity.intent.getStringExtra(StringDecoder.decode("", ""))
            SensorsTracker.trackTemplateTry(
                activity.template?.id,
                4,
                activity.template?.name, c,
                activity.templateType,
                StringDecoder.decode("", ""),
                activity.template?.templateLockType ?: 0
            )
        }
        @SensorsDataInstrumented
        @JvmStatic fun onExitSave(activity: ImageEditActivity, dialogInterface: DialogInterface, i: Int) {
            activity.saveImage()
            EventTracker.trackClick(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), ""
            )
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i)
        }
        @SensorsDataInstrumented
        @JvmStatic fun onExitCancel(dialogInterface: DialogInterface, i: Int) {
            EventTracker.trackClick(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), ""
            )
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i)
        }
        @SensorsDataInstrumented
        @JvmStatic fun onTextClick(activity: ImageEditActivity, textView: AppCompatTextView, view: View) {
            activity.onTextMaterialClick(textView)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        @JvmStatic fun tryShowGuide(activity: ImageEditActivity) {
            // Expects a current image layer; it shifts the layer's image rect down by the top of
            // fl_material for the guide, then sets the flag so the guide shows only once.
            val guideView = activity.getImageEditView()!!
            val imageRect = guideView.imageRect
            val top = activity.requireViewById<FrameLayout>(R.id.fl_material).top
            val rect = Rect(imageRect.left, imageRect.top + top, imageRect.right, imageRect.bottom + top)
            GalleryPicker.getInstance().showImageGuide(activity, activity.getImageEditView(), rect)
            KvStore.putBoolean(StringDecoder.decode("", ""), true)
        }
    }

    /**
     * 将素材区域保存为图片文件
     */
    private fun captureLayout(layout: View, outputWidth: Int = 0, outputHeight: Int = 0): String? {
        // The file name is the current time in milliseconds plus a decoded suffix; null is
        // returned when the helper fails to write the image.
        val filePath = FileUtils.getImageOutputDir() + File.separator + System.currentTimeMillis() + StringDecoder.decode("", "")
        val merged = ViewHelper.saveViewAsImage(layout, filePath, outputWidth, outputHeight)
        return if (merged) {
            filePath
        } else null
    }

    /**
     * 素材选择框的调整
     */
    private fun onMaterialClick(view: View?) {
        // A layer whose material has no path has never been replaced, so it opens the picker
        // directly; once it has a path, it opens the change menu.
        if (null != view && view is ImageEditView) {
            var currentPath: String? = null
            val materialIndex = view.getTag(R.id.tag_material_ui_index) as Int
            for (expressionMaterial in materials) {
                if (expressionMaterial.zIndex == materialIndex) {
                    currentPath = expressionMaterial.materialPath
                }
            }
            if (isNullOrEmpty(currentPath)) {
                // 第一次点击直接跳转选择器
                replaceImageMaterial(view)
            } else { // 更改图片
                showMaterialPicker(view)
            }
        }
    }

    private fun onTextMaterialClick(view: View?) {
        // When the keyboard is up, the first tap only hides it. Otherwise the tapped view becomes
        // the current text layer and image transforms are locked. When the content tab is already
        // checked, check would not change the id or fire the listener, so the keyboard is
        // requested directly. Either way the keyboard callback then opens showTextEditor.
        if (KeyboardUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideKeyboard(
                getContext(), requireViewById<EditText>(
                    R.id.et_text_material
                )
            )
            return
        }
        if (view != null && view is TextView) {
            val textView = view
            this.textView = textView
            selectedColorIndex = 0
            tagIndex = textView.getTag(R.id.tag_material_ui_index) as Int
            imageEditView?.setCanTransform(false)
            if (requireViewById<RadioGroup>(R.id.rg_selector).checkedRadioButtonId == R.id.rb_content) {
                KeyboardUtils.showKeyboard(
                    getContext(), requireViewById<EditText>(
                        R.id.et_text_material
                    )
                )
            } else {
                requireViewById<RadioGroup>(R.id.rg_selector).check(R.id.rb_content)
            }
        }
    }

    /**
     * Plain accessors; they read or write the fields with no checks or side effects.
     */
    fun setKeyboardVisible(b: Boolean) {
        keyboardVisible = b
    }

    fun setEditingFlag(flag: Boolean) {
        editingFlag = flag
    }

    fun setKeyboardOffset(i: Int) {
        keyboardOffset = i
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setAlignChangeCount(count: Int) {
        alignChangeCount = count
    }

    fun setColorChangeCount(count: Int) {
        colorChangeCount = count
    }

    fun setFontChangeCount(count: Int) {
        fontChangeCount = count
    }

    fun setColorAdapter(adapter: TextColorAdapter?) {
        colorAdapter = adapter
    }

    fun setFontAdapter(adapter: TextFontAdapter?) {
        fontAdapter = adapter
    }

    fun setTextEditCount(count: Int) {
        textEditCount = count
    }

    fun setTagIndex(index: Int) {
        tagIndex = index
    }

    fun setMaterialChangeCount(count: Int) {
        materialChangeCount = count
    }

    fun setSelectedFontIndex(i: Int) {
        selectedFontIndex = i
    }

    fun setSelectedColorIndex(i: Int) {
        selectedColorIndex = i
    }

    fun getKeyboardOffset(): Int {
        return keyboardOffset
    }

    fun getFontChangeCount(): Int {
        return fontChangeCount
    }

    fun getTextEditCount(): Int {
        return textEditCount
    }

    fun getTagIndex(): Int {
        return tagIndex
    }

    fun getViewMap(): LongSparseArray<View> {
        return viewMap
    }

    fun getMaterialDir(): String? {
        return materialDir
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun getLocalPath(): String? {
        return localPath
    }

    fun getMaterialUrl(): String? {
        return materialUrl
    }

    fun getMaterialState(): LongSparseArray<Boolean> {
        return materialState
    }

    fun getMaterialChangeCount(): Int {
        return materialChangeCount
    }

    fun getColorAdapter(): TextColorAdapter? {
        return colorAdapter
    }

    fun getFontAdapter(): TextFontAdapter? {
        return fontAdapter
    }

    fun isKeyboardVisible(): Boolean {
        return keyboardVisible
    }

    fun isEditingFlag(): Boolean {
        return editingFlag
    }

    fun getMaterialRenderer(): ImageMaterialRenderer? {
        return materialRenderer
    }

    fun getTextView(): TextView? {
        return textView
    }

    fun getImageEditView(): ImageEditView? {
        return imageEditView
    }

    fun getTextColors(): List<String>? {
        return textColors
    }

    fun getSelectedColorIndex(): Int {
        return selectedColorIndex
    }

    fun getColorChangeCount(): Int {
        return colorChangeCount
    }

    fun getAlignChangeCount(): Int {
        return alignChangeCount
    }

    fun getSelectedFontIndex(): Int {
        return selectedFontIndex
    }

    /**
     * Same steps as tryShowGuide: it offsets the current layer's image rect by the top of
     * fl_material, shows the guide and sets its flag.
     */
    private fun refreshPickerPosition(activity: ImageEditActivity) {
        val guideView = activity.getImageEditView()!!
        val imageRect = guideView.imageRect
        val top = activity.requireViewById<FrameLayout>(R.id.fl_material).top
        val rect = Rect(imageRect.left, imageRect.top + top, imageRect.right, imageRect.bottom + top)
        GalleryPicker.getInstance().showImageGuide(activity, activity.getImageEditView(), rect)
        KvStore.putBoolean(StringDecoder.decode("", ""), true)
    }
}
