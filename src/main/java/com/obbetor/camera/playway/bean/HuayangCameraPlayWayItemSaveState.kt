package com.obbetor.camera.playway.bean

/**
 * Outcome of a save request; SAVED means it was already saved.
 */
enum class HuayangCameraPlayWayItemSaveState {
    //已保存过
    SAVED,
    //保存失败
    FAILED,
    //保存成功
    SUCCESS,
}
