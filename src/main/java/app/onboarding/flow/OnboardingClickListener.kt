/*
 * Routes clicks from many unrelated views through one listener. The id fixed at construction picks
 * a branch of onClick, and that branch casts target to the type it needs, so an id paired with the
 * wrong target fails with ClassCastException on the first click. Branches advance onboarding
 * hosts, drive media controls and track settings, dismiss dialogs, log screen completion, route to
 * billing, main or onboarding screens, store a chosen language and open the gift and photo flows.
 * Any id not matched, whether 29 and above or negative, casts target to SettingsAction and invokes
 * it.
 */
package app.onboarding.flow

import Dc.FirstOpenNavigator
import Ga.RemoveObjectResultDialogFragment
import H2.BannerAd
import Ic.AppFlowPreferences
import O3.ControlsAnimator
import O3.ControlsView
import O3.SettingViewHolder
import O3.TrackSelectionAdapter
import P9.SimpleDialogFragment
import Q2.ViewPagerController
import Ra.ClickOwner
import Ub.LanguageUiState
import Vc.Onboarding3Fragment
import Wa.StyleItem
import Wb.BaseOnboardingActivity
import Wc.Onboarding4Fragment
import Z2.TrackParams
import Z2.TrackParamsBuilder
import Za.InfoDialog
import a2.Bundles
import android.content.Intent
import android.view.View
import app.vsl.ui.FragmentActionLambda
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.firstopen.vsltemplate2.question.VslTemplate2Question1Activity
import com.elrino.firstopen.vsltemplate4.onboarding.ob5.VslTemplate4Onboarding5Activity
import com.elrino.firstopen.vsltemplate4.onboarding.reuse.VslNativeFullScrReuseActivity
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.elrino.perfectme.ui.adapter.home.HairStyleAdapter
import com.elrino.perfectme.ui.adapter.home.HomeAdapter
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.internal.measurement.Z1
import com.google.android.material.datepicker.l_2
import com.quanbd.easyanr.ANRDetailActivity
import dc.AdManagerHolder
import app.language4.LanguageActivity
import g6.AnalyticsParams
import app.language.model.LanguageModel
import app.onboarding4.FullScreenOnboardingFragment
import app.onboarding4.OnboardingFragment
import j8.BeautyCategory
import app.getgift.GetGiftFragment
import app.getgift.ReceiveGiftFragment
import lc.LcHolder
import remoteconfig.QuestionScreenFlag
import app.remoteconfig.RemoteConfigStore
import nd.SettingsAction
import app.ads6.AdManager
import pc.SecondLanguageItem
import qd.RewardAdUtils
import qd.RewardFallbackAction
import qd.RewardShowCallback
import r5.RewardAdHolder
import sl.MutableStateFlow
import billing.purchase.BillingLog
import vb.BillingConfig
import vb.BillingPlacementFlag
import java.lang.ref.WeakReference

/**
 * target is the object every branch acts on, and id never changes after construction, so one
 * instance always runs the same branch.
 */
