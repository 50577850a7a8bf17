package app.nativead

// The mediation type is always Facebook, so only the layout id is stored.
data class LayoutMediation(val layoutId: Int) {

    /**
     * Hashes the fixed Facebook mediation type with layoutId, so layouts with equal ids hash
     * alike.
     */
    override fun hashCode(): Int = MediationType.FACEBOOK.hashCode() * 31 + layoutId.hashCode()

    /**
     * Prints the fixed mediation type although it is not a stored property.
     */
    override fun toString(): String =
        "NativeLayoutMediation(mediationType=${MediationType.FACEBOOK}, layoutId=$layoutId)"
}
