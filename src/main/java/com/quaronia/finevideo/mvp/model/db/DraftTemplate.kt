package com.quaronia.finevideo.mvp.model.db

import androidx.annotation.Keep
import org.litepal.crud.LitePalSupport

/** 草稿: a template the user left unfinished (only counted on the “mine” page). */
@Keep
class DraftTemplate : LitePalSupport()
