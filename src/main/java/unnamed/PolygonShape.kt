package unnamed

import android.graphics.PointF
import android.opengl.GLES20
import java.nio.FloatBuffer
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Suppress("unused")
open class PolygonShape(
    private val sides: Int
) :
    ShapeBase() {
    /** X-coordinate of the center. */
    private var centerX = 0f

    /** Y-coordinate of the center. */
    private var centerY = 0f

    /** Radius of the circle, formatted as a fraction of the smaller canvas dimension. */
    private var radius = 0f

    /** Stores rotation in degrees. */
    private var rotation: Float = 0.toFloat()

    private var scaleX = 1f
    private var scaleY = 1f
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        require(sides >= 3) { "Polygon should have at least 3 sides." }
        scaleX = 1f
        scaleY = 1f
        radius = 1f
    }

    /** Vertex array of this shape. */
    override var vertexBuffer: FloatBuffer = Buffers.allocateFloatBuffer((sides + 2) * getCoordsPerVertex())

    init {
        updateVertices()
    }


    /**
     * Sets the center of the circle from the point's X and Y values.
     */
    fun setCenter(center: PointF) {
        setCenterX(center.x)
        setCenterY(center.y)
    }

    /**
     * Sets the radius of the circle.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
        updateVertices()
    }

    /**
     * Sets the y-coordinate of the circle.
     */
    fun setCenterY(y: Float) {
        this.centerY = y
        updateVertices()
        applyAspectRatio()
    }

    /**
     * Sets the rotation of the shape, in degrees. The value is taken modulo 360.
     */
    fun setRotation(degrees: Float) {
        rotation = degrees % 360
        updateVertices()
    }

    /**
     * Updates vertices to be consistent with current layout: the center first, then one vertex per
     * side on the circle starting at the rotation angle, then the first outer vertex again.
     */
    fun updateVertices() {
        val vertices = vertexBuffer
        vertices.clear()
        vertices.put(centerX)
        vertices.put(centerY)
        var angle = this.rotation * STEP_ANGLE
        val interiorAngle = PI.toFloat() * 2 / sides
        for (i in 0 until sides) {
            vertices.put(centerX + radius * cos(angle.toDouble()).toFloat())
            vertices.put(centerY + radius * sin(angle.toDouble()).toFloat())
            angle += interiorAngle
        }
        // Close the circle, end where we began
        vertices.put(vertices[2])
        vertices.put(vertices[3])
        vertices.flip()
        onVerticesUpdated()
    }

    /**
     * Updates the shape in case it needs to reset the aspect ratio.
     */
    override fun onResize() {
        super.onResize()
        applyAspectRatio()
    }

    fun applyAspectRatio() {
        // Undo previous scaling + offset
        scale(getTransformMatrix(), 1f / scaleX, 1f / scaleY)
        translate(getTransformMatrix(), -offsetX, -offsetY)

        if (getCanvasWidth() > getCanvasHeight()) {
            // Constrain by width
            scaleX = getCanvasHeight().toFloat() / getCanvasWidth()
            scaleY = 1f
            offsetX = centerX * (1 - scaleX)
            offsetY = 0f
        } else if (getCanvasWidth() < getCanvasHeight()) {
            // constrain by height
            scaleY = getCanvasWidth().toFloat() / getCanvasHeight()
            scaleX = 1f
            offsetY = centerY * (1 - scaleY)
            offsetX = 0f
        } else {
            scaleX = 1f
            scaleY = 1f
            offsetX = 0f
            offsetY = 0f
        }
        translate(getTransformMatrix(), offsetX, offsetY)
        scale(getTransformMatrix(), scaleX, scaleY)
    }

    /** Sets the x-coordinate of the circle. */
    fun setCenterX(x: Float) {
        this.centerX = x
        updateVertices()
        applyAspectRatio()
    }

    /** Draw shape by gles draw API.*/
    override fun draw() {
        GLES20.glDrawArrays(GlConstants.triangleFanMode(), 0, getVertexCount())
        GlUtil.checkGlError("glDrawArrays")
    }

    /**
     * Gets the center of the circle.
     */
    fun getCenter(): PointF {
        return PointF(centerX, centerY)
    }

    /** Gets the y-coordinate of the circle. */
    fun getCenterY(): Float {
        return centerY
    }

    /** Gets the x-coordinate of the circle. */
    fun getCenterX(): Float {
        return centerX
    }

    /** Gets the rotation of the shape, in degrees. */
    fun getRotation(): Float {
        return rotation
    }

    /** Radius of the circle, formatted as a fraction of the smaller canvas dimension.*/
    fun getRadius(): Float {
        return radius
    }

    companion object {
        private const val STEP_ANGLE = (PI / 180.0f).toFloat()

    }
}
