/*
 * Supplies a value for the share activity by kind: 0 resolves a SessionStoreBean from the
 * activity's LocaleContextWrapper scope, and any other kind gives a ShareViewModel built with the
 * activity's view-model store, creation extras and that same scope.
 */
package app.share

import session.SessionStoreBean
import com.elrino.beauty_full.internal.ui.activity.share.ShareActivity
import com.google.android.gms.internal.measurement.w1_2
import di.LocaleContextWrapper

class ShareViewModelProvider(
	private val activity: ShareActivity,
	private val kind: Int,
) : Function0<Any> {
	override fun invoke(): Any {
		val activity: ShareActivity
		when(this.kind) {
			0 -> {
				activity = this.activity
				return LocaleContextWrapper.scopeOf(activity).get(null, SessionStoreBean::class, null)
			}
			else -> {
				activity = this.activity
				return w1_2.v(ShareViewModel::class,
					activity.viewModelStore, activity.defaultViewModelCreationExtras,
					null, LocaleContextWrapper.scopeOf(activity), null)
			}
		}
	}
}
