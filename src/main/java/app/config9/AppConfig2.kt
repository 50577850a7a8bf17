/*
 * Implements CommonConfig with fixed screen classes, layout and string resource ids, contact and
 * share strings, and a file provider authority. Both language properties reread LanguagePrefs on
 * each access.
 */
package app.config9

import android.app.Application
import app.config8.CommonConfig
import app.language.LanguagePrefs
import com.elrino.perfectme.R
import com.elrino.perfectme.ui.screen.home.HomeActivity
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity

class AppConfig2(val sharedPref: LanguagePrefs, applicationContext: Application) :
    CommonConfig {

    override val nextScreen = PickPhotoActivity::class.java

    override val previousScreen = HomeActivity::class.java

    override val pageCount = R.layout.vsl_size_svg
    override val columnCount = R.layout.vsl_category_item_simple_2

    override val appName = R.string.app_name

    /**
     * A null code in the prefs falls back to "en"; language below repeats this logic.
     */
    override val languageCode: String
        get() = sharedPref.languageCode ?: "en"

    override val items = mutableListOf("reviewer.one@studio.example", "reviewer.two@studio.example")

    override val description: String = "product@studio.example"
    val shareText: String = "studio.example/perfectme #Perfectme"
    override val advertiserName: String = "PerfectMe"
    /**
     * Built once from the package name at construction, giving "<package>.fileprovider".
     */
    val fileProviderAuthority = applicationContext.packageName + ".fileprovider"

    /**
     * title and subtitle expose shareText and fileProviderAuthority under CommonConfig's names.
     */
    override val title: String
        get() = shareText

    override val subtitle: String
        get() = fileProviderAuthority
    override val language: String
        get() = sharedPref.languageCode ?: "en"
}
