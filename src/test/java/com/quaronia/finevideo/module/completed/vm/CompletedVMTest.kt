/*
 * Builds a CompletedVM whose makingInfo has templateId t7 and a public output path, runs
 * saveUploadVideo to completion, then reads the UploadVideo row back from LitePal by filePath and
 * checks that it kept t7.
 */
package com.quaronia.finevideo.module.completed.vm

import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner

/** The completed page keeps the made video as a creation record of its template. */
@RunWith(RobolectricTestRunner::class)
class CompletedVMTest {

    @Test
    fun savedCreationKeepsItsTemplate() {
        val video = File.createTempFile("made", ".mp4").apply { deleteOnExit() }
        val vm = CompletedVM()
        vm.makingInfo = FaceMakingInfo("smile", "t7", 1, 0, 1, "m", "p", "", "", "v", "i", "f", emptyList(), 1 to 1,
            emptyList(), true, publicOutputFilePath = video.path)
        // The join inside runBlocking waits for the save job, so the LitePal query below sees the
        // row.
        runBlocking { vm.saveUploadVideo().join() }
        val saved = LitePal.where("filePath=?", video.path).find(UploadVideo::class.java)[0]
        assertEquals("t7", saved.templateId)
    }
}
