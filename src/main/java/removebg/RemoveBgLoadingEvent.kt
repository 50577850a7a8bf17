package removebg

/** Event the remove-background screen sends to flash its loading state. */
object RemoveBgLoadingEvent
