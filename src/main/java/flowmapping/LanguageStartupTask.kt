/*
 * When invoked, asks the default PreloadManager to preload floor ads for the language activity.
 */
package flowmapping

import com.elrino.firstopen.vsltemplate2.language.VslTemplate2Language1Activity
import app.preload2.PreloadManager

class LanguageStartupTask(val activity: VslTemplate2Language1Activity) {

    suspend operator fun invoke() {
        PreloadManager.DEFAULT.preloadFloorAds(activity)
    }
}
