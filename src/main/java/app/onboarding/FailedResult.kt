package app.onboarding

/**
 * Cache status of an item
 */
sealed class CacheStatus

/**
 * Failure with the exception that caused it
 */
data class Failed(val error: Exception) : CacheStatus()
