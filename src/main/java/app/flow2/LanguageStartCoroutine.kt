package app.flow2

import app.preload.AdPreloader
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity

suspend fun VslFOLanguage1Activity.runLanguageStart() {
    // Runs the Lfo2 native ad preload with this activity as its context.
    AdPreloader.preloadNativeLfo2Ads(this)
}
