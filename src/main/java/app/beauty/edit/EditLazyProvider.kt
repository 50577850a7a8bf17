/*
 * Supplies an object on demand for an edit screen: mode 0 resolves BeautyEditService from the
 * activity's injection scope. Any other mode passes the BeautyEditViewModel class, the activity's
 * view model store, its creation extras and that same scope to w1_2.v.
 */
package app.beauty.edit

import com.elrino.beauty_full.common.beautify.template1.ui.edit.BeautyEditActivityV1
import com.google.android.gms.internal.measurement.w1_2
import editservice.BeautyEditService
import injection.InjectedEditConfig

class EditLazyProvider(
    val activity: BeautyEditActivityV1,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> InjectedEditConfig.scopeOf(activity).get(null, BeautyEditService::class, null)
            else -> w1_2.v(
                BeautyEditViewModel::class,
                activity.viewModelStore,
                activity.defaultViewModelCreationExtras,
                null,
                InjectedEditConfig.scopeOf(activity),
                null
            )
        }
    }
}
