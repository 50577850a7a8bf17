/*
 * Throwable data class with optional message and cause, plus a nullable code.
 */
package app.error

data class ErrorPushImage(
    override val cause: Throwable? = null,
    override val message: String? = null,
    val code: Int?
) : Throwable(message, cause)
