/*
 * Tracks whether the current result was reported and whether the report screen is open.
 */
package app.beautify3

data class StyleReportState(val isReported: Boolean = false, val isOpenReportScreen: Boolean? = null)
