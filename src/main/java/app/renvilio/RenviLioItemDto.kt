package app.renvilio

/**
 * Each item carries the param value, a display name and a thumbnail reference.
 */
data class RenviLioItemDto(
    @Zi.b("param") var param: String,
    @Zi.b("name") var name: String,
    @Zi.b("thumbnail") var thumbnail: String
)
