/*
 * Adds a decoration frame and touch hit areas to a sticker built on StickerBase. Attaching posts
 * setupDecoration to the content view. That step fills a missing element size from the measured
 * view, builds margins and adds a DecorationView to the container. updateLayout then sizes and
 * places the frame from elementSize, margins and the current scale, rotation and alpha. Lifecycle
 * and touch callbacks switch the frame between VISIBLE and GONE. The rect getters, all derived
 * from contentRect() plus padding, back the corner, bottom-bar and drag-transform hit tests, and
 * the companion holds sizes shared by every instance.
 */
package unnamed

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.quaronia.substitute.view.stickerview.DecorationView
import com.quaronia.substitute.view.stickerview.ElementContainerView

/**
 * 表示每个添加到贴图容器里面的内容，并为其提供装饰框。
 */
abstract class StickerElement(private val mContext: Context, private val stickerType: String) :
    StickerBase(mContext, stickerType) {

    private var editMode: Boolean = false
    /**
     * Null until the posted setupDecoration runs, so every use goes through a safe call and does
     * nothing before then.
     */
    private var decorationView: DecorationView? = null
    /**
     * Set to true by show() and hide(); here only the visibilityChangedFlag setter clears it.
     */
    private var visibilityChanged: Boolean = false

    /**
     * Square of side elementSize centred on the top-left corner of paddedBounds; with elementSize
     * 84 it reaches 42 px past the corner on each side.
     */
    val topLeftBounds: Rect
        get() {
            val rect = paddedBounds
            return Rect(
                rect.left - elementSize / 2,
                rect.top - elementSize / 2,
                rect.left + elementSize / 2,
                rect.top + elementSize / 2
            )
        }
    val topRightBounds: Rect
        get() {
            val rect = paddedBounds
            return Rect(
                rect.right - elementSize / 2,
                rect.top - elementSize / 2,
                rect.right + elementSize / 2,
                rect.top + elementSize / 2
            )
        }
    /**
     * contentRect() grown by startPadding() on the left and top and by endPadding() on the right
     * and bottom; every handle and bar rect is built from this.
     */
    val paddedBounds: Rect
        get() {
            val rect = contentRect()
            return Rect(
                rect.left - startPadding(), rect.top - startPadding(), rect.right + endPadding(),
                rect.bottom + endPadding()
            )
        }

    override fun attachTo(containerView: ElementContainerView?, editMode: Boolean) {
        this.editMode = editMode
        super.attachTo(containerView, editMode)
        // Posted to the content view's queue so the decoration is built after the view has been
        // measured; with no content view the decoration is never created. Inside the lambda, this
        // is the element.
        contentView()?.post(Runnable { setupDecoration(this, editMode) })
    }

    override fun onActivate() {
        super.onActivate()
        decorationView?.visibility = View.VISIBLE
    }

    override fun onDeactivate() {
        super.onDeactivate()
        decorationView?.visibility = View.GONE
    }

    fun createDecorationView(edit: Boolean): DecorationView {
        val decorationView =
            DecorationView(context0)
        decorationView.bind(this, edit)

        // Zero-sized params are a placeholder; updateLayout later sets the real width and height.
        decorationView.layoutParams = FrameLayout.LayoutParams(0, 0)
        return decorationView
    }

    override fun updateLayout() {
        super.updateLayout()
        val dv = decorationView
        // Null when the decoration does not exist yet or its params are not FrameLayout ones; the
        // sizing below then has no effect.
        val lp =
            dv?.layoutParams as? FrameLayout.LayoutParams
        // The frame covers the scaled content, both margins and one elementSize for the
        // half-handles on each side; e.g. elementSize 84, margins.width 200, scale 1.5 and margins
        // of 36: 168 + 300 + 72 = 540. Height uses elementHeight() rather than margins.height.
        val w = elementSize * 2 + margins.width * scale() + margins.leftMargin + margins.rightMargin
        val h = elementSize * 2 + elementHeight() * scale() + margins.topMargin + margins.bottomMargin
        lp?.width = w.toInt()
        lp?.height = h.toInt()
        if (lp != null) decorationView?.let {
            it.x = layoutX(offsetX(), lp.width)
            it.y = layoutY(offsetY(), lp.height)
            it.layoutParams = lp
            it.rotation = rotation()
            it.alpha = alpha()
            it.bringToFront()
        }
        // Content left INVISIBLE is made visible on the first layout pass that reaches this point.
        if (contentView()?.visibility==View.INVISIBLE) {
            contentView()!!.visibility = View.VISIBLE
        }

    }

    /**
     * Stays 0 x 0 until setupDecoration replaces it with the element size and padding on all four
     * sides.
     */
    var margins = ViewGroup.MarginLayoutParams(0, 0)

    init {
        // Writes the companion's shared padding, so each new element resets it for all instances
        // to 12 dp in pixels.
        padding = DisplayUtils.dp2px(12f, mContext)
        setStartPadding(padding)
        setEndPadding(padding)
    }

    fun updateTransform(x: Float, y: Float) {
        updateRotationAndScale(x, y)
    }

    /**
     * Works from an absolute drag point. rotatedBounds uses the unscaled element size, so the
     * scale is the ratio of the touch's distance from the centre to the padded half-diagonal, not
     * a step from the current scale.
     */
    fun updateRotationAndScale(x: Float, y: Float) {
        val rotatedBounds = rotatedBounds
        val halfWidth = rotatedBounds.width() / 2f
        val halfHeight = rotatedBounds.height() / 2f
        val cx = rotatedBounds.centerX().toFloat()
        val cy = rotatedBounds.centerY().toFloat()
        val ox = x - cx
        val oy = y - cy
        val originDist = PointF.length(ox, oy)
        val finalDist = PointF.length(halfWidth, halfHeight)
        // Example: half sizes 100 and 75 give a half-diagonal of 125, and a touch 250 px from the
        // centre yields scale 2.
        val scale = originDist / finalDist
        setScale(scale)
        // 过大过小处理
        setScale(if (scale() < 0.3f) 0.3f else scale())
        setScale(if (scale() > StickerBase.maxScale()) StickerBase.maxScale() else scale())
        // atan2 takes the x offset first, so angles are measured from the vertical. A touch along
        // the box's own diagonal gives 0. With half sizes 100 and 75, a touch straight below the
        // centre gives atan2(100,75) − 0, about 53.13 degrees.
        var angle =
            Math.atan2(halfWidth.toDouble(), halfHeight.toDouble()) - Math.atan2(
                ox.toDouble(),
                oy.toDouble()
            )
        val degrees = Math.toDegrees(angle).toFloat()
        setRotation(degrees)
        // The raw degrees are passed through StickerBase.normalizeRotation before being stored.
        setRotation(StickerBase.normalizeRotation(rotation()))
    }

    override fun onShown() {
        super.onShown()
        decorationView?.visibility = View.VISIBLE
    }

    /**
     * The frame was added to the container apart from the content, so it is removed explicitly
     * before the base removal runs.
     */
    override fun onRemove() {
        container()?.removeView(decorationView)
        super.onRemove()
    }

    override fun onDeselect() {
        super.onDeselect()
        decorationView?.visibility = View.GONE
    }

    /**
     * The frame is hidden while a touch is in progress and shown again in onTouchEnd.
     */
    override fun onTouchStart(x: Float, y: Float) {
        super.onTouchStart(x, y)
        decorationView?.visibility = View.GONE
    }

    override fun onTouchEnd() {
        super.onTouchEnd()
        decorationView?.visibility = View.VISIBLE
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * show() and hide() also mark visibilityChanged, while the lifecycle callbacks change only the
     * frame.
     */
    fun show() {
        decorationView?.visibility = View.VISIBLE
        visibilityChanged = true
    }

    fun hide() {
        decorationView?.visibility = View.GONE
        visibilityChanged = true
    }

    fun isInTopLeftBounds(touchX: Float, touchY: Float): Boolean {
        return isPointInRect(
            touchX,
            touchY,
            topLeftBounds
        )
    }

    fun isInTopLeftHandle(touchX: Float, touchY: Float): Boolean {
        return isPointInRect(
            touchX,
            touchY,
            topLeftHandleRect
        )
    }

    /**
     * Same square as topLeftBounds, so isInTopLeftBounds and isInTopLeftHandle test the same area;
     * topRightHandleRect likewise matches topRightBounds.
     */
    val topLeftHandleRect: Rect
        get() {
            val rect = paddedBounds
            return Rect(
                rect.left - elementSize / 2,
                rect.top - elementSize / 2,
                rect.left + elementSize / 2,
                rect.top + elementSize / 2
            )
        }

    val bottomLeftRect: Rect
        get() {
            val rect = paddedBounds
            return Rect(
                rect.left - elementSize / 2,
                rect.bottom - elementSize / 2,
                rect.left + elementSize / 2,
                rect.bottom + elementSize / 2
            )
        }

    fun isInTopRightBounds(touchX: Float, touchY: Float): Boolean {
        return isPointInRect(
            touchX,
            touchY,
            topRightBounds
        )
    }

    val topRightHandleRect: Rect
        get() {
            val rect = paddedBounds
            return Rect(
                rect.right - elementSize / 2,
                rect.top - elementSize / 2,
                rect.right + elementSize / 2,
                rect.top + elementSize / 2
            )
        }

    val bottomRightRect: Rect
        get() {
            val rect = paddedBounds
            return Rect(
                rect.right - elementSize / 2,
                rect.bottom - elementSize / 2,
                rect.right + elementSize / 2,
                rect.bottom + elementSize / 2
            )
        }

    /**
     * Bar of height bottomBarHeight along the bottom edge; with W = minSegmentWidth, the default
     * inset is W/2 per side.
     */
    val bottomBarRect: Rect
        get() {
            val rect = paddedBounds
            var left = rect.left + minSegmentWidth / 2
            var right = rect.right - minSegmentWidth / 2
            // Box narrower than 3W: the inset is one fifth per side. E.g. width 1000 with W 402
            // gives a span of 598 < 804, so the bar covers the middle 600 px.
            if (right - left < minSegmentWidth * 2) {
                left = rect.left + rect.width() / 5
                right = rect.right - rect.width() / 5
            } else if (right - left > minSegmentWidth * 3) {
                left = rect.left + rect.width() / 3
                right = rect.right - rect.width() / 3
            }
            return Rect(left, rect.bottom - bottomBarHeight, right, rect.bottom)
        }

    fun isInBottomLeft(touchX: Float, touchY: Float): Boolean {
        return isPointInRect(
            touchX,
            touchY,
            bottomLeftRect
        )
    }

    fun isInBottomRight(touchX: Float, touchY: Float): Boolean {
        return isPointInRect(
            touchX,
            touchY,
            bottomRightRect
        )
    }

    fun isInBottomBar(touchX: Float, touchY: Float): Boolean {
        return isPointInRect(
            touchX,
            touchY,
            bottomBarRect
        )
    }

    /**
     * paddedBounds grown by half an elementSize on every side, so touches on the corner handles
     * still fall inside.
     */
    override val bounds: Rect
        get() {
            val rect = paddedBounds
            return Rect(
                rect.left - elementSize / 2,
                rect.top - elementSize / 2,
                rect.right + elementSize / 2,
                rect.bottom + elementSize / 2
            )
        }

    /**
     * The centre is the container's centre (0,0 when there is none) moved by the offsets. The size
     * is elementWidth/Height plus padding, with neither scale() nor rotation() applied.
     */
    val rotatedBounds: Rect
        get() {
            val rect = containerRect()
            val cx = rect?.centerX()?.toFloat() ?: 0f
            val cy = containerRect()?.centerY()?.toFloat() ?: 0f
            val w = elementWidth()
            val h = elementHeight()
            val left = (cx + offsetX() - w / 2).toInt()
            val top = (cy + offsetY() - h / 2).toInt()
            val right = (cx + offsetX() + w / 2).toInt()
            val bottom = (cy + offsetY() + h / 2).toInt()
            val rotateRect = Rect(left, top, right, bottom)
            return Rect(
                rotateRect.left - startPadding(), rotateRect.top - startPadding(),
                rotateRect.right + endPadding(),
                rotateRect.bottom + endPadding()
            )
        }

    /**
     * Plain accessors over the private flags.
     */
    var visibilityChangedFlag: Boolean
        get() {
            return visibilityChanged
        }
        set(value) {
            visibilityChanged = value
        }

    var editModeFlag: Boolean
        get() {
            return editMode
        }
        set(value) {
            editMode = value
        }

    /**
     * Exposes the constructor context, which createDecorationView uses to build the frame.
     */
    val context0: Context
        get() {
            return mContext
        }

    fun isInTopRightHandle(touchX: Float, touchY: Float): Boolean {
        return isPointInRect(
            touchX,
            touchY,
            topRightHandleRect
        )
    }

    fun getStickerType(): String {
        return stickerType
    }

    companion object {
        const val TAG = "DecorationElement"
        /**
         * Shared by all instances; the value 40 is replaced with 12 dp in every constructor before
         * setupDecoration reads it.
         */
        private var padding = 40
        /**
         * Side of each handle square, used directly in pixels without dp conversion.
         */
        var elementSize = 84
        /**
         * Converted from dp once, when the companion is first initialised.
         */
        var minSegmentWidth = SizeUtils.dp2px(134f)
        var bottomBarHeight = SizeUtils.dp2px(66f)

        // 在内容视图完成测量后创建装饰框并加入容器
        private fun setupDecoration(elementInstance: StickerElement, editMode: Boolean) {
            // A width or height of 0 counts as unset, so the content view's measured size is used
            // instead, or 0 if there is no content view.
            if (elementInstance.elementWidth() == 0f) {
                elementInstance.setElementWidth(elementInstance.contentView()?.measuredWidth ?: 0)
            }
            if (elementInstance.elementHeight() == 0f) {
                elementInstance.setElementHeight(elementInstance.contentView()?.measuredHeight ?: 0)
            }
            val width = elementInstance.elementWidth().toInt()
            val height = elementInstance.elementHeight().toInt()
            // margins keeps the element size as its width and height and the shared padding on
            // each side; updateLayout reads both to size the frame.
            elementInstance.margins = ViewGroup.MarginLayoutParams(width, height)
            elementInstance.margins.leftMargin = padding
            elementInstance.margins.topMargin = padding
            elementInstance.margins.rightMargin = padding
            elementInstance.margins.bottomMargin = padding
            elementInstance.decorationView = elementInstance.createDecorationView(editMode)
            // Added only when a container exists; otherwise the frame is created but never shown.
            elementInstance.decorationView?.let { elementInstance.container()?.addView(it) }
        }
    }

}
