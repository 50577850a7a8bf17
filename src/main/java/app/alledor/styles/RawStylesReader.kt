/*
 * Emits the full text of one raw resource a single time; any exception emits an empty string
 * instead.
 */
package app.alledor.styles

import app.launcher.VslEditLauncher
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.readRawStyles() {
    try {
        val rawResId = 2131886101
        val result = VslEditLauncher.application.resources.openRawResource(rawResId)
            .bufferedReader()
            .use { it.readText() }
        emit(result)
    } catch (e: Exception) {
        emit("")
    }
}
