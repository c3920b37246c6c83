/*
 * Inflates HuayangCameraItemTab2TabBinding with the application's inflater. It checks that the
 * root is a ConstraintLayout and that ivBottom and tvName hold the views with the ids iv_bottom
 * and tv_name from this module's R class. The last check looks tv_name up through the root, so the
 * bound field is the very view in the inflated tree.
 */
package com.obbetor.camera.substitute.databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.obbetor.camera.substitute.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubstituteBindingTest {

    @Test
    fun inflatesItsLayoutFromTheAppResourcesAndFindsTheBoundViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = HuayangCameraItemTab2TabBinding.inflate(inflater)

        assertTrue(binding.root is ConstraintLayout)
        assertEquals(R.id.iv_bottom, binding.ivBottom.id)
        assertEquals(R.id.tv_name, binding.tvName.id)
        assertSame(binding.tvName, binding.root.findViewById(R.id.tv_name))
    }
}
