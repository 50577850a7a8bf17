/*
 * Holds an optional network response, with generated equality and toString.
 */
package app.vsl.ui

data class WriteResult(val response: NetworkResponse?)
