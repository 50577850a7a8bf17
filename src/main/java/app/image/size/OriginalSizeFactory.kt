package app.image.size

/**
 * A [SizeFactory] that always resolves to [Size.ORIGINAL].
 */
class OriginalSizeFactory : SizeFactory {

    /**
     * Every instance loads the same shared value.
     */
    override suspend fun load() = Size.ORIGINAL

    /**
     * All instances are interchangeable, so any two compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is OriginalSizeFactory
    }

    /**
     * All instances share one hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = Size.ORIGINAL.hashCode()
}
