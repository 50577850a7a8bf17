package app.renvilio

/**
 * The styles list is nullable, so callers must handle an absent "styles" key.
 */
data class RenviLioDto(
    @Zi.b("styles") var styles: List<RenviLioCategoryDto>?
)
