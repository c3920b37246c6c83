package com.quaronia.finevideo.module.vip.vipcenter.vm

import androidx.lifecycle.ViewModel

/**
 * The VIP center page's view model: the page shows the logged-in user straight from the session,
 * so it holds no state of its own.
 */
class VipCenterVM : ViewModel()
