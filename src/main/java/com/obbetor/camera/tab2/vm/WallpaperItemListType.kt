/*
 * Supplies the generic List type that Gson needs to parse wallpaper item arrays.
 */
package com.obbetor.camera.tab2.vm

import com.google.gson.reflect.TypeToken
import com.obbetor.camera.tab2.bean.HyCameraWallpaperItemInfo

class WallpaperItemListType : TypeToken<List<HyCameraWallpaperItemInfo?>>()
