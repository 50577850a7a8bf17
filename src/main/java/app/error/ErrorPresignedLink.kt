/*
 * Throwable data class with a message, optional cause and optional integer code.
 */
package app.error

data class ErrorPresignedLink(
    override val cause: Throwable? = null,
    override val message: String?,
    val code: Int? = null,
) : Throwable(message, cause)
