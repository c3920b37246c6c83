package com.quaronia.finevideo.module.main.template.vm

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.passUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns

/** The photo list's first page keeps the templates of every entry of the answer, which the detail pager is given;
 *  a page that fails to load is asked for again by the next load-more. */
@RunWith(RobolectricTestRunner::class)
class PhotoShowListVMTest {

    @get:Rule
    val standIns = StandIns("""{"code":200,"data":{"videos":[{"videoTemplates":[{"id":"a1"}]},{"videoTemplates":[{"id":"b1"}]}]}}""")

    @Test
    fun firstPageKeepsEveryEntry() {
        val vm = PhotoShowListVM()
        vm.launchFetch()
        passUntil { vm.loadResult.value != null }
        assertEquals(listOf("a1", "b1"), vm.videoTemplates.map { it.id })
    }

    @Test
    fun failedLoadMoreKeepsItsPageForTheNextTry() {
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        val vm = PhotoShowListVM()
        vm.onLoadMoreRequested()
        passUntil { vm.loadResult.value != null }
        assertEquals(1, vm.page)
    }
}
