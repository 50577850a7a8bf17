/*
 * Report flags: whether reported, and an optional open-report-screen flag.
 */
package app.fitting.edit

data class StyleReportState(
    val isReported: Boolean = false,
    val isOpenReportScreen: Boolean? = null
)
