/*
 * Tracks one event and expects exactly one log line under the Analytics tag, with the event name
 * and its key:value parameters. The log is cleared first so only this event counts.
 */
package com.elrino.perfectme.utils.analytics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun aTrackedEventReachesThePluginsTheAppRegistered() {
        ShadowLog.clear()
        Analytics.track("iap_view", "source" to "setting")
        assertEquals(listOf("Received analytics event: eventName(iap_view), params(source:setting)"),
            ShadowLog.getLogsForTag("Analytics").map { it.msg })
    }
}
