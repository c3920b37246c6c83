/*
 * Function that builds a new VipSubscribeEvaluationAdapter each time it is invoked, so it fits
 * where a supplier is expected.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationAdapter

internal object EvaluationAdapterFactory : () -> VipSubscribeEvaluationAdapter {
    override fun invoke(): VipSubscribeEvaluationAdapter = VipSubscribeEvaluationAdapter()
}
