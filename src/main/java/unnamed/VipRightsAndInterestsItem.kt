package unnamed

import androidx.annotation.DrawableRes

/** One VIP privilege in the VIP page's gallery: its icon, name and one-line description. */
data class VipRightsAndInterestsItem(
    @DrawableRes val iconRes: Int,
    val primaryText: String,
    val subText: String
)
