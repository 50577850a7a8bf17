/*
 * Suspending extension that maps the activity's UI state flow to its language list and passes it
 * to o.
 */
package app.flow2

import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity
import kotlinx.coroutines.flow.map
import sl.o

suspend fun VslFOLanguage1Activity.runLanguageSync() {
    val syncFlow = uiStateFlow.map { it.listLanguage }

    syncFlow.o()
}
