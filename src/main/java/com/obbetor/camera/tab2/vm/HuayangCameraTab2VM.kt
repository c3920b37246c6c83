/*
 * Loads the wallpaper tab's data. On an IO coroutine, setupList fills three fixed category names
 * and three wallpaper lists from bundled JSON assets, parsing each asset with Gson through
 * WallpaperItemListType, and then posts true to loadingState. Each list is filled only while it is
 * empty, so calling setupList again on the same ViewModel keeps what was already loaded instead of
 * adding duplicate entries.
 */
package com.obbetor.camera.tab2.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obbetor.camera.tab2.bean.HyCameraWallpaperItemInfo
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HuayangCameraTab2VM: ViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    /**
     * Opens the named file from the app's assets as a character reader; on IOException it prints
     * the stack trace and returns null.
     */
    private fun openJsonReader(context: Context,assetsJsonName: String): InputStreamReader? {
        var inputStreamReader: InputStreamReader? = null
        try {
            val am = context.resources.assets
            val inputStream = am.open(assetsJsonName)
            inputStreamReader = InputStreamReader(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return inputStreamReader
    }

    val categoryNames = mutableListOf<String>()

    val firstWallpaperList = mutableListOf<HyCameraWallpaperItemInfo>()
    val secondWallpaperList = mutableListOf<HyCameraWallpaperItemInfo>()
    val thirdWallpaperList = mutableListOf<HyCameraWallpaperItemInfo>()

    /**
     * Runs off the main thread, which is why loadingState is set with postValue rather than
     * directly; observers of loadingState learn from it when the lists have been filled.
     */
    fun setupList(context:Context) = viewModelScope.launch(Dispatchers.IO) {
        if (categoryNames.isEmpty()){
            categoryNames.add("科幻")
            categoryNames.add("美女")
            categoryNames.add("炫酷")
        }

        val gson = Gson()
        val listType = WallpaperItemListType().type

        if (firstWallpaperList.isEmpty()){
            // use closes each asset reader after Gson has read the whole JSON array from it.
            firstWallpaperList.addAll(
                openJsonReader(context, "hycamera_tab2_item1_list.json").use { gson.fromJson(it, listType) }
            )
        }
        if (secondWallpaperList.isEmpty()){
            secondWallpaperList.addAll(
                openJsonReader(context, "hycamera_tab2_item2_list.json").use { gson.fromJson(it, listType) }
            )
        }
        if (thirdWallpaperList.isEmpty()){
            thirdWallpaperList.addAll(
                openJsonReader(context, "hycamera_tab2_item3_list.json").use { gson.fromJson(it, listType) }
            )
        }
        loadingState.postValue(true)
    }
}
