/*
 * Packs many small callbacks into one function object. The id fixed at construction picks a
 * branch, and target is cast to whatever type that branch expects. Branches either build a value
 * (disk cache, binding, adapter, fragment, ad helper, iterator), read screen arguments, or run a
 * side effect and return Unit. A target of the wrong type for its id throws ClassCastException
 * only when invoked. Ids outside 0 to 25 do nothing and return Unit.
 */
package app.vsl.ui

import androidx.lifecycle.lifecycleScope
import app.ads.highfloor.HighFloorNativeAdConfig
import app.ads.natives.NativeAdConfig
import app.ads.natives.NativeAdHelper
import app.art.ArtCallback
import app.artmode.GenerationMode
import app.artmode.GenerationModeFragment
import app.artpicker.ArtPickerSheet
import app.bundle.BundleReader
import app.cache.DiskCache
import app.category.CategoryFragment
import app.categorypage.CategoryPageFragment
import app.coroutines.Launchers
import app.fitting.FittingDialog
import app.fitting.FittingSheet
import app.fitting.edit.FittingEditCallback
import app.fitting.photo.LoadPhotoTask
import app.fitting.tutorial.UploadTutorialTask
import app.gift.GiftIntroFragment
import app.gift.GiftIntroTask
import app.gift.GiftRewardFragment
import app.home.HomeModule
import app.home.data.RepositoryImpl
import app.loader.RealImageLoader
import app.paywall.PaywallAction
import app.screentype.ScreenType
import app.settings.PremiumClickAction
import com.elrino.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import com.elrino.beauty_full.common.fitting.ui.tutorial.VslUploadTutorialActivity
import com.elrino.perfectme.databinding.ActivityGetGiftBinding
import com.elrino.perfectme.ui.adapter.home.HairStyleAdapter
import com.elrino.perfectme.ui.adapter.home.IHomeListener
import com.elrino.perfectme.ui.adapter.home.holder.ListHairStyleViewHolder
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity

// Runs one of several captured actions, chosen by id.
class LambdaInvoker(val target: Any, val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        val captured = target
        return when (id) {
            // NetworkFetcher wraps this branch in lazy, so the loader's disk cache is only read on
            // that lazy's first access.
            0 -> (captured as RealImageLoader).config.diskCacheLazy.value as DiskCache
            1 -> HairStyleAdapter.HairStyleViewHolder.createBinding(captured as HairStyleAdapter.HairStyleViewHolder)
            2 -> ListHairStyleViewHolder.createAdapter(captured as IHomeListener)
            // Ids 3, 15, 19 to 23 and 25 run a captured callback, discard its result and return
            // Unit.
            3 -> {
                (captured as ArtCallback).invoke()
                Unit
            }
            4 -> ArtPickerSheet()
            // The safe call yields null both when the fragment has no arguments and when the key
            // is absent, and either case ends in IllegalArgumentException.
            5 -> (captured as CategoryFragment).arguments?.getParcelable<ScreenType>("ARG_SCREEN_TYPE")
                ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
            // requireArguments throws if the fragment has no arguments, while a null result from
            // the read falls back to GeneratePhoto.
            6 -> (BundleReader.read((captured as GenerationModeFragment).requireArguments(), GenerationMode::class.java) as GenerationMode?)
                ?: GenerationMode.GeneratePhoto
            7 -> {
                // Expects the fragment to be attached to a GetGiftActivity, or the cast throws.
                // The task is launched in the activity's lifecycle scope before the background
                // animation starts.
                val activity = (captured as GiftIntroFragment).activity as GetGiftActivity
                Launchers.launch(activity.lifecycleScope, null, null, GiftIntroTask(activity, null), 3)
                (activity.binding as ActivityGetGiftBinding).animBg.playAnimation()
                Unit
            }
            8 -> {
                val fragment = captured as GiftRewardFragment
                val activity = fragment.activity as GetGiftActivity
                // Both preference flags default to true when they are absent.
                val showNative = fragment.getAppConfig().preferences.getBoolean("show_receive_gift_n_native", true)
                val showNativeHigh = fragment.getAppConfig().preferences.getBoolean("show_receive_gift_n_native_high", true)
                val highAdUnit = "ca-app-pub-0000000000000000/1111111111"
                // With both flags true, the high-floor config gets both strings. With the plain
                // flag false and the high flag true, the else branch uses highAdUnit and still
                // passes true, because the third argument is showNative or showNativeHigh.
                val config: NativeAdConfig = if (showNativeHigh && showNative) {
                    HighFloorNativeAdConfig(
                        "ca-app-pub-0000000000000000/1111111111",
                        "ca-app-pub-0000000000000000/2222222222",
                        true,
                        2131558734,
                    )
                } else {
                    // Reached when at least one flag is false. The high flag off selects the
                    // second string; otherwise highAdUnit is used.
                    val adUnit = if (!showNativeHigh) "ca-app-pub-0000000000000000/2222222222" else highAdUnit
                    NativeAdConfig(2131558734, adUnit, showNative || showNativeHigh)
                }
                val helper = NativeAdHelper(activity, fragment, config)
                helper.setRemoteConfigKey("key_native_receive_gift", true)
                helper
            }
            // Ids 9 and 10 return a fresh iterator over an array or any Iterable held in target.
            9 -> (captured as Array<Any?>).iterator()
            10 -> (captured as Iterable<*>).iterator()
            11 -> {
                val activity = captured as PickPhotoActivity
                activity.refreshGallery()
                activity.updateSelection()
                Unit
            }
            // Returns target unchanged, so the invoker acts as a constant supplier.
            12 -> captured
            13 -> {
                // A new sheet is built on each call. It gets the dialog's listener as it is now,
                // so a later reassignment of the dialog's listener does not reach this sheet.
                val y = FittingSheet()
                y.listener = (captured as FittingDialog).listener
                y
            }
            14 -> (captured as CategoryPageFragment).arguments?.getParcelable<ScreenType>("ARG_SCREEN_TYPE")
                ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
            15 -> {
                (captured as FittingEditCallback).invoke()
                Unit
            }
            16 -> {
                val activity = captured as VslPickPhotoActivity
                // Unlike id 7, ids 16 and 17 use Launchers.async and return its result instead of
                // Unit.
                Launchers.async(activity.lifecycleScope, null, null, LoadPhotoTask(activity, null), 3)
            }
            17 -> {
                val activity = captured as VslUploadTutorialActivity
                Launchers.async(activity.lifecycleScope, null, null, UploadTutorialTask(activity, null), 3)
            }
            // Forces the module's repository lazy; the cast requires that lazy to hold a
            // RepositoryImpl.
            18 -> ((captured as HomeModule).repositoryLazy.value as RepositoryImpl).state
            // Ids 19 to 23 run the same PaywallAction call and differ only in their id.
            19 -> {
                (captured as PaywallAction).invoke()
                Unit
            }
            20 -> {
                (captured as PaywallAction).invoke()
                Unit
            }
            21 -> {
                (captured as PaywallAction).invoke()
                Unit
            }
            22 -> {
                (captured as PaywallAction).invoke()
                Unit
            }
            23 -> {
                (captured as PaywallAction).invoke()
                Unit
            }
            // Id 24 does nothing, giving the same result as the else branch.
            24 -> Unit
            25 -> {
                (captured as PremiumClickAction).invoke()
                Unit
            }
            else -> Unit
        }
    }
}
