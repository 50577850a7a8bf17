/*
 * Bundles several edit-screen actions into one function object, where caseId picks the action that
 * runs against the shared VslArtActivity and its viewModel when invoked. The actions cover leaving
 * the screen, restoring or clearing the style selection, starting an AI generation through the
 * repository, and sending a feedback email with the current image attached. Others build the
 * EditAlleDorViewModel, pick a banner ad configuration from purchase state and preferences, read
 * the launch argument, and hide the watermark. Cases 6, 7 and 8 return the object they build to
 * the caller of invoke, while the rest return Unit. GenerationStateHandler passes instances for
 * cases 0 and 4 as the callbacks of its server-error dialog.
 */
package alledor.edit

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads.consent.AdSessionManager
import ads.banner.BannerAdController
import ads.banner.BannerConfig
import ads.banner.DualPriceBannerConfig
import billing.PurchaseState
import com.elrino.art.databinding.VslAlledorActivityEditBinding
import com.elrino.art.internal.ui.activity.VslArtActivity
import core.AppCore
import core.ViewModelFactoryHolder
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import network.NetworkUtils
import request.GenArtRequest
import result.ArtResult
import result.ErrorResult
import app.di.factories.CoreServiceFacade
import util.EventParamsBuilder

/**
 * Implements () -> Any? so an instance can be handed over wherever a no-argument callback or
 * initializer is expected; caseId is fixed at construction, and any value outside 0 to 8 falls
 * through to the watermark-hiding branch.
 */
