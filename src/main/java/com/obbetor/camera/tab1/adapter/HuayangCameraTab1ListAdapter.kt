/*
 * Renders each item as an image row and forwards taps to a caller-supplied callback. Both data and
 * onItemClick are plain mutable properties set by the owner. Replacing data does not refresh the
 * list, so the caller must notify. The row count always equals data.size.
 */
package com.obbetor.camera.tab1.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obbetor.camera.substitute.databinding.HuayangCameraItemTab1ListBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.HuayangCameraTab1Item

class HuayangCameraTab1ListAdapter : RecyclerView.Adapter<HuayangCameraTab1ListAdapter.HycameraTab1ListViewHolder>() {

    /**
     * Empty by default, so the list shows zero rows until the owner assigns data.
     */
    var data: List<HuayangCameraTab1Item> = listOf()
    /**
     * A no-op by default, so a tap before the owner assigns a callback does nothing.
     */
    var onItemClick: (HuayangCameraTab1Item) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HycameraTab1ListViewHolder = HycameraTab1ListViewHolder(
        HuayangCameraItemTab1ListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: HycameraTab1ListViewHolder, position: Int) {
        val item = data[position]
        holder.binding.ivImage.setImageResource(item.imageRes)

        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        holder.binding.root.setOnClickListener { view ->
            onItemClick.invoke(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun getItemCount(): Int = data.size

    class HycameraTab1ListViewHolder(val binding: HuayangCameraItemTab1ListBinding) : RecyclerView.ViewHolder(binding.root)
}
