package com.quaronia.finevideo.module.aieffect.consts

/** Where saving an AI effect's result stands: saved now, failed, or saved before. */
enum class VolcEngineSaveState {
    SUCCESS,
    FAILED,
    SAVED
}
