package unnamed

import android.content.Context
import android.view.ViewGroup

/** The view of a style-51 native ad in a list cell, made in the cell's [parent]. */
class FeedAdView(val context: Context, val parent: ViewGroup) : AdViewProvider
