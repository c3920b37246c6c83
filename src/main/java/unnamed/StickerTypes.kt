/*
 * Holds string keys for two sticker kinds: watermark and cute sticker.
 */
package unnamed

class StickerTypes {
    companion object {
        const val TYPE_WATER_MARK: String = "type_water_mark"
        const val TYPE_CUTE_STICKER: String = "type_cute_sticker"
    }
}
