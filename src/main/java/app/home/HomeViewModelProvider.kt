/*
 * Resolves one of three dependencies for a HomeActivity through Koin each time it is invoked,
 * chosen by the kind fixed at construction; callers receive Any and must cast it themselves.
 */
package app.home

import com.elrino.perfectme.ui.screen.home.HomeActivity
import app.language.LanguagePrefs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodel.HomeViewModelNew

class HomeViewModelProvider(
    private val activity: HomeActivity,
    private val kind: Int
) : () -> Any {
    // kind selects which dependency is resolved for the activity.
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.getViewModel<HomeViewModel>()
            // inject returns a Lazy, and reading value resolves it immediately; any kind other
            // than 0 or 1 falls through to HomeViewModelNew.
            1 -> activity.inject<LanguagePrefs>().value

            else -> activity.getViewModel<HomeViewModelNew>()
        }
    }
}
