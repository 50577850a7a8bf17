package art

/** Entry of the AI art module: the host initialises it before opening its screen. */
object VslArt {
    @Volatile
    var isInitialized = false
        private set

    /**
     * Only sets the flag; calling it again changes nothing.
     */
    fun initialize() {
        isInitialized = true
    }
}
