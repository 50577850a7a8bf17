/*
 * Base screen for a single-choice question. It lists the answers from QuestionConfig in a
 * RecyclerView, enables Next only while an answer is selected, and shows a native ad when a
 * subclass supplies the views and a NativeConfig. Subclasses move between question screens with
 * openNextQuestionScreen, which passes the chosen answer and the scroll offset as intent extras;
 * setupRecyclerView reads them back to restore the selection and the position. The Next button
 * instead calls onButtonNextListener, opens VslTemplate2OnboardingActivity and finishes this
 * screen.
 */
package com.elrino.firstopen.vsltemplate2.question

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
import com.elrino.firstopen.vsltemplate2.VslTemplate2Config
import com.elrino.firstopen.vsltemplate2.VslTemplate2FirstOpenSDK
import com.elrino.firstopen.vsltemplate2.config.QuestionConfig
import com.elrino.firstopen.vsltemplate2.data.prefs.VslTemplate2PrefsManager
import com.elrino.firstopen.vsltemplate2.model.VslTemplate2AnswerModel
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.firstopen.vsltemplate2.question.adapter.VslTemplate2QuestionAdapter
import com.facebook.shimmer.ShimmerFrameLayout

abstract class VslTemplate2QuestionActivity : CoreFirstOpenActivity() {
    /**
     * Throws ClassCastException if the SDK was configured with a template other than
     * VslTemplate2Config.
     */
    private val questionConfig: QuestionConfig by lazy {
        (VslTemplate2FirstOpenSDK.configTemplate as VslTemplate2Config).questionConfig
    }

    private val questionAdapter: VslTemplate2QuestionAdapter by lazy {
        VslTemplate2QuestionAdapter()
    }

    private val recyclerView: RecyclerView by lazy {
        findViewOrThrow(R.id.recyclerViewAnswerList, "recyclerViewAnswerList") as RecyclerView
    }

    private val nextButton: View by lazy {
        findViewOrThrow(R.id.buttonQuestionNext, "buttonQuestionNext")
    }

