/*
 * When the banner wait flow ends in any way, sets fullScreenLoaded and asks the activity to try
 * starting the full-screen flow.
 */
package com.elrino.firstopen.vsltemplate2.splash

import kotlinx.coroutines.flow.FlowCollector

internal class CompletionHandler(
    val activity: VslTemplate2SplashActivity
) : suspend (FlowCollector<Int>, Throwable?) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<Int>,
        throwable: Throwable?
    ) {
        activity.fullScreenLoaded.set(true)
        activity.startFullScreenFlow()
    }
}
