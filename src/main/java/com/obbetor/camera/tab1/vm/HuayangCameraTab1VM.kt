/*
 * Reads five JSON asset files into five in-memory item lists off the main thread and signals
 * completion through loading. loadItemLists parses each file with Gson in a fixed order, appending
 * to firstItems through fifthItems. It posts true to loading only after all five lists are filled,
 * so observers should read the lists after that signal.
 */
package com.obbetor.camera.tab1.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obbetor.camera.HuayangCameraImageMattingItem
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HuayangCameraTab1VM : ViewModel() {

    val loading = MutableLiveData<Boolean>()

    val firstItems = mutableListOf<HuayangCameraImageMattingItem>()
    val secondItems = mutableListOf<HuayangCameraImageMattingItem>()
    val thirdItems = mutableListOf<HuayangCameraImageMattingItem>()
    val fourthItems = mutableListOf<HuayangCameraImageMattingItem>()
    val fifthItems = mutableListOf<HuayangCameraImageMattingItem>()


    /**
     * Returns null instead of throwing when the asset cannot be opened, after printing the stack
     * trace.
     */
    private fun openAssetReader(context: Context, jsonName: String): InputStreamReader? {
        return try {
            val inputStream = context.resources.assets.open(jsonName)
            InputStreamReader(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each call appends without clearing, so a second call adds every parsed item again. use
     * closes each reader once its list is parsed.
     */
    fun loadItemLists(context: Context): Job = viewModelScope.launch(Dispatchers.IO) {
        val gson = Gson()
        val type = object : TypeToken<List<HuayangCameraImageMattingItem>>() {}.type

        firstItems.addAll(openAssetReader(context, "hycamera_tab1_item1_list.json").use { gson.fromJson<List<HuayangCameraImageMattingItem>>(it, type) })
        secondItems.addAll(openAssetReader(context, "hycamera_tab1_item2_list.json").use { gson.fromJson<List<HuayangCameraImageMattingItem>>(it, type) })
        thirdItems.addAll(openAssetReader(context, "hycamera_tab1_item3_list.json").use { gson.fromJson<List<HuayangCameraImageMattingItem>>(it, type) })
        fourthItems.addAll(openAssetReader(context, "hycamera_tab1_item4_list.json").use { gson.fromJson<List<HuayangCameraImageMattingItem>>(it, type) })
        fifthItems.addAll(openAssetReader(context, "hycamera_tab1_item5_list.json").use { gson.fromJson<List<HuayangCameraImageMattingItem>>(it, type) })
        // postValue is needed because this runs on an IO thread. Here true marks that loading has
        // finished, not that it is still in progress.
        loading.postValue(true)
    }

}
