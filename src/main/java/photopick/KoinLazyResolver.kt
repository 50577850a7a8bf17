/*
 * Function object that looks up a T in the activity's Koin scope each time it is invoked. A
 * selector of 0 passes LanguagePrefs as the class, and any other selector passes
 * KoinContextProvider.
 */
package photopick

import app.koin.KoinContextProvider
import app.language.LanguagePrefs
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class KoinLazyResolver<T>(
    val activity: PickPhotoActivity,
    val selector: Int,
) : () -> T? {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): T? = when (selector) {
        0 -> activity.getKoinScope().get<T>(LanguagePrefs::class, null, null)
        else -> activity.getKoinScope().get<T>(KoinContextProvider::class, null, null)
    }
}
