/*
 * Throwable whose cause, message and numeric code all default to null.
 */
package error

data class ErrorPushImage(
    override val cause: Throwable? = null,
    override val message: String? = null,
    val code: Int? = null
) : Throwable(message, cause)
