/*
 * Binds one review with two picture URLs into VipSubscribeEvaluationAdapter on a real
 * RecyclerView, then forces a rebind with notifyDataSetChanged. It checks that the row's picture
 * container still holds exactly two children, so the second bind does not add to the pictures from
 * the first.
 */
package com.quaronia.finevideo.module.vip.evaluation

import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.VipSubscribeEvaluationItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A review row that the VIP page's list binds again shows that review's pictures only. */
@RunWith(RobolectricTestRunner::class)
class VipSubscribeEvaluationAdapterTest {

    @Test
    fun reboundReviewShowsOnlyItsOwnPictures() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        val adapter = VipSubscribeEvaluationAdapter()
        adapter.bindToRecyclerView(list)
        adapter.setNewData(listOf(VipSubscribeEvaluationItem(evaluateImgs = listOf("a", "b"))))
        // Idling the main looper lets the list lay out and bind the row once before the rebind.
        shadowOf(Looper.getMainLooper()).idle()

        adapter.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.getChildAt(0).requireViewById<LinearLayout>(R.id.ll_img).childCount)
    }
}
