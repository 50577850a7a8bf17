package app.renvilio

/**
 * One named category whose items are listed under the "items" key.
 */
data class RenviLioCategoryDto(
    @Zi.b("category") var category: String,
    @Zi.b("name") var name: String,
    @Zi.b("items") var items: List<RenviLioItemDto>
)
