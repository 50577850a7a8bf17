/*
 * Wraps an optional network response; its string form always prints request=null.
 */
package app.vsl.ui

data class ReadResult(val response: NetworkResponse?) {
    override fun toString(): String = "ReadResult(request=null, response=$response)"
}
