/*
 * Function object that calls onNextAction on whichever callback it is applied to.
 */
package com.ads.control.listener

import com.ads.control.ads.ElrinoAdCallback

internal object OnNextActionAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) {
        it.onNextAction()
    }
}
