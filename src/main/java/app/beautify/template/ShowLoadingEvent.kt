package app.beautify.template

/** Event the template screen sends to flash its loading state. */
object ShowLoadingEvent
