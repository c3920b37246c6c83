package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The VIP plans on sale, in the order shown. */
@Keep
class VIPSubscribePlanResponse : ArrayList<VIPSubscribePlanItem>()
