/*
 * Suspending extension that hands the template-1 language activity to the ad preloader's native-ad
 * preload call.
 */
package app.flow2

import com.elrino.firstopen.vsltemplate1.admanager.NativeLFOUtils as AdPreloader
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity

suspend fun VslFOLanguage1Activity.runLanguageStart() {
    AdPreloader.preloadNativeDupAtLFO1(this)
}
