package app.style2

import app.analytics5.EventLogger

/** Logs this string as an analytics event name (the style lists' selection events). */
internal fun String.log() = EventLogger.logEvent(this)
