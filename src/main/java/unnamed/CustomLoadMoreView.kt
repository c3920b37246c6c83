package unnamed

import com.chad.library.adapter.base.loadmore.LoadMoreView

/** The load-more footer of the video lists. */
class CustomLoadMoreView : LoadMoreView()
