/*
 * Holds a function that takes no arguments and returns any result type, in a public read-only
 * property.
 */
package app.function

class FunctionHolder(public val function: Function0<*>)
