package photopick

import app.koin.KoinContextProvider
import app.language.LanguagePrefs
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import gf.f

class KoinLazyResolver<T>(
    val activity: PickPhotoActivity,
    val selector: Int,
) : () -> T? {

    /**
     * Selector 0 resolves LanguagePrefs; any other value resolves KoinContextProvider.
     */
    override fun invoke(): T? = when (selector) {
        0 -> f.n(activity).a(null, LanguagePrefs::class, null) as T
        else -> f.n(activity).a(null, KoinContextProvider::class, null) as T
    }
}
