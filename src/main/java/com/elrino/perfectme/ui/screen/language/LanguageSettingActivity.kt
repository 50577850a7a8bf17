package com.elrino.perfectme.ui.screen.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elrino.common.base.BaseActivity
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.ActivityLanguageSettingBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lets the user pick an app language and applies it through AppCompat's per-app locale API, which
 * can recreate running activities.
 */
class LanguageSettingActivity : BaseActivity<ActivityLanguageSettingBinding>() {
    private val viewModel: LanguageViewModel by viewModel()
    private val languageAdapter by lazy {
        LanguageAdapter()
    }

    override fun setupUI() {
        binding.recyclerViewLanguageList.adapter =
            languageAdapter
    }

    override val layoutId: Int get() = R.layout.activity_language_setting

    override fun setupData() {
        // The view model is told the tapped position, and the resulting list comes back through
        // languages.
        languageAdapter.setOnItemClickListener { item ->
            viewModel.updateSelectedLanguage(item)
        }
        binding.buttonLanguageNext.setOnClickListener {
            val language = viewModel.getSelectedLanguage()?.language
            // Nothing is saved or applied while no item is selected.
            language?.let { currentLanguage ->
                sharedPref.setLanguageCode(currentLanguage.languageCode)
                // The code is saved before the locale is applied, so the stored code already
                // matches when activities recreate.
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(currentLanguage.languageCode)
                )
            }
        }
        binding.imvBack.setOnClickListener {
            finish()
        }
    }

    override fun setupListener() {
        // Collection pauses below STARTED; null lists are skipped and an unchanged list is not
        // pushed to the adapter twice.
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                languageAdapter.submitList(it.listLanguage)
            }
            .launchIn(lifecycleScope)
    }
}
