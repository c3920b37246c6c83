/*
 * Refills the view model's local template list from a successful response and publishes the items
 * to observers.
 */
package com.quaronia.finevideo.module.main.template.vm

import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback

class TemplateListResultCallback(val templateVM: TemplateListVM) : HttpCallback<HttpResult<List<AIEffectClassifyInfoItem>>>() {
    override fun onSuccess(result: HttpResult<List<AIEffectClassifyInfoItem>>) {
        // Clearing first makes each response replace the earlier list.
        templateVM.templateInfoList.clear()
        // Items of type 2 are left out of the local list
        templateVM.templateInfoList.addAll(result.data.filterNot { it.itemType_2 == 2 })
        // Observers get the unfiltered data, including type 2 items.
        templateVM.listData.postValue(result.data ?: emptyList())
    }
}
