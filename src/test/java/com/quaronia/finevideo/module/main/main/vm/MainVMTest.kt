/*
 * Runs MainVM.fetchTabInfo against a backend URL where the fetch fails and checks the tab types it
 * publishes in tabListLiveData. These are the defaults 2, 4 and 14, a list cached earlier through
 * cacheLatestTabList, or 2 and 4 when the channel property and custom activity channel are set.
 * After each test the KvStore entries and the channel property are removed, so no test sees
 * another's cache or channel.
 */
package com.quaronia.finevideo.module.main.main.vm

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.mvp.model.bean.TagIconResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ChannelManager
import unnamed.KvStore

/** The main screen's tab list: fetched, else the cached list, else the default one, which the special channel cuts;
 *  and the id its interstitial ad asks for. */
@RunWith(RobolectricTestRunner::class)
class MainVMTest {

    @Before
    fun closedBackend() {
        Utils.init(RuntimeEnvironment.getApplication())
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
    }

    @After
    fun forget() {
        KvStore.remove("")
        KvStore.remove(ChannelManager.CUSTOM_ACTIVITY_CHANNEL_KEY)
        System.clearProperty("vasdolly.channel")
    }

    private fun fetchedTabTypes(): List<Int> {
        val vm = MainVM()
        vm.fetchTabInfo()
        val end = System.currentTimeMillis() + 20_000
        // Idles the main looper and sleeps in turns for up to 20 seconds until the LiveData holds
        // a value; if none comes, the !! below fails the test.
        while (vm.tabListLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.tabListLiveData.value!!.map { it.tabType }
    }

    @Test
    fun failedFetchGivesTheDefaultTabs() {
        assertEquals(listOf(2, 4, 14), fetchedTabTypes())
    }

    @Test
    fun failedFetchGivesTheCachedTabs() {
        val cached = MainVM()
        cached.cacheLatestTabList(listOf(TagIconResponse.TabItemBean().apply { tabType = 4 }))
        val end = System.currentTimeMillis() + 10_000
        // The test waits up to 10 seconds for the cached list to appear in KvStore before
        // fetching, so that the fetch can read it.
        while (KvStore.getString("", "").isNullOrEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf(4), fetchedTabTypes())
    }

    @Test
    fun specialChannelLeavesOutImageMatting() {
        System.setProperty("vasdolly.channel", ChannelManager.CHANNEL_ID_1410101)
        ChannelManager.setCustomActivityChannel(ChannelManager.CHANNEL_CODE_64)
        assertEquals(listOf(2, 4), fetchedTabTypes())
    }

    @Test
    fun mainScreenAdUsesTheMainPageId() {
        assertEquals(AdProductIdConst.MAIN_PAGE_AD, MainVM().getAdProductId())
    }
}
