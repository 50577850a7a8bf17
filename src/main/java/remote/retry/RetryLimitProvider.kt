package remote.retry

import app.language.LanguagePrefs

/**
 * [RetryConfigSource] that reads the allowed number of failures from the
 * [LanguagePrefs] store resolved through the global Koin application,
 * falling back to 3.
 */
class RetryLimitProvider : RetryConfigSource {

    override fun retryLimit(): Int {
        // This fails with an error when no Koin application is started, so it must not be called
        // before startup.
        val koinApp = im.a.b
            ?: error("KoinApplication has not been started")
        val prefs = koinApp.a_3.b.a(
            null,
            LanguagePrefs::class,
            null,
        ) as LanguagePrefs
        // The default of 3 applies only while no "failed_times" value has been stored.
        return prefs.prefs.getInt("failed_times", 3)
    }
}
