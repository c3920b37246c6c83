/*
 * Draws a static wallpaper from the image path that WallpaperHelper supplies and, on the home
 * screen, overlays a draggable floating ball that opens the app when tapped. The engine redraws
 * the whole frame on surface creation, on becoming visible, on each drag move and on each
 * animation frame. Each redraw locks the canvas, draws the wallpaper bitmap scaled to the screen,
 * then draws the ball at floatBallRect and posts the frame. Touch handling records whether a press
 * began on the ball and moves the rect while dragging. On release the engine either launches the
 * app for a tap or slides the ball to the nearer side edge.
 */
package com.quaronia.wallpaper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.quaronia.finevideo.R

import unnamed.BitmapUtils
import unnamed.LaunchConfig
import unnamed.Logger2
import unnamed.WallpaperHelper
import unnamed.dp2px

class NiceStaticWallpaperService : WallpaperService() {
    /**
     * Holds only the most recently created engine, because each onCreateEngine call replaces it.
     */
    private var engine: StaticWallpaperEngine? = null

    companion object {
        private const val TAG = "NiceStaticWallpaperService"
    }


    /**
     * The system may ask for several engines, for example one for the preview and one for the live
     * wallpaper.
     */
    override fun onCreateEngine(): Engine {
        engine = StaticWallpaperEngine(this)
        return engine!!
    }

    /**
     * Both branches hand off to the default handling, so the result does not depend on the intent
     * or on the engine.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return if (intent != null && engine != null) {
            super.onStartCommand(intent, flags, startId)
        } else {
            super.onStartCommand(intent, flags, startId)
        }
    }

    private inner class StaticWallpaperEngine(val context: Context) : Engine() {
        private var surfaceView: MySurfaceView? = null
        /**
         * Ball bounds in surface pixels. Drawing uses left and top, hit testing uses all four
         * edges widened by a slop, and drags and animations keep the width and height unchanged.
         */
        private val floatBallRect by lazy { Rect() }

