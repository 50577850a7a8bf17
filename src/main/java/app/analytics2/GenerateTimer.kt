package app.analytics2

/**
 * Measures the time elapsed since the stored "generate_result" timestamp.
 */
class GenerateTimer {
    private val timestamps = LinkedHashMap<String, Long>()

    fun elapsedSinceGenerateMillis(): Long {
        // With no stored timestamp the base is 0, so the result is the current epoch time in
        // milliseconds.
        return System.currentTimeMillis() - (timestamps[GENERATE_RESULT_KEY] ?: 0L)
    }

    companion object {
        @Volatile
        private var sharedInstance: GenerateTimer? = null
        private const val GENERATE_RESULT_KEY = "generate_result"
    }
}