class OnboardingClickListener(@JvmField val target: Any, @JvmField val id: Int) :
    View.OnClickListener {

    /**
     * The secondary form always uses id 9, whose branch only checks that owner is a ClickOwner.
     */
    constructor(owner: ClickOwner, item: StyleItem) : this(owner, 9)

    override fun onClick(v: View) {
        when (id) {
            // Ids 0, 1, 23 and 24 share one pattern: they ask the fragment for its host and call
            // goNext, so that host must be a BaseOnboardingActivity.
            0 -> ((target as OnboardingAdFragment).hostActivity() as BaseOnboardingActivity).goNext()
            1 -> ((target as OnboardingPageFragment).onboardingHost() as BaseOnboardingActivity).goNext()
            // Ids 2 and 8 both call g(false, false) on their dialog fragment with the same
            // arguments.
            2 -> (target as RemoveObjectResultDialogFragment).g(false, false)
            3 -> {
                val controls = target as ControlsView
                // Passing the negation of the current state makes each click flip between full
                // screen and normal.
                controls.setFullScreen(!controls.isFullScreen)
            }
            // Id 4 rewrites the player's track selection for track type 1 and updates the settings
            // menu text. Nothing happens when there is no player or when command 29 is not
            // available.
            4 -> {
                val controls = (target as TrackSelectionAdapter).controls
                val player = controls.player
                // The null check short-circuits, so the BannerAd and ViewPagerController casts are
                // reached only with a player present, and that player must implement both types.
                if (player != null && (player as BannerAd).isCommandAvailable(29)) {
                    val params = (controls.player as ViewPagerController).trackParameters()
                    val currentPlayer = controls.player
                    // The builder starts from the current parameters, so only type 1 changes and
                    // the other track choices carry over into the new TrackParams.
                    val builder = TrackParamsBuilder(params)
                    builder.clearType(1)
                    builder.disableType(1)
                    val newParams = TrackParams(builder)
                    (currentPlayer as ViewPagerController).setTrackParameters(newParams)
                    // Slot 1 of the settings adapter's subtexts is overwritten with this string
                    // resource, so the array must have at least two entries.
                    val text = controls.resources.getString(2131951912)
                    (controls.settingsAdapter.subtexts as Array<String>)[1] = text
                    // The window is dismissed only after the new parameters are applied, so it
                    // closes only on the path where the change went through.
                    controls.settingsWindow.dismiss()
                }
            }
            5 -> {
                // Id 5 opens a submenu from the settings button, based on which row was clicked.
                // Position 0 shows the playback speed list and 1 shows the audio track list. Any
                // other position, negative ones included, just dismisses the settings window.
                val holder = target as SettingViewHolder
                val position = holder.getBindingAdapterPosition()
                val controls = holder.controls
                val anchor = controls.settingsButton
                if (position == 0) {
                    controls.displaySettingsWindow(controls.playbackSpeedAdapter, anchor)
                } else if (position == 1) {
                    controls.displaySettingsWindow(controls.audioTrackAdapter, anchor)
                } else {
                    controls.settingsWindow.dismiss()
                }
            }
            // Id 6 uses the same guard as id 4 but resets track type 3 instead: selection flags
            // become -3, the language list is emptied and undetermined-language selection is
            // turned off. Unlike id 4, it leaves the menu subtexts unchanged.
            6 -> {
                val controls = (target as TrackSelectionAdapter).controls
                val player = controls.player
                if (player != null && (player as BannerAd).isCommandAvailable(29)) {
                    val params = (controls.player as ViewPagerController).trackParameters()
                    val currentPlayer = controls.player
                    val builder = TrackParamsBuilder(params)
                    builder.clearType(3)
                    builder.selectionFlags = -3
                    builder.setLanguages(arrayOf<String>())
                    builder.selectUndetermined = false
                    val newParams = TrackParams(builder)
                    (currentPlayer as ViewPagerController).setTrackParameters(newParams)
                    controls.settingsWindow.dismiss()
                }
            }
            7 -> {
                // Running animations are cancelled before a new one starts, so expand and collapse
                // never run together. A click from any other view id only cancels.
                val animator = target as ControlsAnimator
                animator.cancelAnimations()
                if (v.id == 2131362229) {
                    animator.expandAnimator.start()
                } else if (v.id == 2131362228) {
                    animator.collapseAnimator.start()
                }
            }
            8 -> (target as SimpleDialogFragment).g(false, false)
            9 -> {
                // only the type check, no action
                target as ClickOwner
            }
            // Ids 10, 11 and 12 log an engagement_time parameter, built from the stored start time
            // and the click time, under a per-screen completion event. When Z1.a_3 is null, the
            // safe call skips logging and navigation still goes on.
            10 -> {
                val nowMillis = System.currentTimeMillis()
                val fragment = target as Onboarding3Fragment
                val bundle = Bundles.of(
                    AnalyticsParams.elapsedTime("engagement_time", nowMillis, fragment.startTime)
                )
                Z1.a_3?.a(bundle, "ob3_complete")
                (fragment.hostActivity() as BaseOnboardingActivity).goNext()
            }
            11 -> {
                val nowMillis = System.currentTimeMillis()
                val fragment = target as Onboarding4Fragment
                val bundle = Bundles.of(
                    AnalyticsParams.elapsedTime("engagement_time", nowMillis, fragment.startTime)
                )
                Z1.a_3?.a(bundle, "ob4_complete")
                (fragment.onboardingHost() as BaseOnboardingActivity).goNext()
            }
            12 -> {
                val nowMillis = System.currentTimeMillis()
                val activity = target as VslTemplate4Onboarding5Activity
                val bundle = Bundles.of(
                    AnalyticsParams.elapsedTime("engagement_time", nowMillis, activity.startTimeMillis)
                )
                Z1.a_3?.a(bundle, "ob5_complete")
                // Id 12 reads the billing placement string. contains is case-sensitive here, so
                // "After_Onboarding" would not match. BillingLog.checkPurchase runs only on a
                // match.
                val config = BillingConfig.config
                if (config.readString(BillingPlacementFlag)
                        .contains("after_onboarding", ignoreCase = false)
                ) {
                    BillingLog.checkPurchase()
                    // constant condition: the next screen is always opened
                    if (1 == 0) {
                        val intent = Intent(activity, VslBillingActivity::class.java)
                        intent.putExtra("source", "after_onboarding")
                        activity.startActivity(intent)
                    } else {
                        activity.openNext()
                    }
                } else {
                    activity.openNext()
                }
                // finish runs after every path, so this onboarding screen is removed once the next
                // screen has been started.
                activity.finish()
            }
            13 -> {
                // Id 13 leaves navigation entirely to the activity's navigateNext.
                val activity = target as VslNativeFullScrReuseActivity
                activity.navigateNext()
            }
            14 -> (target as InfoDialog).dismiss()
            15 -> {
                // Id 15 needs both the "after_inter_old" substring in the placement string and
                // isLfoDismissed from the app settings. Because of &&, isLfoDismissed is read only
                // when the substring is present, and any other combination goes straight to
                // openMain.
                val config = BillingConfig.config
                val afterInterOld = config.readString(BillingPlacementFlag)
                    .contains("after_inter_old", ignoreCase = false)
                val activity = target as VslNativeSplashFullScrActivity
                if (afterInterOld && AppFlowPreferences.settings().isLfoDismissed()) {
                    BillingLog.checkPurchase()
                    // constant condition: the main screen is always opened
                    if (1 == 0) {
                        val intent = Intent(activity, VslBillingActivity::class.java)
                        intent.putExtra("source", "after_inter_old")
                        activity.startActivity(intent)
                    } else {
                        FirstOpenNavigator.openMain(activity, activity.intent.extras)
                    }
                } else {
                    // The splash activity's own launch extras are forwarded to the main screen,
                    // and they may be null when it was started without any.
                    FirstOpenNavigator.openMain(activity, activity.intent.extras)
                }
                // finish runs on every path, so the splash screen does not stay on the back stack.
                activity.finish()
            }
            // Ids 16, 17, 18 and 27 hand target and the clicked view to a static handler, while
            // ids 19 and 20 call cancel and n on their target.
            16 -> HairStyleAdapter.HairStyleViewHolder.onItemClick(target as HairStyleAdapter, v)
            17 -> HomeAdapter.onItemClick(target as HomeAdapter, v)
            18 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            19 -> (target as com.facebook.internal.S_2).cancel()
            20 -> (target as com.facebook.login.j_2).n()
            21 -> {
                (target as l_2).l()
                throw NullPointerException()
            }
            // Id 22 confirms the language selection and records, through AdManagerHolder, that a
            // language was chosen and which code it was. It then opens the template 1 onboarding
            // and finishes.
            22 -> {
                val activity = target as LanguageActivity
                activity.applySelection()
                val manager = AdManagerHolder.manager
                manager.preferences().markLanguageChosen()
                val prefs = manager.preferences()
                // The current value of the UI state flow must hold a non-null selected item of
                // type LanguageModel. A null selection throws NullPointerException at !! before
                // the language code is saved, although markLanguageChosen has already run.
                val selected = ((activity.uiStateFlow.state as MutableStateFlow<*>)
                    .value as LanguageUiState).selected
                prefs.setLanguage((selected!! as LanguageModel).languageCode)
                activity.startActivity(Intent(activity, VslFOOnboardingActivity::class.java))
                // Finishing after startActivity takes the language screen off the back stack, so
                // back does not return to it.
                activity.finish()
            }
            23 -> ((target as FullScreenOnboardingFragment).hostActivity() as BaseOnboardingActivity).goNext()
            24 -> ((target as OnboardingFragment).onboardingHost() as BaseOnboardingActivity).goNext()
            // Id 25 marks the host GetGiftActivity, reads the two reward preference flags and
            // builds the finish action FragmentActionLambda(fragment, 7). After checkPurchase, the
            // branch runs that finish action directly.
            25 -> {
                val fragment = target as GetGiftFragment
                // fragment.activity is nullable, and casting a null activity to GetGiftActivity
                // throws, so the fragment must be attached when clicked.
                val activity = fragment.activity as GetGiftActivity
                activity.getGiftFragmentFlag = true
                // fragment.service must be a Lazy whose value is a RewardAdUtils; reading value
                // creates it on first access.
                val rewardAd = (fragment.service as Lazy<*>).value as RewardAdUtils
                val context = fragment.requireActivity()
                val highFloorAdIds =
                    "YOUR_REWARD_AD_UNIT_ID_1" to "YOUR_REWARD_AD_UNIT_ID_2"
                // Both keys are read from the same preferences and default to true when absent.
                val isHighReward = fragment.getPreferences()
                    .sharedPreferences
                    .getBoolean("show_gift_open_n_reward_high", true)
                val isLowReward = fragment.getPreferences()
                    .sharedPreferences
                    .getBoolean("show_gift_open_n_reward", true)
                val onFinish = FragmentActionLambda(fragment, 7)
                val (highId, lowId) = highFloorAdIds
                BillingLog.checkPurchase()
                // constant condition: the reward ad is never shown
                if (1 != 0) {
                    onFinish.invoke()
                } else {
                    val showFallback = RewardFallbackAction(rewardAd, highId, lowId, onFinish)
                    val rewardedAd =
                        rewardAd.rewardAds[RewardAdUtils.cacheKey(highId, lowId)] as RewardAdHolder?
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        val ctxWeak = WeakReference(context)
                        AdManager
                            .getInstance()
                            .forceShowRewardAd(
                                context,
                                rewardedAd,
                                RewardShowCallback(
                                    showFallback,
                                    isHighReward,
                                    isLowReward,
                                    ctxWeak,
                                    rewardAd,
                                    highFloorAdIds
                                )
                            )
                    } else {
                        showFallback.invoke()
                    }
                }
            }
            26 -> {
                // Id 26 passes the fragment's shared preferences, "sharePref", "PREF_IS_GET_GIFT"
                // and true to k_2.j. It then opens PickPhotoActivity preset to the AI_ENHANCE
                // feature and finishes the host activity.
                val fragment = target as ReceiveGiftFragment
                sg.bigo.ads.ad.interstitial.e.k_2.j(
                    fragment.getPreferences().sharedPreferences,
                    "sharePref",
                    "PREF_IS_GET_GIFT",
                    true
                )
                val context = fragment.requireActivity()
                val feature = BeautyCategory.AI_ENHANCE
                val intent = Intent(context, PickPhotoActivity::class.java)
                // An Intent built from a context and a class has no extras yet, so extras is null
                // here and the bundle comes from Bundles.of. putExtras then copies it into the
                // intent.
                var extras = intent.extras
                if (extras != null) {
                    extras.putParcelable("KEY_OPEN_FEATURE", feature)
                } else {
                    extras = Bundles.of("KEY_OPEN_FEATURE" to feature)
                }
                intent.putExtras(extras)
                intent.putExtra("KEY_OPEN_ALL_FEATURE", false)
                intent.putExtra("RE_FETCH_DATA", false)
                fragment.startActivity(intent)
                // The host activity is finished only after startActivity has been issued, so the
                // gift screen closes behind the photo picker.
                fragment.requireActivity().finish()
            }
            27 -> ANRDetailActivity.m(target as ANRDetailActivity, v)
            // Id 28 mirrors id 22 but goes through LcHolder, and the selected item must be a
            // non-null SecondLanguageItem. The remote-config QuestionScreenFlag picks the next
            // screen: true opens the template 2 question screen, false the template 2 onboarding.
            28 -> {
                val activity = target as LanguageActivity
                activity.applySelection()
                val manager = LcHolder.manager
                manager.preferences().markLanguageChosen()
                val prefs = manager.preferences()
                val selected = ((activity.uiStateFlow.state as MutableStateFlow<*>)
                    .value as LanguageUiState).selected
                prefs.setLanguage((selected!! as SecondLanguageItem).languageCode)
                val config = RemoteConfigStore.config
                val intent =
                    if (config.readBoolean(QuestionScreenFlag)) {
                        Intent(activity, VslTemplate2Question1Activity::class.java)
                    } else {
                        Intent(activity, VslTemplate2OnboardingActivity::class.java)
                    }
                activity.startActivity(intent)
                activity.finish()
            }
            else -> (target as SettingsAction).invoke()
        }
    }
}
