package com.quaronia.substitute.common

/** The substitute screens group picked files with the same folder bean as the main app. */
typealias LocalFolder = com.quaronia.finevideo.mvp.model.bean.LocalFolder
