package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.RankListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.ui.activity.RankDesActivity
import unnamed.ApiEndpoints
import unnamed.HttpCallback
import unnamed.RankContract

/**
 * 排行榜 Presenter: loads the rank list of a category (hot, month, history or fast rise) and hands a
 * successful answer to the page under the category it asked for.
 */
class RankPresenter : BasePresenter<RankContract.View>() {

    fun loadData(category: String) {
        addSubscription(
            RetrofitHelper.post(
                rankUrl(category),
                HashMap<String, Any>(),
                object : HttpCallback<HttpResult<RankListResponse>>() {
                    override fun onSuccess(result: HttpResult<RankListResponse>) {
                        if (result.code == 0 && result.data != null) {
                            view?.onRankResult(category, result)
                        }
                    }
                }
            )
        )
    }

    private fun rankUrl(category: String): String = when (category) {
        RankDesActivity.hotKey -> ApiEndpoints.hotRank
        RankDesActivity.historyKey -> ApiEndpoints.shareMost
        RankDesActivity.fastKey -> ApiEndpoints.fastRiseV2
        else -> ApiEndpoints.mostPopular
    }
}
