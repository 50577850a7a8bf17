/*
 * Resolves an object lazily on invoke: kind 0 looks up BeautifyDependency through f.n(activity),
 * and any other kind gets a BeautifySelectPhotoViewModel from w1_2.v using the activity's
 * ViewModelStore, its default creation extras and that same lookup.
 */
package app.beautify.selectphoto

import beautify.BeautifyDependency
import com.elrino.beauty_full.common.beautify.template1.ui.photo.BeautifySelectPhotoActivity
import com.google.android.gms.internal.measurement.w1_2
import gf.f

class BeautifySelectPhotoLazyResolver(
    val activity: BeautifySelectPhotoActivity,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> f.n(activity).a(null, BeautifyDependency::class, null)
            else -> {
                val owner = activity
                w1_2.v(
                    BeautifySelectPhotoViewModel::class,
                    owner.viewModelStore,
                    owner.defaultViewModelCreationExtras,
                    null,
                    f.n(owner),
                    null
                )
            }
        }
    }

}
