package app.analytics10

data class EventParams(val params: Map<TimingKey, Long>) {
    // The event name is always "generate" and takes part in the hash.
    override fun hashCode(): Int = "generate".hashCode() * 31 + params.hashCode()

    /**
     * Output looks like eventName(generate), params(a>>120ms,b>>5ms), in map iteration order.
     */
    override fun toString(): String {
        return "eventName(generate), params(${params.entries.joinToString(",") { "${it.key.name}>>${it.value}ms" }})"
    }
}
