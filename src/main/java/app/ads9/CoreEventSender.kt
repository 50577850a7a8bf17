/*
 * Adapts SessionFactory so each requested handle sends an event built from eventName and the
 * requested name, then returns SUCCESS.
 */
package app.ads9

import android.content.Context
import app.ads.client.ResultHandle
import app.ads.client.SessionFactory
import app.events.EventRequest

class CoreEventSender @JvmOverloads constructor(val context: Context, var eventName: String = "") : SessionFactory {
    override fun createHandle(name: String?): ResultHandle {
        EventRequest(context, eventName, name, null).send()
        return ResultHandle.SUCCESS
    }
}
