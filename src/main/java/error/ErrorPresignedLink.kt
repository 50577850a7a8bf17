/*
 * Throwable with an optional cause and code; message must always be passed.
 */
package error

data class ErrorPresignedLink(
    override val cause: Throwable? = null,
    override val message: String?,
    val code: Int? = null
) : Throwable(message, cause)
