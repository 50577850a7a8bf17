/*
 * Handles three click actions on the share screen, chosen by the action code given at
 * construction: 0 goes back to AllFeatureActivity, 1 goes home through the interstitial ad
 * manager, and any other code opens the feature picker and finishes the share screen. Each branch
 * first casts the activity's editorHolder value to UserBean, so that holder must hold a UserBean.
 * The back and continue branches log analytics events built from FeatureTracker's feature name and
 * SDK version.
 */
package app.share

import session.SessionStoreBean
import session.UserBean
import actions.HomeAction
import android.content.Intent
import android.util.Log
import app.ads.reward.ProviderLambda
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import feature.FeatureNavigator
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.beauty_full.internal.ui.activity.share.ShareActivity
import category.BeautyCategory
import navigation.ActivityNavigator
import app.theme4.DefaultsProvider

class ShareClickAction(
	private val activity: ShareActivity,
	private val action: Int,
) : Function0<Unit> {
	override fun invoke() {
		val activity: ShareActivity
		val session: SessionStoreBean
		val sessionStore: UserBean
		when(this.action) {
			0 -> {
				activity = this.activity
				session = activity.editorHolder.value as SessionStoreBean
				val viewModel = (activity.viewModelHolder.value as ShareViewModel)
				// The back branch throws IllegalArgumentException here, before any navigation or
				// logging, when the saved state has no image path.
				val imagePath = viewModel.savedState.get<String>("key_image_path") ?: throw IllegalArgumentException("need pass image uri or path")
				sessionStore = (session as UserBean)
				sessionStore.let {
					Log.i("VslBeautyFull_click", "Back clicked")

					// Clear-top with single-top reuses an existing AllFeatureActivity instead of
					// stacking a new one, and the share screen's intent extras are passed along.
					ActivityNavigator.navigate<AllFeatureActivity>(
						activity = activity,
						flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
						includeCurrentIntentExtras = true,
						interceptor = DefaultsProvider(5)
					)
					FeatureTracker.logBackFromShare()

					val params = hashMapOf(
						"feature_name" to FeatureTracker.featureName,
						"sdk_version" to FeatureTracker.sdkVersion,
						"screen" to "share"
					)
					EventLogger.logEvent(params, "back_click")
				}
			}

			1 -> {
				activity = this.activity
				session = activity.editorHolder.value as SessionStoreBean
				val sessionStore = (session as UserBean)
				sessionStore.let {
					Log.i("VslBeautyFull_click", "Home clicked")

					// Going home drops every selected feature, option and style, so the next pass
					// starts with empty selections.
					FeatureTracker.selectedFeatures.clear()
					FeatureTracker.selectedOptions.clear()
					FeatureTracker.selectedStyles.clear()

					val adManager = it.interstitialAdManager
					val adConfig = adManager.adConfig
					// An ad is shown only when any of the ad flags is on
					adManager.showAdForFunction(
						activity,
						adConfig.isInterEnabled || adConfig.isInterHighEnabled || adConfig.isInterBackupEnabled,
						HomeAction(activity, sessionStore),
						ProviderLambda(9)
					)
				}
			}

			else -> {
				activity = this.activity
				session = activity.editorHolder.value as SessionStoreBean

				sessionStore = (session as UserBean)
				sessionStore.let {
					Log.i("VslBeautyFull_click", "Edit continue clicked")

					val params = hashMapOf(
						"feature_name" to FeatureTracker.featureName,
						"sdk_version" to FeatureTracker.sdkVersion,
						"source" to "share"
					)
					EventLogger.logEvent(params, "select_photo_view")

					val intent =
						FeatureNavigator.createIntent(activity, true, BeautyCategory.ALL, true)
					intent.flags =
						Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
					activity.startActivity(intent)
					// Finishing after starting the picker removes the share screen from the back
					// stack.
					activity.finish()
				}
			}
		}
	}
}
