/*
 * Fetches templates for a feature type and an optional classify id on an IO coroutine, and posts
 * the results through TemplateListResultCallback, which fills templateInfoList and listData; on
 * failure, listData receives an empty list.
 */
package com.quaronia.finevideo.module.main.template.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import unnamed.StringDecryptor

class TemplateListVM : ViewModel() {

    /**
     * Filled by the callback, without type 2 items.
     */
    val templateInfoList = ArrayList<AIEffectClassifyInfoItem>()
    val listData = MutableLiveData<List<AIEffectClassifyInfoItem>>()

    /**
     * Returns the launched Job, which is cancelled along with viewModelScope.
     */
    fun getTemplateList(
        actionType: Int,
        classifyId: String = ""
    ) = viewModelScope.launch(IO) {

        val url = StringDecryptor.decrypt("", "")
        RetrofitHelper.postRequest(
            url, AIEffectClassifyInfoRequest(
                featureType = actionType,
                featureId = classifyId
            ),
            TemplateListResultCallback(this@TemplateListVM)
        ) { it: Throwable ->
            listData.postValue(emptyList())
        }
    }
}
