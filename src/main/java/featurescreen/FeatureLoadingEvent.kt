package featurescreen

/** Event a feature screen sends to flash its notice state for a moment (restore: the generation failed). */
object FeatureLoadingEvent
