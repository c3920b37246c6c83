package unnamed

import com.chad.library.adapter.base.loadmore.LoadMoreView

/** The load-more footer of the photo lists. */
class FooterLoadMoreView : LoadMoreView()
