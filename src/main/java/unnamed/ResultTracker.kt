/*
 * Formats every argument into a single debug line through LogUtils.debug and does nothing else.
 */
package unnamed

/** Writes the outcome of making a template into the debug log. */
object ResultTracker {
    @JvmStatic
    fun trackMakeResult(
        makeResult: Boolean,
        makeTime: Long,
        templateId: String?,
        templateType: Int?,
        templateName: String?,
        picNums: Int?,
        textNums: Int?,
        videoNums: Int?,
        alignEditCount: Int?,
        colorEditCount: Int?,
        fontEditCount: Int?,
        templateLockType: Int?,
        categoryName: String?,
        templateIndex: Int?,
        templateSource: Int?
    ) {
        // A null argument appears as "null" in the line, for example "index=null".
        LogUtils.debug(
            "make result=$makeResult time=$makeTime template=$templateId type=$templateType name=$templateName" +
                " pictures=$picNums texts=$textNums videos=$videoNums align=$alignEditCount color=$colorEditCount" +
                " font=$fontEditCount lock=$templateLockType category=$categoryName index=$templateIndex" +
                " source=$templateSource"
        )
    }
}
