package unnamed

import androidx.annotation.DrawableRes

/** One banner of the camera home tabs: its title (which page a tap opens) and its image. */
data class BannerItem(
    val title: String,
    @DrawableRes val imageRes: Int
)

/** The first tab's banner list item; the same as [BannerItem]. */
typealias HuayangCameraTab1Item = BannerItem

/** The second tab's banner item; the same as [BannerItem]. */
typealias HuayangCameraBannerItem = BannerItem
