/*
 * Classifies a template from the server's templateType and videoType codes. Whether a template is
 * single-face or multi-face depends on videoType alone. isVideoTemplate joins those two tests, and
 * the valid, supported and removable-template checks all return its answer. Only isPhotoTemplate
 * and isRemovableVideo also read templateType.
 */
package unnamed

/**
 * 模板类型判断：templateType 1 视频、2 图片；videoType 2 单人换脸模板、3 多人换脸模板
 */
object TemplateTypeChecker {

    private const val TEMPLATE_TYPE_VIDEO = 1
    private const val TEMPLATE_TYPE_PHOTO = 2
    private const val VIDEO_TYPE_SINGLE_FACE = 2
    private const val VIDEO_TYPE_MULTI_FACE = 3

    /**
     * templateType is accepted but not read, so (1, 2) and (2, 2) both give true.
     */
    @JvmStatic
    fun isSingleFace(templateType: Int, videoType: Int): Boolean = videoType == VIDEO_TYPE_SINGLE_FACE

    @JvmStatic
    fun isMultiFace(templateType: Int, videoType: Int): Boolean = videoType == VIDEO_TYPE_MULTI_FACE

    /** 换脸模板（单人或多人） */
    @JvmStatic
    fun isVideoTemplate(templateType: Int, videoType: Int): Boolean =
        isSingleFace(templateType, videoType) || isMultiFace(templateType, videoType)

    /** 图片换脸模板 */
    @JvmStatic
    fun isPhotoTemplate(templateType: Int, videoType: Int): Boolean =
        templateType == TEMPLATE_TYPE_PHOTO && isVideoTemplate(templateType, videoType)

    /**
     * Gives the same answer as isVideoTemplate: for example, (2, 3) gives true and (2, 1) gives
     * false.
     */
    @JvmStatic
    fun isValidTemplate(templateType: Int, videoType: Int): Boolean = isVideoTemplate(templateType, videoType)

    @JvmStatic
    fun isSupported(templateType: Int, videoType: Int): Boolean = isVideoTemplate(templateType, videoType)

    /** 换脸模板的成片可去水印 */
    @JvmStatic
    fun isRemovableTemplate(templateType: Int, videoType: Int): Boolean = isVideoTemplate(templateType, videoType)

    /** 视频模板的成片可去水印 */
    @JvmStatic
    fun isRemovableVideo(templateType: Int, videoType: Int): Boolean = templateType == TEMPLATE_TYPE_VIDEO
}
