/*
 * Receives a successful home-info response for PlayWaysVM and posts its data payload to
 * homeLiveData, so observers get it on the main thread.
 */
package com.quaronia.finevideo.module.main.play_ways.vm

import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback

class HomeInfoCallback(private val vm: PlayWaysVM) :
    HttpCallback<HttpResult<HomeResponse>>() {
    override fun onSuccess(result: HttpResult<HomeResponse>) {
        vm.homeLiveData.postValue(result.data)
    }

}
