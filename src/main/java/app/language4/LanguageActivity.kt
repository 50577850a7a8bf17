/*
 * Base screen for picking a language. A subclass supplies the language list, the initial
 * selection, the views and the adapter, and this class holds the list and selection in one state
 * flow that drives the adapter. onCreate sets up the RecyclerView and restores a scroll offset and
 * selection passed in the launching intent. It then starts two collectors that push list and
 * selection changes into the adapter, and finally seeds the state. A tap updates the selection
 * before onLanguageChanged runs, and openNextScreen hands the selection and scroll offset to the
 * next activity.
 */
package app.language4

import com.ads.control.billing.AppPurchase
import com.ads.control.helper.adnative.NativeAdHelper as NativeAdManager
import com.ads.control.helper.adnative.params.NativeAdParam
import app.locale.LocaleBaseActivity
import onboarding.language.LanguageAdapter
import com.elrino.firstopen.core.data.model.FOLanguage as Language
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import com.elrino.firstopen.core.ads.config.NativeConfig as PreloadAdRequest

abstract class LanguageActivity : LocaleBaseActivity() {
    /**
     * Both lazies use one provider keyed by an int. Key 0 builds the subclass adapter; key 1
     * builds the native ad helper, or null when getNativeAdConfig returns null. Values come back
     * as Any? and are cast where they are used.
     */
    private val adapterLazy = lazy(LazyComponentProvider(0, this@LanguageActivity))
    private val nativeAdHelperLazy = lazy(LazyComponentProvider(1, this@LanguageActivity))
    /**
     * Starts empty with no selection; the real list and selection are written at the end of
     * onCreate, after the collectors are running.
     */
    private val uiState = MutableStateFlow(LanguageUiState(emptyList(), null))
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Read in onCreate; its selection is used only when the intent carries no ARG_LFO_ITEM.
     */
    abstract fun getInitialUiState(): LanguageUiState
    abstract fun getNativeAdConfig(): PreloadAdRequest?
    abstract fun getShimmerLayout(): ShimmerFrameLayout?
    abstract fun getAdFrameLayout(): FrameLayout?
    abstract fun getRecyclerView(): RecyclerView
    abstract fun createAdapter(): LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAdFrameLayout()?.let { layoutAdContainer ->
            getShimmerLayout()?.let { shimmerLayout ->
                AppPurchase.getInstance().isPurchased
                // Native ads are not shown on this screen; only the shimmer is hidden.
                if (true) {
                    shimmerLayout.visibility = View.GONE
                } else {
                    val nativeAdHelper = nativeAdHelperLazy.value as NativeAdManager?
                    if (nativeAdHelper == null) {
                        layoutAdContainer.visibility = View.GONE
                        shimmerLayout.visibility = View.GONE
                    } else {
                        nativeAdHelper.setNativeContentView(layoutAdContainer)
                        nativeAdHelper.setShimmerLayoutView(shimmerLayout)
                        nativeAdHelper.requestAds(NativeAdParam.Request.create())
                    }
                }
            }
        }
        val recyclerView = getRecyclerView()
        val layoutManager = LinearLayoutManager(this)
        // An incoming 250 becomes offset -250 on position 0, so the list opens already scrolled by
        // 250 px. A missing extra yields the -1 default and skips scrolling.
        intent.getIntExtra("ARG_OFFSET_RECYCLER_VIEW", -1).takeIf { it != -1 }?.let {
            val offset = -1 * it
            layoutManager.scrollToPositionWithOffset(0, offset)
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = getAdapter()
        getAdapter().setOnLanguageChangedListener {
            // The tapped language becomes the screen's selection before the subclass reacts.
            uiState.update { state -> state.copy(languageSelected = it) }
            onLanguageChanged(it)
        }
        // distinctUntilChanged lets each collector react only to its own part of the state, so a
        // selection change does not resend the list. Both run in lifecycleScope and stop when the
        // activity is destroyed.
        uiState.map { it.listLanguage }.distinctUntilChanged()
            .onEach { LanguageListCollector(this@LanguageActivity).emit(it) }
            .launchIn(lifecycleScope)
        uiState.map { it.languageSelected }.distinctUntilChanged()
            .onEach { LanguageSelectionCollector(this@LanguageActivity).emit(it) }
            .launchIn(lifecycleScope)
        // Runs after the collectors start, so the first real list and selection reach the adapter
        // through them. A language passed by an earlier screen's openNextScreen wins over the
        // subclass default.
        uiState.update {
            val initialUiState = getInitialUiState()
            val currentLanguage =
                intent.getParcelableExtra<Language>("ARG_LFO_ITEM")
                    ?: initialUiState.languageSelected
            LanguageUiState(
                listLanguage = initialUiState.listLanguage,
                languageSelected = currentLanguage,
            )
        }
    }

    /**
     * Called after uiState already holds the new selection; does nothing by default.
     */
    open fun onLanguageChanged(language: Language) {
    }

    /**
     * Calls createAdapter on the first call only, then returns the same instance; onCreate and
     * both collectors go through here.
     */
    fun getAdapter(): LanguageAdapter {
        return adapterLazy.value as LanguageAdapter
    }

    fun openNextScreen(clazz: Class<*>) {
        val nextIntent =
            Intent(this, clazz).apply {
                // Copies every incoming extra first, so the fresh selection and offset below
                // replace an incoming ARG_LFO_ITEM or offset.
                putExtras(getIntent())
                putExtra("ARG_LFO_ITEM", uiState.value.languageSelected)
                // Null if reading the offset throws; the next screen's getIntExtra then returns -1
                // and skips scrolling.
                val recyclerOffset = runCatching { getRecyclerView().computeVerticalScrollOffset() }.getOrNull()
                putExtra("ARG_OFFSET_RECYCLER_VIEW", recyclerOffset as Serializable?)
            }
        startActivity(nextIntent)
        finish()
        // Called after finish with zero animations so the screen switch shows no transition.
        overridePendingTransition(0, 0)
    }
}
