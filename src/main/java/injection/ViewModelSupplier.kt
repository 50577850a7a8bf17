/*
 * Supplies an object for BeautyEditActivityV2 when invoked, choosing the lookup by mode. Both
 * branches resolve through the activity's LocaleContextWrapper scope. Because nothing is cached,
 * every invoke repeats the lookup.
 */
package injection

import app.config2.ConfigBundle

import com.elrino.beauty_full.common.beautify.template2.ui.edit.BeautyEditActivityV2

import com.google.android.gms.internal.measurement.w1_2

import di.LocaleContextWrapper

// Mode 0 resolves the config bundle; any other mode resolves the screen's view model.
class ViewModelSupplier(private val activity: BeautyEditActivityV2, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> return LocaleContextWrapper.getScope(activity).get(null, ConfigBundle::class, null)
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = LocaleContextWrapper.getScope(activity)
                // Passes DownloadErrorHandler's class, the activity's store, its default creation
                // extras and the scope, with null for the remaining arguments.
                return w1_2.v(
                    DownloadErrorHandler::class, viewModelStore, defaultViewModelCreationExtras, null, scope, null
                )
            }
        }
    }
}
