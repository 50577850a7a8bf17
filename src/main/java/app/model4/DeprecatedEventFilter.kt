/*
 * Keeps a set of deprecated event names and a list of per-event parameter groups, both filled by
 * loadDeprecatedEvents from the JSON string in the settings that A_2.k returns.
 * removeDeprecatedEvents uses only the set to drop matching events from a caller's list, so
 * loading must run first. Filtering happens only while enabled is true. Both methods return early
 * while CrashGuard marks this object as crashing, and pass other throwables to it.
 */
package app.model4

import com.facebook.appevents.e_2
import com.facebook.internal.A_2
import com.facebook.internal.L_2
import com.facebook.s
import crashguard.CrashGuard
import org.json.JSONObject

object DeprecatedEventFilter {
    @JvmField
    var enabled = false

    @JvmField
    val loadedEvents = ArrayList<ItemGroup>()

    @JvmField
    val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun removeDeprecatedEvents(
        events: MutableList<e_2>,
    ) {
        if (CrashGuard.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator avoids the ConcurrentModificationException that a list
            // removal inside a loop would raise; for example, names [a, b] with set {b} leave [a].
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                if (deprecatedEvents.contains(iterator.next().e)) {
                    iterator.remove()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEventFilter::class.java, th)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            // With no settings, or an empty JSON string, both collections keep their earlier
            // contents.
            val settings = A_2.k(s.b(), false) ?: return
            val json = settings.m
            if (json != null && json.length > 0) {
                val jsonObject = JSONObject(json)
                loadedEvents.clear()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val eventJson = jsonObject.getJSONObject(key)
                    if (eventJson != null) {
                        // An entry flagged as deprecated is only added to deprecatedEvents and
                        // gets no ItemGroup.
                        if (eventJson.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(key)
                            continue
                        }
                        val paramsArray = eventJson.optJSONArray("deprecated_param")
                        // An entry without deprecated_param still gets a group, with an empty item
                        // list.
                        val filter = ItemGroup().apply { title = key; items = ArrayList<String>() }
                        if (paramsArray != null) {
                            filter.items = L_2.h(paramsArray)
                        }
                        loadedEvents.add(filter)
                    }
                }
            }
        } catch (e: Exception) {
            // settings that cannot be parsed are ignored
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
        }
    }
}
