/*
 * Loads special-effects info when the view model is created and exposes it through
 * specialEffectsLiveData. The request runs in a viewModelScope coroutine on the IO dispatcher.
 * InfoCallback posts the data on success, and the failure lambda posts null, so observers must
 * accept null.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.StringDecoder

class SpecialEffectsVM : ViewModel() {

    val specialEffectsLiveData: MutableLiveData<SpecialEffectsResponse?> =
        MutableLiveData<SpecialEffectsResponse?>()

    var isLoaded = false

    init {
        getSpecialEffectsInfo()
    }

    /**
     * Each call launches a new coroutine and returns its Job, so callers can also use it to
     * refetch.
     */
    fun getSpecialEffectsInfo() = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            InfoCallback(this@SpecialEffectsVM)
        ) {
            specialEffectsLiveData.postValue(null)
        }
    }
}
