/*
 * Base for a question screen: the subclass supplies the native-ad views and ad config, while the
 * layout and answers come from the SDK's template config. onCreate starts the ad load, and
 * updateUI checks the list and Next views before binding the answers and gating Next on a
 * selection. There are two ways forward. Next opens the onboarding activity, while
 * openNextQuestionScreen opens another question screen and carries over the chosen answer and the
 * list's scroll offset so that screen can restore both. Either way, this activity finishes.
 */
package com.elrino.firstopen.vsltemplate3.question

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.adnative.preload.NativeAdPreloadClientOption
import com.elrino.firstopen.R
import com.elrino.firstopen.core.CoreFirstOpenActivity
import com.elrino.firstopen.core.ads.NativeFactory
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.vsltemplate3.VslTemplate3Config
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK
import com.elrino.firstopen.vsltemplate3.config.QuestionConfig
import com.elrino.firstopen.vsltemplate3.data.prefs.VslTemplate3PrefsManager
import com.elrino.firstopen.vsltemplate3.model.VslTemplate3AnswerModel
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import com.elrino.firstopen.vsltemplate3.question.adapter.VslTemplate3QuestionAdapter
import com.facebook.shimmer.ShimmerFrameLayout

abstract class VslTemplate3QuestionActivity : CoreFirstOpenActivity() {
    /**
     * Throws ClassCastException unless the SDK's configTemplate is a VslTemplate3Config.
     */
    private val questionConfig by lazy {
        loadQuestionConfig()
    }
    private val adapter by lazy {
        createAdapter()
    }
    private val recyclerView by lazy {
        findRecyclerView()
    }
    private val nextButton by lazy {
        findNextButton()
    }

    /**
     * Null when the subclass returns no NativeConfig; loadNativeAd then hides the ad views.
     */
    private val nativeAdHelper: NativeAdHelper? by lazy {
        createNativeAdHelper()
    }

