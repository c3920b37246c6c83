package unnamed

import android.opengl.Matrix

/**
 * The [Matrix] operations that the FloatArray matrix extensions apply in place to a whole 4x4
 * matrix (offset 0).
 */
object MatrixHelper {

    fun translateM(matrix: FloatArray, x: Float, y: Float, z: Float) {
        Matrix.translateM(matrix, 0, x, y, z)
    }

    fun rotateM(matrix: FloatArray, angle: Float, x: Float, y: Float, z: Float) {
        Matrix.rotateM(matrix, 0, angle, x, y, z)
    }

    fun scaleM(matrix: FloatArray, x: Float, y: Float, z: Float) {
        Matrix.scaleM(matrix, 0, x, y, z)
    }

    /** Replaces the matrix by its inverse; a matrix that has none is left as it is. */
    fun invertM(matrix: FloatArray) {
        val inverse = FloatArray(16)
        if (Matrix.invertM(inverse, 0, matrix, 0)) {
            inverse.copyInto(matrix)
        }
    }
}
