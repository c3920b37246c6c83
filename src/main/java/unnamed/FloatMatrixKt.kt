package unnamed

/**
 * 4x4 matrix translation on the X, Y and Z axis.
 * @param x Translation on the X axis.
 * @param y Translation on the Y axis.
 * @param z Translation on the Z axis.
 */
fun FloatArray.translate(x: Float = 0f, y: Float = 0f, z: Float = 0f): FloatArray {
    // Every operation checks the size first, so an array without exactly 16 values throws before
    // MatrixHelper touches it.
    checkSize()
    // Changes the array in place and returns that same array, so calls can be chained, e.g.
    // m.translateX(2f).rotateZ(90f).scaleY(0.5f).
    MatrixHelper.translateM(this, x, y, z)
    return this
}

/**
 * 4x4 matrix rotation around the axis given by X, Y and Z.
 * @param angle Angle of the rotation.
 * @param x X component of the rotation axis.
 * @param y Y component of the rotation axis.
 * @param z Z component of the rotation axis.
 */
fun FloatArray.rotate(angle: Float, x: Float, y: Float, z: Float): FloatArray {
    checkSize()
    MatrixHelper.rotateM(this, angle, x, y, z)
    return this
}

/**
 * 4x4 matrix scale on the X, Y and Z axis.
 * @param x Scale on the X axis.
 * @param y Scale on the Y axis.
 * @param z Scale on the Z axis.
 */
fun FloatArray.scale(x: Float = 1f, y: Float = 1f, z: Float = 1f): FloatArray {
    checkSize()
    MatrixHelper.scaleM(this, x, y, z)
    return this
}

/**
 * Invert the matrix.
 */
fun FloatArray.inverse(): FloatArray {
    checkSize()
    MatrixHelper.invertM(this)
    return this
}

/**
 * 4x4 matrix translation on the Z axis.
 * This is a shortcut to translate.
 * @param translation Translation on the Z axis.
 */
fun FloatArray.translateZ(translation: Float): FloatArray {
    return translate(0f, 0f, translation)
}

/**
 * 4x4 matrix translation on the Y axis.
 * This is a shortcut to translate.
 * @param translation Translation on the Y axis.
 */
fun FloatArray.translateY(translation: Float): FloatArray {
    return translate(0f, translation, 0f)
}

/**
 * 4x4 matrix rotation around the X axis.
 * This is a shortcut to rotate.
 * @param angle Angle of the rotation.
 */
fun FloatArray.rotateX(angle: Float): FloatArray {
    // A unit axis vector chooses the rotation axis: (1, 0, 0) for X, (0, 1, 0) for Y and (0, 0, 1)
    // for Z.
    return rotate(angle, 1f, 0f, 0f)
}

/**
 * 4x4 matrix translation on the X axis.
 * This is a shortcut to translate.
 * @param translation Translation on the X axis.
 */
fun FloatArray.translateX(translation: Float): FloatArray {
    return translate(translation, 0f, 0f)
}

/**
 * 4x4 matrix scale on the Y axis.
 * This is a shortcut to scale.
 * @param factor Scale on the Y axis.
 */
fun FloatArray.scaleY(factor: Float): FloatArray {
    return scale(1f, factor, 1f)
}

/**
 * 4x4 matrix scale on the X axis.
 * This is a shortcut to scale.
 * @param factor Scale on the X axis.
 */
fun FloatArray.scaleX(factor: Float): FloatArray {
    return scale(factor, 1f, 1f)
}

/**
 * Invert the matrix.
 * Just a shortcut to inverse.
 */
fun FloatArray.invert(): FloatArray {
    return inverse()
}

/**
 * 4x4 matrix rotation around the Z axis.
 * This is a shortcut to rotate.
 * @param angle Angle of the rotation.
 */
fun FloatArray.rotateZ(angle: Float): FloatArray {
    return rotate(angle, 0f, 0f, 1f)
}

/**
 * 4x4 matrix scale on the Z axis.
 * This is a shortcut to scale.
 * @param factor Scale on the Z axis.
 */
fun FloatArray.scaleZ(factor: Float): FloatArray {
    return scale(1f, 1f, factor)
}

/**
 * 4x4 matrix rotation around the Y axis.
 * This is a shortcut to rotate.
 * @param angle Angle of the rotation.
 */
fun FloatArray.rotateY(angle: Float): FloatArray {
    return rotate(angle, 0f, 1f, 0f)
}

/**
 * Throws RuntimeException for any size other than 16, including an empty array.
 */
fun FloatArray.checkSize() {
    if (size != 16) {
        throw RuntimeException("Need a 16 values matrix.")
    }
}
