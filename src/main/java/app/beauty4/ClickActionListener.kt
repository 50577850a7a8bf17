/*
 * Handles clicks for many unrelated screens through one View.OnClickListener. The kind number
 * picks a branch, and that branch casts target to the type it expects. Each branch sends a report,
 * closes a screen, advances onboarding, toggles a field, or moves on from language selection. A
 * kind paired with a target of another type throws ClassCastException on click.
 */
package app.beauty4

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.common.ActivityAction
import app.config6.AdsConfigDefaults
import app.config6.ShowQuestionScreenFlag
import app.debug.DebugSettings
import app.dialog.SimpleDialog
import app.firstopen.FirstOpenSdk
import app.flow2.LanguageBaseActivity
import app.language.LanguageItem
import app.onboarding.fragment2.BaseOnboardingActivity
import app.onboarding5.FullScreenOnboardingAdFragment
import app.onboarding5.OnboardingAdFragment
import app.ui.setVisible
import app.util.ParcelUtil
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.common.fitting.ui.collection.VslCollectionActivity
import com.elrino.beauty_full.databinding.VslBeautyActivityEditClothesBinding
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import com.elrino.firstopen.vsltemplate3.question.VslTemplate3Question1Activity
import com.elrino.perfectme.ui.screen.splash.SplashActivity
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import enhance.EnhanceResultDialog
import photopicker.adapter.PhotoAdapter

/**
 * Any kind outside 0 to 11 falls to the last branch, which expects an EnhanceResultDialog.
 */
class ClickActionListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as VslEditClothesActivity
                val imagePath = activity.viewModel4.beautyStateFlow.value.resultImagePath
                // getOrNull gives "None" when selectedIndex is out of range or the adapter is
                // empty, so the report still has a style field.
                val styleName = activity.styleAdapter.items.getOrNull(activity.selectedIndex)?.name ?: "None"
                // For example, with optionType Hair and no valid style, the item name becomes
                // "<appName> - Hair|None".
                val itemName = com.bumptech.glide.d.c.moduleConfigModel.appInfo.appName() +
                    " - ${activity.optionType}|$styleName"
                ParcelUtil.sendReport(
                    activity,
                    imagePath,
                    itemName
                )
                // After the report is passed to ParcelUtil, the view model is flagged as loading
                // and the report button is hidden.
                activity.viewModel4.isLoading = true
                (activity.binding as VslBeautyActivityEditClothesBinding).imgReport.setVisible(false)
            }

            1 -> (target as SimpleDialog).g(false, false)

            2 -> {
                val activity = target as SplashActivity
                val viewModel = activity.viewModelLazy.value
                // onTrigger is built on every tap but invoked only when the threshold check below
                // passes.
                val onTrigger = ActivityAction(activity, 13)
                // Hidden switch: enabled after five taps
                if (!DebugSettings.getInstance().isDebugEnabled && ++viewModel.tapCount >= 5) {
                    // This runs only on the tap that brings tapCount to 5 or more while debug is
                    // off, for example the fifth tap after counts of 1 to 4. The flag is checked
                    // first, so once it is on, later taps neither increment tapCount nor fire
                    // onTrigger again.
                    DebugSettings.getInstance().isDebugEnabled = true
                    onTrigger.invoke()
                }
            }

            3 -> {
                val activity = target as VslCollectionActivity
                activity.finish()
            }

            4 -> {
                val activity = target as InterstitialNativeAdActivity
                activity.finish()
            }

            // Both onboarding ad fragments advance their host. The cast fails if the host is not a
            // BaseOnboardingActivity.
            5 -> {
                val fragment = target as FullScreenOnboardingAdFragment
                (fragment.hostActivity() as BaseOnboardingActivity).goNext()
            }

            6 -> {
                val fragment = target as OnboardingAdFragment
                (fragment.hostContext() as BaseOnboardingActivity).goNext()
            }

            7 -> {
                val holder = target as th.d
                // When i is null, neither the clear nor q runs.
                holder.i?.let {
                    it.text?.clear()
                    holder.q()
                }
            }

            8 -> (target as th.i_2).u()

            9 -> {
                val holder = target as th.t_2
                holder.f?.let { editText ->
                    val cursor = editText.selectionEnd
                    // A null transformation shows plain text, and PasswordTransformationMethod
                    // masks it, so each tap flips between the two.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursor >= 0) editText.setSelection(cursor)
                    holder.q()
                }
            }

            10 -> {
                val activity = target as LanguageBaseActivity
                activity.loadLanguages()
                // The chosen language is recorded in the first-open preferences before the next
                // screen starts.
                val firstOpen = FirstOpenSdk.core
                firstOpen.preferences().markLanguageSelected()
                val preferences = firstOpen.preferences()
                // The `!!` throws if no language is selected, and the value must be a LanguageItem
                // or the cast throws.
                val selectedLanguage = activity.uiState.value.selectedLanguage!!
                preferences.setLanguageCode((selectedLanguage as LanguageItem).code)

                // A remote boolean flag picks the next screen: the question flow when true,
                // otherwise onboarding.
                activity.startActivity(
                    if (AdsConfigDefaults.defaults.readBoolean(ShowQuestionScreenFlag.instance)) {
                        Intent(activity, VslTemplate3Question1Activity::class.java)
                    } else {
                        Intent(activity, VslTemplate3OnboardingActivity::class.java)
                    }
                )
                // finish removes the language screen from the back stack.
                activity.finish()
            }

            11 -> {
                val adapter = target as PhotoAdapter
                // No-op when onItemClick is unset.
                adapter.onItemClick?.invoke()
            }

            else -> (target as EnhanceResultDialog).g(false, false)
        }
    }
}
