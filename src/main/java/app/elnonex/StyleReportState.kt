package app.elnonex

/**
 * The report flag for a style, plus a screen flag that stays null by default.
 */
data class StyleReportState(val isReported: Boolean = false, val isOpenReportScreen: Boolean? = null)
