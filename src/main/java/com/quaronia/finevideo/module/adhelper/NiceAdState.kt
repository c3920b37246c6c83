package com.quaronia.finevideo.module.adhelper

/** The steps of an ad held by NiceTempAdHelper or NiceAdHelper. */
enum class NiceAdState {
    INITIALIZED,
    LOADING,
    FAILED,
    IS_READY,
    SHOWED,
    DESTROY
}
