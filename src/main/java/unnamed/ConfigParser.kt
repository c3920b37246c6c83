/*
 * Reads template JSON from disk or from a string and turns it into bean objects: UI sections
 * chosen by node type, image layer configs, extra settings, and asset configs in either the old or
 * the newer layout. parseConfigJson maps the newer ConfigJsonNew layout onto the old ConfigJson,
 * so later code sees one shape. sortAssets, sortMaterials and sortLayers then order lists in place
 * with the matching comparators. Most parse failures come back as null instead of exceptions, and
 * parseExtraJson also shows a toast on the UI thread outside test mode.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.quaronia.finevideo.mvp.model.bean.ConfigJson
import com.quaronia.finevideo.mvp.model.bean.ConfigJsonNew
import com.quaronia.finevideo.mvp.model.bean.ExtraJson
import com.quaronia.finevideo.mvp.model.bean.ImageConfigJson
import com.quaronia.finevideo.mvp.model.bean.ImageUIJson
import com.quaronia.finevideo.mvp.model.bean.Material
import com.quaronia.finevideo.mvp.model.bean.TextUIJson
import com.quaronia.finevideo.mvp.model.bean.UIJson
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

object ConfigParser {
    /**
     * Orders by group, then by uiIndex, both ascending. For example, group 1 uiIndex 5 sorts
     * before group 2 uiIndex 0. A null on either side counts as equal.
     */
    @JvmStatic
    fun compareMaterials(m1: Material?, m2: Material?): Int {
        if (null == m1 || null == m2) {
            return 0
        }
        if (m1.group < m2.group || m1.group == m2.group && m1.uiIndex < m2.uiIndex) {
            return -1
        }
        return if (m1.group > m2.group || m1.group == m2.group && m1.uiIndex > m2.uiIndex) {
            1
        } else 0
    }

    /**
     * Ascending zIndex, so lower layers come first. A null on either side compares equal.
     */
    @JvmStatic
    fun compareLayers(l1: ImageConfigJson.LayersBean?, l2: ImageConfigJson.LayersBean?): Int {
        if (null == l1 || null == l2) {
            return 0
        }
        if (l1.zIndex < l2.zIndex) {
            return -1
        }
        return if (l1.zIndex > l2.zIndex){
            1
        } else 0
    }

    /**
     * Same group-then-uiIndex rule as compareMaterials, applied to old-layout assets.
     */
    @JvmStatic
    fun compareAssets(a1: ConfigJson.Assets?, a2: ConfigJson.Assets?): Int {
        if (null == a1 || null == a2) {
            return 0
        }
        if (a1.group < a2.group || a1.group == a2.group && a1.uiIndex < a2.uiIndex) {
            return -1
        }
        return if (a1.group > a2.group || a1.group == a2.group && a1.uiIndex > a2.uiIndex) {
            1
        } else 0
    }

    /**
     * Collections.sort works in place and is stable, so the list must be mutable at runtime
     * despite its List type. Items with equal keys keep their relative order.
     */
    fun sortMaterials(materials: List<Material>) {
        Collections.sort(materials) { m1, m2 -> compareMaterials(m1, m2) }
    }

    fun sortLayers(layers: List<ImageConfigJson.LayersBean>) {
        Collections.sort(layers) { l1, l2 ->
            compareLayers(
                l1,
                l2
            )
        }
    }

    fun sortAssets(assets: List<ConfigJson.Assets>) {
        Collections.sort(assets) { a1, a2 -> compareAssets(a1, a2) }
    }

    /**
     * True only when both lists are non-null, non-empty, the same size and equal element by
     * element, so two empty lists give false. Once a mismatch sets ret to false it stays false,
     * although the loop still runs to the end.
     */
    fun linksEqual(l1: List<Int>?, l2: List<Int>?): Boolean {
        var ret = true
        if (l1 != null && l2 != null && l1.size > 0 && l1.size == l2.size) {
            var i = 0
            for (l in l1) {
                if (!ret || l2[i] != l) {
                    ret = false
                }
                i++
            }
            return ret
        }
        return false
    }

    /**
     * Decodes the object stored under uiName as ImageUIJson for node types 1 and 3, or as
     * TextUIJson for type 4. Any other type, an empty file or a missing key gives null. Malformed
     * JSON throws JSONException.
     */
    @Throws(IOException::class, JSONException::class)
    fun parseUiJson(nodeType: Int, filePath: String, uiName: String): UIJson? {
        var uiBean: UIJson? = null
        val data: String? = FileIOUtils.readFile2String(filePath)
        if (TextUtils.isEmpty(data)) {
            return null
        }
        val root = JSONObject(data)
        if (root.has(uiName)) {
            val moshi = Moshi.Builder().build()
            // types 1 and 3 hold image UI, type 4 holds text UI
            if (nodeType == 1 || nodeType == 3) {
                val adapter =
                    moshi.adapter(ImageUIJson::class.java)
                uiBean = adapter.fromJson(root.getString(uiName))!!
                LogUtils.debug(StringDecoder.decode("", "") + root.getString(uiName))
            } else if (nodeType == 4) {
                val adapter = moshi.adapter(
                    TextUIJson::class.java
                )
                uiBean = adapter.fromJson(root.getString(uiName))!!
            }
        }
        return uiBean
    }

    /**
     * Unlike the Moshi-based parsers, this uses lenient Gson and catches no parse errors, so
     * malformed JSON reaches the caller as an exception.
     */
    @Throws(IOException::class)
    fun parseImageConfig(filePath: String): ImageConfigJson? {
        val data: String? = FileIOUtils.readFile2String(filePath)
        if (TextUtils.isEmpty(data)) {
            return null
        }
        LogUtils.debug(StringDecoder.decode("", "") + data)
        val gson = GsonBuilder().setLenient().create()
        return gson.fromJson(data, ImageConfigJson::class.java)
    }

    /**
     * Takes a JSON string rather than a path, parses the newer layout and rebuilds an old-style
     * ConfigJson. A parse failure is printed and yields null.
     */
    fun parseConfigJson(data: String): ConfigJson? {
        if (TextUtils.isEmpty(data)) {
            return null
        }
        LogUtils.debug(StringDecoder.decode("", "") + data)
        val moshi = Moshi.Builder().build()
        val newJsonAdapter = moshi.adapter(
            ConfigJsonNew::class.java
        )
        var newConfig: ConfigJsonNew? = null
        try {
            newConfig = newJsonAdapter.fromJson(data)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        if (newConfig == null) {
            return null
        }

        //new data structure to old data structure start
        val configJson = ConfigJson()
        configJson.fps = newConfig!!.fps
        configJson.snap = newConfig!!.snap
        val assets: MutableList<ConfigJson.Assets> = mutableListOf()
        val assetsNew: List<ConfigJsonNew.AssetsBean?>? = newConfig!!.assets
        if (assetsNew != null) {
            for (asset in assetsNew) {
                // Fills size from the first ui_group entry while it is still null. This runs
                // before the null-asset check, so it happens even when every asset entry is
                // skipped.
                if (configJson.size == null) {
                    if (newConfig!!.ui_group != null && newConfig!!.ui_group.size > 0) {
                        val size: ConfigJsonNew.SizeBean? = newConfig!!.ui_group.get(0)
                        configJson.size = size!!.size
                    }
                }
                if (asset == null || asset.ui == null) {
                    continue
                }

                val oldAsset: ConfigJson.Assets = ConfigJson.Assets()
                oldAsset.duration = asset.ui.duration
                // The newer layout carries a single index, so it serves as both assetIndex and
                // uiIndex.
                oldAsset.assetIndex = asset.ui.index
                oldAsset.group = asset.ui.group
                oldAsset.link = asset.ui.link
                oldAsset.uiIndex = asset.ui.index
                oldAsset.uiFile = asset.ui.f
                oldAsset.key = asset.key
                oldAsset.name = asset.name
                // Type 2 in the newer layout is stored as 4, the type parseUiJson decodes as text
                // UI. For example, 2 becomes 4 while 1 and 3 pass through unchanged.
                oldAsset.type = (if (asset.ui.type == 2) 4 else asset.ui.type)
                oldAsset.ui = asset.ui

                asset.ui.editSize
                assets.add(oldAsset)
            }
        }
        configJson.assets = assets
        return configJson
    }

    /**
     * Returns the ExtraJson stored under uiName. An empty file, a missing key or any parse error
     * returns null. When ChannelManager.isNonTestMode is true, each of these cases also posts
     * showToast to the activity's UI thread.
     */
    @Throws(IOException::class)
    fun parseExtraJson(mActivity: Activity, filePath: String, uiName: String): ExtraJson? {
        var configBean: ExtraJson? = null
        val data: String? = FileIOUtils.readFile2String(filePath)
        if (TextUtils.isEmpty(data)) {
            if (ChannelManager.isNonTestMode()) {
                mActivity.runOnUiThread { showToast() }
            }
            return null
        }
        try {
            val root = JSONObject(data)
            if (root.has(uiName)) {
                val moshi = Moshi.Builder().build()
                val adapter = moshi.adapter(
                    ExtraJson::class.java
                )
                LogUtils.debug(StringDecoder.decode("", "") + root.getString(uiName))
                configBean = adapter.fromJson(root.getString(uiName))
            } else {
                if (ChannelManager.isNonTestMode()) {
                    mActivity.runOnUiThread { showToast() }
                }
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (ChannelManager.isNonTestMode()) {
                mActivity.runOnUiThread { showToast() }
            }
            return null
        }
        return configBean
    }

    /**
     * Old-layout counterpart of parseConfigJson: decodes ConfigJson straight from the file with no
     * conversion. Errors are printed and give null.
     */
    @Throws(IOException::class)
    fun parseConfig(filePath: String): ConfigJson? {
        var configBean: ConfigJson? = null
        val data: String? = FileIOUtils.readFile2String(filePath)
        if (TextUtils.isEmpty(data)) {
            return null
        }
        LogUtils.debug(StringDecoder.decode("", "") + data)
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(
            ConfigJson::class.java
        )
        try {
            configBean = adapter.fromJson(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return configBean
    }

    /**
     * Shows a short toast; parseExtraJson calls it only through runOnUiThread.
     */
    @JvmStatic
    fun showToast() {
        ToastUtils.showShort(StringDecoder.decode("", ""))
    }
}
