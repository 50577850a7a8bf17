/*
 * Drives this template's language picker on top of the core language activity. It checks the
 * layout ids, orders the remote language list around the device locale and preselects the first
 * entry. It then enables the next button only while a language is selected. A click stores the
 * choice and the completed flag, then moves to the question or onboarding screen based on a remote
 * flag and finishes this activity.
 */
package com.elrino.firstopen.vsltemplate3.language

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.R as AdsR
import com.elrino.firstopen.R
import com.elrino.firstopen.core.lfo.FOCoreLanguageActivity
import com.elrino.firstopen.core.lfo.adapter.FOCoreLanguageAdapter
import com.elrino.firstopen.utils.LanguageUtils
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.data.prefs.VslTemplate3PrefsManager
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig
import com.elrino.firstopen.vsltemplate3.language.adapter.VslTemplate3LanguageAdapter
import com.elrino.firstopen.vsltemplate3.model.VslTemplate3LanguageModel
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import com.elrino.firstopen.vsltemplate3.question.VslTemplate3Question1Activity
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager
import com.elrino.firstopen.vsltemplatecore.config.LanguageConfig
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class VslTemplate3LanguageActivity : FOCoreLanguageActivity<VslTemplate3LanguageModel>() {

    /**
     * Reads the SDK template config on first use, from the first getLayoutRes call, so that config
     * must already be set by then.
     */
    private val languageConfigLazy = lazy {
        loadLanguageConfig()
    }

    private val languageConfig: LanguageConfig
        get() = languageConfigLazy.value

    protected open fun onButtonLanguageNextListener() {
        // Override in subclass if needed
    }

    companion object {

        private fun loadLanguageConfig(): LanguageConfig {
            return VslTemplate3FirstOpenSDK.configTemplate.languageConfig
        }

        @JvmStatic
        private fun onLanguageNextClick(activity: VslTemplate3LanguageActivity, view: View) {
            activity.onButtonLanguageNextListener()
            // Both values are written before navigating, so the next screen already sees the
            // language step as completed; the non-null assertion relies on the button being
            // enabled only when a language is selected.
            activity.getVslPrefsManager().isCompletedLFO = true
            activity.getVslPrefsManager().selectedLanguageCode =
                activity.languageState.value.languageSelected!!.languageCode
            activity.openNextScreen()
        }
    }

    private fun openNextScreen() {
        // The remote flag decides whether the question flow runs before onboarding or is skipped.
        val nextActivity = if (vslTemplate3RemoteConfig.showQuestionFlow) {
            Intent(this, VslTemplate3Question1Activity::class.java)
        } else {
            Intent(this, VslTemplate3OnboardingActivity::class.java)
        }
        startActivity(nextActivity)
        // Finishing removes the picker from the back stack, so back from the next screen does not
        // return here.
        finish()
    }

    override fun getFOLanguageAdapter(): FOCoreLanguageAdapter<VslTemplate3LanguageModel, VslTemplate3LanguageAdapter.LanguageVH> {
        return VslTemplate3LanguageAdapter()
    }

    override fun getLayoutRes(): Int {
        return languageConfig.layoutId
    }

    override fun getNativeAdShimmer(): ShimmerFrameLayout {
        return findViewById(AdsR.id.shimmer_container_native)
    }

    override fun getNativeAdView(): FrameLayout {
        return findViewById(R.id.nativeAdView)
    }

    override fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.recyclerViewLanguageList)
    }

    override fun getVslPrefsManager(): VslCorePrefsManager {
        return VslTemplate3PrefsManager.getInstance()
    }

    override fun initLanguageUiState(): FOCoreLanguageActivity.LanguageUiState<VslTemplate3LanguageModel> {
        // Uses the system locale rather than the app's, so an earlier in-app language choice does
        // not change this order.
        val currentLanguageId =
            Resources.getSystem().configuration.locales[0].language
        val listLanguageId = vslTemplate3RemoteConfig.listLanguageCode
        var list =
            LanguageUtils.mappingLanguageModel(this, listLanguageId, VslTemplate3LanguageModel::class).toMutableList()
        // For a French device the order starts hi, en-US, fr, followed by the rest in remote
        // order; each of these three codes must be in the remote list, or the assertions throw.
        if (currentLanguageId == "fr") {
            val fr = list.find { it.languageCode == "fr" }!!
            val us = list.find { it.languageCode == "en-US" }!!
            val hi = list.find { it.languageCode == "hi" }!!
            list = (arrayListOf(hi, us, fr) + list.filterNot {
                listOf("fr", "en-US", "hi").contains(
                    it.languageCode
                )
            }).toMutableList()
        } else if (currentLanguageId != "en-US") {
            val currentLanguage = list.find { it.languageCode == currentLanguageId }
            if (currentLanguage != null) {
                list.remove(currentLanguage)
                list.add(2, currentLanguage)
            }
        }
        // The first entry is preselected, so the next button starts enabled; distinct drops
        // repeated models from the shown list.
        return LanguageUiState(list.distinct(), list[0])
    }

    override fun updateUI(savedInstanceState: Bundle?) {
        // Each check throws IllegalArgumentException with its message when the layout lacks the
        // view, failing fast on a bad custom layout.
        require(findViewById<RecyclerView>(R.id.recyclerViewLanguageList) != null) { "Require id recyclerViewLanguageList as RecyclerView for activity_language.xml" }
        require(findViewById<View>(R.id.buttonLanguageNext) != null) { "Require id buttonLanguageNext as View for activity_language.xml" }
        require(findViewById<FrameLayout>(R.id.nativeAdView) != null) { "Require id nativeAdView as FrameLayout for activity_language.xml" }
        require(findViewById<ShimmerFrameLayout>(AdsR.id.shimmer_container_native) != null) { "Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml" }

        findViewById<View>(R.id.buttonLanguageNext).setOnClickListener {
            onLanguageNextClick(this, it)
        }

        // Only changes in whether a selection exists reach the button, which is dimmed to half
        // alpha when disabled; the collection stops with the activity's lifecycle scope.
        languageState
            .map { it.languageSelected != null }
            .distinctUntilChanged()
            .onEach {
                findViewById<View>(R.id.buttonLanguageNext).apply {
                    isEnabled = it
                    alpha = if (it) 1f else 0.5f
                }
            }
            .launchIn(lifecycleScope)
    }
}
