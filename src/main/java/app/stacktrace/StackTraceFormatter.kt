/*
 * Turns a stack trace element into its default toString text.
 */
package app.stacktrace

object StackTraceFormatter : (StackTraceElement) -> String {

    override fun invoke(element: StackTraceElement): String = element.toString()
}
