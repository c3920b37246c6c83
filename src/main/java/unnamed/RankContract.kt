package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** The rank list page and its presenter: the page hears the list of the category it asked for. */
interface RankContract {

    interface View {
        fun onRankResult(requestKey: String, result: IHttpResult<*>)
    }
}
