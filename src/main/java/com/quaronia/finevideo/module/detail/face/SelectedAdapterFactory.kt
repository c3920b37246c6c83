/*
 * Supplies a new SelectedLocalFaceAdapter backed by a fresh empty ArrayList, so callers never
 * share its list.
 */
package com.quaronia.finevideo.module.detail.face

import com.quaronia.finevideo.module.detail.face.adapter.SelectedLocalFaceAdapter

internal object SelectedAdapterFactory : () -> SelectedLocalFaceAdapter {
    override fun invoke(): SelectedLocalFaceAdapter {
        return SelectedLocalFaceAdapter(ArrayList())
    }
}
