/*
 * Exception that carries a numeric error code along with its message.
 */
package app.beauty.ai

class ApiErrorException(val errorCode: Int, message: String) : Exception(message)
