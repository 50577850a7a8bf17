/*
 * Callback contract for reporting one generation attempt's outcome and timing.
 */
package com.elrino.fitting.listener

interface OnLogGenerateResult {
    fun logGenerateResult(option: String, style: String, status: String, failReason: String, timeToAction: Long)
}
