/*
 * Pairs a pass/fail flag with the messages explaining any failures.
 */
package app.onboarding

data class ValidationResult(
    val isValid: Boolean,
    val errors: List<String>
)