        private val floatBallPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
        private var surfaceHolderCopy: SurfaceHolder? = null
        private var lockedCanvas: Canvas? = null
        private var surfaceDestroyed = false
        /**
         * Set on ACTION_DOWN and cleared on ACTION_UP, so a drag can only begin from a press that
         * started on the ball.
         */
        private var pressedOnBall = false
        private var dragging = false
        private var slideAnimator: ValueAnimator? = null
        private var downX = 0f
        private var downY = 0f
        /**
         * True from animateBallTo until the animator ends, and touch events are ignored while it
         * is set.
         */
        private var animating = false
        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            recreateSurfaceView()
            // The ball starts flush with the right edge, with its top 270dp above the bottom. For
            // example, on a 1080x2340 screen at density 3 the ball is 126px and the rect is (954,
            // 1530, 1080, 1656).
            val ballSize = 42.dp2px(context)
            floatBallRect.set(
                ScreenUtils.getScreenWidth() - ballSize,
                ScreenUtils.getScreenHeight() - 270.dp2px(context),
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight() - 270.dp2px(context) + ballSize
            )
            Logger2.i(TAG, "onCreate, ${getModeLabel()}")
        }

        override fun onDestroy() {
            // Cancelling here stops animation frames from drawing once the engine is being torn
            // down.
            slideAnimator?.cancel()
            super.onDestroy()
            Logger2.w(TAG, "onDestroy, ${getModeLabel()}")
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            surfaceHolderCopy = holder
            // Without a wallpaper path nothing is drawn at creation, not even the ball.
            if (WallpaperHelper.getWallpaperPath().isEmpty()) {
                return
            }

            surfaceHolderCopy?.run {
                lockedCanvas = lockCanvas()
                drawWallpaper(lockedCanvas!!)
                // The ball appears only on the live wallpaper, never in the preview.
                if (!isPreview) {
                    drawFloatBall(lockedCanvas!!)
                }
                unlockCanvasAndPost(lockedCanvas)
            }
            Logger2.i(TAG, "onSurfaceCreated, ${getModeLabel()}")
        }


        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            surfaceDestroyed = true
            Logger2.d(TAG, "onSurfaceDestroyed")
        }

        override fun onTouchEvent(event: MotionEvent?) {
            super.onTouchEvent(event)
            // Touches are ignored in the preview, while the slide animation runs, and when the
            // ball is disabled.
            if (isPreview) {
                return
            }
            if (animating) {
                return
            }
            event ?: return
            if (!WallpaperHelper.isFloatBallEnabled()) {
                return
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    pressedOnBall = isInsideFloatBall(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (pressedOnBall) {
                        val ballW = floatBallRect.width()
                        val ballH = floatBallRect.height()
                        // The finger position becomes the ball's new top-left corner, so the ball
                        // jumps to the finger instead of keeping the offset where it was grabbed.
                        var y = event.y.toInt()
                        var x = event.x.toInt()
                        val screenW = ScreenUtils.getScreenWidth()
                        val screenH = ScreenUtils.getScreenHeight() - ballH

                        dragging = true
                        // Only the bottom and right edges are clamped. For example, with a screen
                        // height of 2340 and a 126px ball, top is capped at 2214.
                        if (y > screenH) {
                            y = screenH
                        }
                        if (x > screenW - ballW) {
                            x = screenW - ballW
                        }
                        floatBallRect.left = x
                        floatBallRect.right = x + ballW
                        floatBallRect.top = y
                        floatBallRect.bottom = y + ballH

                        // Each move redraws the full frame, and any exception from posting the
                        // canvas is swallowed.
                        surfaceHolder?.run {
                            lockedCanvas = lockCanvas()
                            drawWallpaper(lockedCanvas!!)
                            drawFloatBall(lockedCanvas!!)

                            try {
                                surfaceHolder.unlockCanvasAndPost(lockedCanvas)
                            } catch (ignore: Exception) {

                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // 判断是拖动 还是 拉起app
                    if (pressedOnBall && isInsideFloatBall(event)) {
                        // Any ACTION_MOVE after pressing the ball counts as a drag, so only a
                        // press and release with no move in between launches the app.
                        if (!dragging) {
                            launchApp()
                        }
                    }

                    // A drag always ends with a snap, wherever the finger was lifted.
                    if (dragging) {
                        snapToEdge()
                    }

                    pressedOnBall = false
                    dragging = false
                }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (isPreview) {
                return
            }

            // Becoming visible repaints the frame, because the surface contents may not have been
            // kept.
            if (visible) {
                surfaceHolderCopy?.run {
                    lockedCanvas = lockCanvas()
                    drawWallpaper(lockedCanvas!!)
                    drawFloatBall(lockedCanvas!!)
                    unlockCanvasAndPost(lockedCanvas)
                }
            }
        }

        /**
         * Either opens the launcher activity directly or sends a VIEW intent, aimed explicitly at
         * the splash activity in this package, depending on LaunchConfig.
         */
        private fun launchApp() {
            if (LaunchConfig.skipSplashAd()) {
                ActivityUtils.startLauncherActivity()
            } else {
                val uri = Uri.parse("nicesplash://nice:8000/launchAd")
                val splashAdIntent =
                    Intent(Intent.ACTION_VIEW, uri).setComponent(
                        ComponentName(
                            context.packageName,
                            "com.quaronia.finevideo.module.splashad.SplashAdActivity"
                        )
                    )
                ActivityUtils.startActivity(splashAdIntent)
            }
        }

        /**
         * The ball goes to whichever side edge its left position is nearer. With screenW 1080 and
         * ballW 126, maxX is 954: left 300 slides to 0, left 700 slides to 954, and a ball already
         * at 0 or 954 does not move, so animating stays false.
         */
        private fun snapToEdge() {
            val ballW = floatBallRect.width()

            val screenW = ScreenUtils.getScreenWidth()

            val currentX = floatBallRect.left
            val maxX = screenW - ballW

            if (currentX != maxX && floatBallRect.left != 0) {
                if (floatBallRect.left < screenW / 2) {
                    animateBallTo(floatBallRect.left, 0)
                } else {
                    animateBallTo(floatBallRect.left, maxX)
                }
            }
        }

        private fun animateBallTo(
            fromLeft: Int,
            toLeft: Int,
        ) {
            animating = true
            // A single animator is built once with its listeners and a 500ms duration. Later calls
            // only replace its start and end values before restarting it.
            if (slideAnimator == null) {
                slideAnimator = ValueAnimator.ofInt(fromLeft, toLeft).apply {
                    addUpdateListener { onBallAnimationUpdate(it) }
                    duration = 500
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            animating = false
                        }
                    })
                }
            } else {
                slideAnimator!!.setIntValues(fromLeft, toLeft)
            }
            slideAnimator?.start()
        }

        /**
         * Only the horizontal position changes, keeping the width and the top, and the frame is
         * skipped if no canvas can be locked.
         */
        private fun onBallAnimationUpdate(animation: ValueAnimator) {
            val currentW = floatBallRect.width()
            floatBallRect.left = animation.animatedValue as Int
            floatBallRect.right = floatBallRect.left + currentW
            surfaceHolderCopy?.run {
                lockedCanvas = lockCanvas() ?: return@run
                drawWallpaper(lockedCanvas!!)
                drawFloatBall(lockedCanvas!!)
                try {
                    surfaceHolder.unlockCanvasAndPost(lockedCanvas)
                } catch (ignore: Exception) {

                }
            }
        }

        /**
         * The file is decoded and scaled to screen size on every draw and drawn at the origin. If
         * decoding fails, the canvas is left as it was locked.
         */
        private fun drawWallpaper(canvas: Canvas) {
            decodeFileBitmap(WallpaperHelper.getWallpaperPath())?.run {
                canvas.drawBitmap(this, 0f, 0f, null)
            }
        }

        /**
         * The ball bitmap is scaled to 42dp, the same size that onCreate gives floatBallRect, so
         * the drawn image matches the hit area before slop.
         */
        private fun drawFloatBall(canvas: Canvas) {
            if (!WallpaperHelper.isFloatBallEnabled()) {
                return
            }
            decodeResourceBitmap(R.mipmap.ic_nice_wallpaper_float_ball)?.run {
                canvas.drawBitmap(
                    this,
                    floatBallRect.left.toFloat(),
                    floatBallRect.top.toFloat(),
                    floatBallPaint
                )
            }
        }

        /**
         * Any previous view is released before a new one is built, and that new view reports this
         * engine's holder as its own.
         */
        private fun recreateSurfaceView() {
            surfaceView?.releaseView()
            surfaceView = MySurfaceView(context)
        }

        private inner class MySurfaceView(val mContext: Context) :
            SurfaceView(mContext),
            SurfaceHolder.Callback {
            // The view draws through the wallpaper engine's surface
            override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger2.d(TAG, "MySurfaceView surfaceCreated")
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int,
            ) {
                Logger2.d(TAG, "MySurfaceView surfaceChanged")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Logger2.d(TAG, "MySurfaceView surfaceDestroyed")
            }

            fun releaseView() {
                super.onDetachedFromWindow()
            }
        }

        /**
         * The ball's bounds are widened by 8dp on every side. At density 3 that is 24px, so a rect
         * spanning x 954 to 1080 accepts touches from 930 to 1104.
         */
        private fun isInsideFloatBall(event: MotionEvent): Boolean {
            val slop = 8.dp2px(context)
            return event.y >= floatBallRect.top - slop
                    && event.y <= floatBallRect.bottom.toFloat() + slop
                    && event.x >= floatBallRect.left - slop
                    && event.x <= floatBallRect.right + slop
        }

        /**
         * Labels log lines as either the preview wallpaper or the home-screen wallpaper.
         */
        private fun getModeLabel(): String {
            return if (isPreview) {
                "预览壁纸"
            } else {
                "桌面壁纸"
            }
        }
    }

    /**
     * Decodes the whole image rather than just its bounds and scales it to the screen width and
     * height, returning null when the file cannot be decoded.
     */
    private fun decodeFileBitmap(filePath: String): Bitmap? {
        val decodeOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            inDensity = this.outWidth
        }
        val originBitmap = BitmapFactory.decodeFile(filePath, decodeOptions) ?: return null

        return BitmapUtils.scaleBitmap(
            originBitmap,
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenHeight(),
        )
    }

    /**
     * Produces a 42dp square from the resource, used for the ball on every draw.
     */
    private fun decodeResourceBitmap(resId: Int): Bitmap? {
        val originBitmap = BitmapFactory.decodeResource(resources, resId)
        return BitmapUtils.scaleBitmap(originBitmap, 42.dp2px(this), 42.dp2px(this))
    }
}