    open fun onAnswerSelected() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadNativeAd()
    }

    override fun getVslPrefsManager(): VslTemplate3PrefsManager = VslTemplate3PrefsManager.getInstance()

    abstract fun getNativeAdConfiguration(): NativeConfig?

    override fun getLayoutRes(): Int = questionConfig.layoutId

    abstract val nativeAdView: FrameLayout?

    abstract val nativeAdShimmer: ShimmerFrameLayout?

    override fun updateUI(savedInstanceState: Bundle?) {
        findViewById<RecyclerView?>(R.id.recyclerViewAnswerList)
            ?: throw IllegalArgumentException("Require id recyclerViewAnswerList as RecyclerView for activity_question.xml")

        findViewById<View?>(R.id.buttonQuestionNext)
            ?: throw IllegalArgumentException("Require id buttonQuestionNext as View for activity_question.xml")

        setupRecyclerView()
        setupNextButton()
    }

    private fun loadQuestionConfig(): QuestionConfig =
        (VslTemplate3FirstOpenSDK.configTemplate as VslTemplate3Config).questionConfig
    private fun findRecyclerView(): RecyclerView =
        findViewOrThrow(R.id.recyclerViewAnswerList, "recyclerViewAnswerList") as RecyclerView
    private fun createAdapter() = VslTemplate3QuestionAdapter()
    private fun findNextButton(): View = findViewOrThrow(R.id.buttonQuestionNext, "buttonQuestionNext")
    /**
     * Rebuilds the config through NativeFactory with its third flag set to true. It then turns on
     * preloading under the config's preloadKey, with no reload on resume.
     */
    private fun createNativeAdHelper() = getNativeAdConfiguration()?.let { config ->
        val nativeConfig = NativeFactory.createNativeConfig(
            config.adUnitId,
            config.canShowAd,
            true,
            config.layoutId
        )
        NativeFactory.createNativeHelper(this, this, nativeConfig).apply {
            setEnablePreloadWithKey(true, config.preloadKey)
            setPreloadAdOption(
                NativeAdPreloadClientOption.builder().setPreloadOnResume(false).build()
            )
        }
    }

    private fun loadNativeAd() {
        // If the subclass has no ad container or shimmer, no ad is requested and nothing is
        // hidden.
        val nativeAdView = this.nativeAdView ?: return
        val shimmer = this.nativeAdShimmer ?: return

        nativeAdHelper?.apply {
            setNativeContentView(nativeAdView)
                .setShimmerLayoutView(shimmer)
                .requestAds(NativeAdParam.Request.create())
        } ?: run {
            nativeAdView.visibility = View.GONE
            shimmer.visibility = View.GONE
        }
    }

    /**
     * A value of -1 marks an absent extra and maps to null, so no scroll is applied.
     */
    private fun getRecyclerOffsetArg() = intent.getIntExtra(
        ARG_OFFSET_RECYCLER_VIEW,
        -1
    ).let { if (it == -1) null else it }

    /**
     * API 33 and later use the typed getter; older versions fall back to the deprecated one.
     */
    private fun getSelectedAnswerArg(): VslTemplate3AnswerModel? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                ARG_SELECTED_ANSWER,
                VslTemplate3AnswerModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<VslTemplate3AnswerModel>(ARG_SELECTED_ANSWER)
        }

    private fun updateNextButtonState() {
        nextButton.isEnabled = adapter.getSelectedAnswers().isNotEmpty()
    }

    private fun setupRecyclerView() {
        // Re-select the answer carried over from the previous question screen
        getSelectedAnswerArg()?.let { preSelected ->
            questionConfig.answers.first { it.title == preSelected.title }
                .apply {
                    // Marks the matching shared config answer before setData so the adapter shows
                    // it as selected. first throws NoSuchElementException if no answer has the
                    // carried title.
                    isSelected = true
                }
        }
        adapter.setData(questionConfig.answers)
        // Every selection change re-evaluates Next before the subclass hook runs.
        adapter.setOnItemSelected {
            updateNextButtonState()
            onAnswerSelected()
        }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@VslTemplate3QuestionActivity).apply {
                // The offset is negated to shift item 0 upward. For example, a carried offset of
                // 120 px places its top 120 px above the list's top, restoring the earlier scroll.
                getRecyclerOffsetArg()?.let { scrollToPositionWithOffset(0, -it) }
            }
            setHasFixedSize(true)
            adapter = this@VslTemplate3QuestionActivity.adapter
        }
    }

    private fun setupNextButton() {
        // Sets the initial state, so Next starts enabled only when an answer was pre-selected.
        updateNextButtonState()
        nextButton.setOnClickListener {
            // The subclass hook runs before the onboarding activity starts and this activity
            // finishes.
            onButtonNextListener()
            startActivity(Intent(this, VslTemplate3OnboardingActivity::class.java))
            finish()
        }
    }

    protected open fun onButtonNextListener() {}

    fun <T : VslTemplate3QuestionActivity> openNextQuestionScreen(clazz: Class<T>) {
        Intent(this, clazz).apply {
            // Passes the first selected answer (null if none) and the scroll offset (null if
            // computing it throws) to the next screen.
            putExtra(
                ARG_SELECTED_ANSWER,
                adapter.getSelectedAnswers().firstOrNull()
            )
            putExtra(
                ARG_OFFSET_RECYCLER_VIEW,
                runCatching { recyclerView.computeVerticalScrollOffset() }.getOrNull()
            )
            // Also carries the extras this activity was started with into the next screen.
            putExtras(intent)
            startActivity(this)
            finish()
            // Zero resources turn off the transition animation, so the swap looks like a single
            // screen.
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        const val ARG_OFFSET_RECYCLER_VIEW = "ARG_OFFSET_RECYCLER_VIEW"
        const val ARG_SELECTED_ANSWER = "ARG_SELECTED_ANSWER"
    }
}
