/*
 * Routes GalleryPicker callbacks into an ImageEditActivity. Most material events raise the
 * activity's materialChangeCount, apply an edit to the held view when it is an ImageEditView, and
 * report a template-try event through SensorsTracker. The Ref.IntRef is shared with whoever
 * creates this object and holds the last material index seen, so index changes are applied as
 * relative offsets. Cancelling closes the GalleryPicker singleton.
 */
package com.quaronia.finevideo.ui.activity

import android.view.View
import com.quaronia.finevideo.ui.widget.ImageEditView
import kotlin.jvm.internal.Ref
import unnamed.GalleryPicker
import unnamed.SensorsTracker
import unnamed.StringDecoder

class ImageEditCallbacks(
    private val view: View,
    private val activity: ImageEditActivity,
    private val ref: Ref.IntRef
) : GalleryPicker.Callbacks {
    override fun onMaterialIndexChanged(i: Int) {
        // Only index 0 counts as a change and calls vibrateOnceResult. The offset step below still
        // runs for every index when the view is an ImageEditView.
        if (i == 0) {
            activity.materialChangeCount += 1
            vibrateOnceResult(activity)
        }
        // 实时更改偏移
        if (view is ImageEditView) {
            // The offset is relative to the previous index. With ref at 2 and i at 5 the view
            // shifts by 3 and ref becomes 5; going from 3 to 0 gives -3.
            val offset = i - ref.element
            ref.element = i
            view.applyOffset(offset, true)
            // Every tracked edit sends the fixed value 4, and a missing template gives a lock type
            // of 0.
            SensorsTracker.trackTemplateTry(
                getTemplate(activity)?.id,
                4,
                getTemplate(activity)?.name,
                activity.intent.getStringExtra(StringDecoder.decode("", "")),
                getTemplateType(activity),
                StringDecoder.decode("", ""),
                getTemplate(activity)?.templateLockType ?: 0
            )
        }
    }

    override fun onMaterialAdded() {
        if (view is ImageEditView) {
            activity.materialChangeCount += 1
            view.applyChange()
            SensorsTracker.trackTemplateTry(
                getTemplate(activity)?.id,
                4,
                getTemplate(activity)?.name,
                activity.intent.getStringExtra(StringDecoder.decode("", "")),
                getTemplateType(activity),
                StringDecoder.decode("", ""),
                getTemplate(activity)?.templateLockType ?: 0
            )
        }
        // This is sent even when the view is not an ImageEditView, so it does not depend on the
        // counter update above.
        SensorsTracker.trackCrash(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
    }

    override fun onMaterialReplaced() {
        if (view is ImageEditView) {
            activity.materialChangeCount += 1
            // Each edit callback calls a different view method; a replacement calls applyAlign
            // with false.
            view.applyAlign(false)
            SensorsTracker.trackTemplateTry(
                getTemplate(activity)?.id,
                4,
                getTemplate(activity)?.name,
                activity.intent.getStringExtra(StringDecoder.decode("", "")),
                getTemplateType(activity),
                StringDecoder.decode("", ""),
                getTemplate(activity)?.templateLockType ?: 0
            )
        }
    }

    override fun onMaterialMoved() {
        if (view is ImageEditView) {
            activity.materialChangeCount += 1
            view.applyText()
            SensorsTracker.trackTemplateTry(
                getTemplate(activity)?.id,
                4,
                getTemplate(activity)?.name,
                activity.intent.getStringExtra(StringDecoder.decode("", "")),
                getTemplateType(activity),
                StringDecoder.decode("", ""),
                getTemplate(activity)?.templateLockType ?: 0
            )
        }
    }

    override fun onMaterialDeleted() {
        if (view is ImageEditView) {
            activity.materialChangeCount += 1
            view.applyFilter()
            SensorsTracker.trackTemplateTry(
                getTemplate(activity)?.id,
                4,
                getTemplate(activity)?.name,
                activity.intent.getStringExtra(StringDecoder.decode("", "")),
                getTemplateType(activity),
                StringDecoder.decode("", ""),
                getTemplate(activity)?.templateLockType ?: 0
            )
        }
        // Like the add callback, this reports trackCrash whatever type the view is.
        SensorsTracker.trackCrash(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
    }

    /**
     * A click leaves materialChangeCount unchanged and hands selection to onImageMaterialSelected
     * before tracking.
     */
    override fun onMaterialClicked() {
        onImageMaterialSelected(activity, view)
        val second = StringDecoder.decode("", "")
        SensorsTracker.trackCrash(StringDecoder.decode("", ""), second, "")
    }

    override fun onCancelled() {
        // Closes the shared picker instance, not anything held by this object.
        GalleryPicker.getInstance().close()
    }

}
