/*
 * Forwards a successful HTTP result's data payload to the given SpecialEffectsVM by posting it to
 * specialEffectsLiveData; only onSuccess is overridden here.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback

class InfoCallback(private val vm: SpecialEffectsVM) :
    HttpCallback<HttpResult<SpecialEffectsResponse>>() {
    override fun onSuccess(value: HttpResult<SpecialEffectsResponse>) {
        vm.specialEffectsLiveData.postValue(value.data)
    }

}