    /**
     * The ids are checked before the lazy views resolve them. The recycler is set up first because
     * it restores the pre-selected answer, and setupNextButton then reads that selection to set
     * the button's enabled state.
     */
    override fun updateUI(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.recyclerViewAnswerList)
            ?: throw IllegalArgumentException("Require id recyclerViewAnswerList as RecyclerView for activity_question.xml")
        findViewById<View>(R.id.buttonQuestionNext)
            ?: throw IllegalArgumentException("Require id buttonQuestionNext as View for activity_question.xml")
        setupRecyclerView()
        setupNextButton()
    }

    override fun getVslPrefsManager(): VslTemplate2PrefsManager = VslTemplate2PrefsManager.getInstance()

    override fun getLayoutRes(): Int {
        return questionConfig.layoutId
    }

    /**
     * Null when the subclass gives no ad configuration. Otherwise the helper is built once, on
     * first access, with preloading under the config's key and no preload on resume.
     */
    private val nativeAdHelper: NativeAdHelper? by lazy {
        val nativeAdConfig = getNativeAdConfiguration()

        nativeAdConfig?.let {
            val nativeConfig = NativeFactory.createNativeConfig(
                it.adUnitId,
                it.canShowAd,
                true,
                it.layoutId
            )

            NativeFactory.createNativeHelper(this, this, nativeConfig).apply {
                setEnablePreloadWithKey(true, it.preloadKey)
                setPreloadAdOption(
                    NativeAdPreloadClientOption.builder().setPreloadOnResume(false).build()
                )
            }
        }
    }

    abstract fun getNativeAdView(): FrameLayout?

    abstract fun getNativeAdShimmer(): ShimmerFrameLayout?

    abstract fun getNativeAdConfiguration(): NativeConfig?

    private fun loadNativeAd() {
        // If either view is missing, nothing is changed. If both views exist but there is no
        // helper, both are hidden so the ad area does not stay on screen.
        val nativeAdView = getNativeAdView()
        val nativeAdShimmer = getNativeAdShimmer()
        if (nativeAdView == null || nativeAdShimmer == null) return

        val nativeAdHelper = this.nativeAdHelper
        if (nativeAdHelper == null) {
            nativeAdView.visibility = View.GONE
            nativeAdShimmer.visibility = View.GONE
            return
        }

        nativeAdHelper
            .setNativeContentView(nativeAdView)
            .setShimmerLayoutView(nativeAdShimmer)
            .requestAds(NativeAdParam.Request.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadNativeAd()
    }

    private fun setupNextButton() {
        updateNextButtonState()
        // The hook runs before the onboarding screen starts. finish then removes the question
        // screen from the back stack.
        nextButton.setOnClickListener {
            onButtonNextListener()
            startActivity(Intent(this, VslTemplate2OnboardingActivity::class.java))
            finish()
        }
    }

    private fun getSelectedAnswerFromIntent(): VslTemplate2AnswerModel? {
        // The typed getParcelableExtra exists only from API 33; older versions use the untyped
        // call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                ARG_SELECTED_ANSWER,
                VslTemplate2AnswerModel::class.java
            )
        } else {
            intent.getParcelableExtra(ARG_SELECTED_ANSWER)
        }
    }

    private fun getOffsetFromIntent(): Int? {
        // -1 marks a missing extra, so only a stored offset comes back non-null.
        val offset = intent.getIntExtra(ARG_OFFSET_RECYCLER_VIEW, -1)
        return offset.takeIf { it != -1 }
    }

    private fun setupRecyclerView() {
        getSelectedAnswerFromIntent()?.let {
            // first throws NoSuchElementException if no configured answer has the passed title.
            // Matching is by title only.
            questionConfig.answers.first { answer -> answer.title == it.title }.isSelected = true
        }
        questionAdapter.setData(questionConfig.answers)
        // Every selection change re-evaluates Next before the subclass hook runs.
        questionAdapter.setOnItemSelected {
            updateNextButtonState()
            onAnswerSelected()
        }
        // A negative offset on item 0 restores the earlier pixel scroll. For example, an offset of
        // 240 places item 0's top 240 px above the list start, provided the rows lay out the same
        // way.
        recyclerView.layoutManager = LinearLayoutManager(this).also {
            val prevOffset = getOffsetFromIntent()
            if (prevOffset != null) it.scrollToPositionWithOffset(0, -1 * prevOffset)
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = questionAdapter
    }

    protected open fun onButtonNextListener() {}

    open fun onAnswerSelected() {}

    /**
     * With no answer selected the next screen gets no pre-selected answer.
     */
    fun <T : VslTemplate2QuestionActivity> openNextQuestionScreen(clazz: Class<T>) {
        // The first selected answer, or null, travels as an extra. The offset is null if computing
        // it throws. The extras of the intent that opened this screen are also copied onto the new
        // one.
        val nextQuestionScreen = Intent(this@VslTemplate2QuestionActivity, clazz)
        nextQuestionScreen.putExtra(
            ARG_SELECTED_ANSWER, questionAdapter.getSelectedAnswers().firstOrNull()
        )
        // Pass the current scroll position so the next screen opens at the same offset
        val offset = runCatching { recyclerView.computeVerticalScrollOffset() }.getOrNull()
        nextQuestionScreen.putExtra(ARG_OFFSET_RECYCLER_VIEW, offset)
        nextQuestionScreen.putExtras(intent)
        startActivity(nextQuestionScreen)
        // Finishing drops this screen from the back stack, and overridePendingTransition(0, 0)
        // turns off the switch animation.
        finish()
        overridePendingTransition(0, 0)
    }

    private fun updateNextButtonState() {
        // Called at setup and after each selection change, so the button always follows the
        // adapter's current selection.
        nextButton.isEnabled = questionAdapter.getSelectedAnswers().isNotEmpty()
    }

    companion object {
        const val ARG_SELECTED_ANSWER = "ARG_SELECTED_ANSWER"
        const val ARG_OFFSET_RECYCLER_VIEW = "ARG_OFFSET_RECYCLER_VIEW"
    }
}
