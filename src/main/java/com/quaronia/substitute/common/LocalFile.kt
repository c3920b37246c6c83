package com.quaronia.substitute.common

/** The substitute screens pass the same picked-file bean as the main app. */
typealias LocalFile = com.quaronia.finevideo.mvp.model.bean.LocalFile
