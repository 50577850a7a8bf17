package paywall.helpers

/**
 * Mapping of an optional section to a custom event field.
 */
data class SectionCustomEventFieldMapping(
    val section: Section?,
    val field: CustomEventField,
)