internal class ArtEditActions(
    private val activity: VslArtActivity,
    private val caseId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                var viewModel = activity.viewModel
                var originalPath = viewModel.uiState.value.originalImagePath
                var displayPath = viewModel.uiState.value.displayImagePath
                var exitWithoutPrompt = activity.exitWithoutPrompt
                // The weak reference is read back at once, so hostActivity is the same activity
                // unless it has already been collected; when it is null, nothing at all happens.
                val reference =
                    WeakReference(activity)
                var hostActivity = reference.get()
                if (hostActivity != null) {
                    // Unless exitWithoutPrompt is set, the navigator is opened with CLEAR_TOP and
                    // SINGLE_TOP so an existing target instance is brought forward instead of a
                    // new one being stacked; the activity is finished in both cases.
                    if (!exitWithoutPrompt) {
                        ActivityNavigator
                            .open(
                                hostActivity,
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                    }
                    hostActivity.finish()
                }
                Unit
            }
            // Cases 1 and 2 roll the selection back to previousIndex and refresh the adapter; when
            // previousIndex is -1, meaning no style, the 'none' title colour is refreshed as well.
            1, 2 -> {
                if (null == null) {
                    activity.selectedIndex = activity.previousIndex
                    activity.styleAdapter.updateSelected(activity.selectedIndex)
                    var i = activity.previousIndex
                    if (i == -1) {
                        activity.updateNoneTitleColor()
                    }
                } else {
                    activity.selectedIndex = activity.previousIndex
                    activity.updateNoneTitleColor()
                    activity.styleAdapter.updateSelected(-1)
                }
                Unit
            }
            3 -> {
                var viewModel = activity.viewModel
                val isNetworkAvailable = NetworkUtils.isConnected(activity)
                if (isNetworkAvailable) {
                    // LoadingState is published before the coroutine starts, and
                    // GenerationStateHandler maps it to showing the loading view for as long as
                    // the request runs.
                    viewModel.updateStatus(
                        LoadingState
                    )
                    viewModel.viewModelScope
                        .launch {
                        // The request is built from the original image path, not the displayed
                        // one, so each generation starts from the unedited image; the second
                        // argument is empty and the third null.
                        val result = viewModel.artRepository
                            .genArtAi(
                                GenArtRequest(
                                    viewModel.stateFlow.value.originalImagePath,
                                    "",
                                    null
                                )
                            )
                        // On success, the returned File's path becomes displayImagePath and
                        // SuccessStatus is set; a null file or path skips both, but clearStatus
                        // and isLoadingImage = false run either way.
                        if (result is ArtResult) {
                            val file = result.data as File?
                            val path = file?.path
                            if (path != null) {
                                viewModel.stateFlow
                                    .update({ old ->
                                    old.copy(displayImagePath = path)
                                })
                                viewModel.updateStatus(
                                    SuccessStatus()
                                )
                            }
                            viewModel.clearStatus()
                            viewModel.isLoadingImage = false
                        } else if (result is ErrorResult) {
                            // On failure, the exception message, which may be null, is written
                            // straight into stateFlow as an ErrorStatus; isLoadingImage is not
                            // reset in this branch.
                            var message = result.exception.message
                            viewModel.stateFlow
                                .update({ old ->
                                old.copy(status = ErrorStatus(message))
                            })
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                } else {
                    // Offline, no request is made: the status is reset to null and then set to an
                    // error carrying the key "unknown_error_message".
                    viewModel.updateStatus(null)
                    viewModel.updateStatus(
                        ErrorStatus("unknown_error_message")
                    )
                }
                Unit
            }
            // Clears the style selection: -1 marks 'none', and the title colour and adapter are
            // then refreshed with that index.
            4 -> {
                var iterator = activity.styleAdapter.items.iterator()
                if (iterator.hasNext())
                    throw EventParamsBuilder.exceptionFor(iterator)
                activity.selectedIndex = -1
                activity.updateNoneTitleColor()
                activity.styleAdapter.updateSelected(activity.selectedIndex)
                Unit
            }
            5 -> {
                var viewModel = activity.viewModel
                var isLoadingImage = viewModel.isLoadingImage
                // The whole action is skipped while isLoadingImage is true; the action sets the
                // flag itself at the end, so further taps do nothing until something resets it,
                // such as the success branch of GenerationStateHandler.
                if (!isLoadingImage) {
                    // Sets skipNextResumeAd on the shared ad session before the app hands control
                    // to the mail client.
                    AdSessionManager.getInstance().skipNextResumeAd = true
                    var coreFacade = AppCore.services().coreFacade as CoreServiceFacade
                    var feedbackEmail = coreFacade.appInfo
                            .feedbackEmail
                    var addressList = arrayOf(feedbackEmail)
                    var imagePath = viewModel.uiState.value.displayImagePath
                    var coreFacade1 = AppCore.services().coreFacade as CoreServiceFacade
                    var appVersion = coreFacade1.appInfo
                            .appVersion
                    // The subject is the app version followed by the fixed suffix "AlleDor|null".
                    var subject = "$appVersion - AlleDor|null"
                    // ACTION_SEND with type message/rfc822 narrows the candidates to email
                    // clients; the recipient goes in a one-element array because EXTRA_EMAIL takes
                    // a String array.
                    var intent = Intent("android.intent.action.SEND")
                    intent.type = "message/rfc822"
                    intent.putExtra("android.intent.extra.EMAIL", addressList)
                    intent.putExtra("android.intent.extra.SUBJECT", subject)
                    // The displayed image is attached only if its file exists, and it is shared
                    // through FileProvider with the configured authority, which yields a content
                    // URI rather than a raw file path.
                    val file = File(imagePath)
                    if (file.exists()) {
                        var coreFacade2 = AppCore.services().coreFacade as CoreServiceFacade
                        var authority = coreFacade2.appInfo
                                .fileProviderAuthority
                        var packUriForFile = FileProvider.getUriForFile(
                            activity,
                            authority,
                            file
                        )
                        intent.putExtra("android.intent.extra.STREAM", packUriForFile)
                    }
                    // The intent is limited to the Gmail package. If no activity resolves, the
                    // chooser is shown without the package pin; it is also shown when resolving or
                    // starting throws.
                    intent.setPackage("com.google.android.gm")
                    try {
                        var packageManager = activity.packageManager
                        var resolveActivity = intent.resolveActivity(packageManager)
                        if (resolveActivity != null) {
                            activity.startActivity(intent)
                        } else {
                            // setPackage(null) removes the package pin before the intent is
                            // wrapped in a chooser, so any email client can be offered.
                            activity.startActivity(Intent.createChooser(intent.setPackage(null), "Choose your email app"))
                        }
                    } catch (e: Exception) {
                        // In this exception path the intent still carries the package pin when it
                        // is wrapped in the chooser.
                        var createChooser = Intent.createChooser(intent, "Choose your email app")
                        activity.startActivity(createChooser)
                    }
                    // The report icon is dimmed to 0.4 alpha and reportIconAlphaReduce is set; the
                    // success branch of GenerationStateHandler restores alpha 1.0 and clears the
                    // flag.
                    viewModel.isLoadingImage = true
                    var binding = activity.binding as VslAlledorActivityEditBinding
                    var imgPreview = binding.imgPreview
                    imgPreview.reportIconAlphaReduce = true
                    imgPreview.setIconReportAlpha(0.4f)
                }
                Unit
            }
            // Builds EditAlleDorViewModel through a ViewModelProvider on the activity's own store,
            // using the app-wide factory and the default creation extras; the key has the same
            // form as ViewModelProvider's default key, so repeated calls on one store return the
            // same instance.
            6 -> {
                var holder = AppCore.viewModelFactoryHolder.value as ViewModelFactoryHolder
                var factory = holder.factory
                var provider = ViewModelProvider(
                    activity.viewModelStore,
                    factory,
                    activity.getDefaultViewModelCreationExtras()
                )
                var modelClass = EditAlleDorViewModel::class
                var canonicalName = modelClass.java.canonicalName
                // canonicalName is null only for local or anonymous classes, which cannot be keyed
                // this way.
                if (canonicalName == null) {
                    var message = "Local and anonymous classes can not be ViewModels"
                    var illegalArgumentException = IllegalArgumentException(message)
                    throw illegalArgumentException
                }
                var key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
                provider.get(key, modelClass)
            }
            7 -> {
                var viewModel = activity.viewModel
                var bannerConfig: BannerConfig?
                if (!PurchaseState.isPurchased()) {
                    var prefs = viewModel.prefs
                    var showBanner = prefs.sharedPreferences
                        .getBoolean("show_style_a_banner", true)
                    var sharedPreferences = prefs.sharedPreferences
                    var adsConfig = viewModel.adsConfig
                    if (showBanner && sharedPreferences.getBoolean("show_style_a_banner_high", true)) {
                        bannerConfig =
                            DualPriceBannerConfig(
                                adsConfig.allPriceAdUnit(),
                                adsConfig.highFloorAdUnit(),
                                true
                            )
                    } else if (sharedPreferences.getBoolean("show_style_a_banner", true)
                        && !sharedPreferences.getBoolean("show_style_a_banner_high", true)
                    ) {
                        bannerConfig =
                            BannerConfig(
                                adsConfig.allPriceAdUnit(),
                                true,
                                true
                            )
                    } else if (sharedPreferences.getBoolean("show_style_a_banner_high", true)
                        && !sharedPreferences.getBoolean("show_style_a_banner", true)
                    ) {
                        bannerConfig =
                            BannerConfig(
                                adsConfig.highFloorAdUnit(),
                                true,
                                true
                            )
                    } else {
                        bannerConfig = null
                    }
                } else {
                    bannerConfig = null
                }
                // A BannerAdController is built only when a config was chosen; otherwise invoke
                // returns null.
                if (bannerConfig != null) BannerAdController(activity, activity, bannerConfig) else null
            }
            8 -> {
                var extras = activity.getIntent().getExtras()
                // Returns null when the launch intent has no extras or no argument under
                // KEY_EDIT_ALLEDOR_ARG.
                if (extras != null) extras
                    .getParcelable<EditAlleDorArg>("KEY_EDIT_ALLEDOR_ARG")
                else null
            }
            else -> {
                // Any other caseId hides the close button and the watermark, then shows a short
                // toast (duration 0 is LENGTH_SHORT) from a fixed string resource id.
                var binding = activity.binding as VslAlledorActivityEditBinding
                var imgClose = binding.imgClose
                imgClose.setVisibility(View.GONE)
                var txtWatermark = binding.txtWatermark
                txtWatermark.setVisibility(View.GONE)
                var makeText = Toast.makeText(activity, 2131952469, 0)
                makeText.show()
                Unit
            }
        }
    }
}
