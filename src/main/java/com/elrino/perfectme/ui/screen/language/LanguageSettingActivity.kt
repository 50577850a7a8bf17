package com.elrino.perfectme.ui.screen.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.language.ui.FaceBeautyRepositoryV2
import app.language.ui.LanguageAdapter
import app.ui.base.BaseActivity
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
    private val viewModel: FaceBeautyRepositoryV2 by viewModel()
    private val languageAdapter by lazy {
        LanguageAdapter()
    }

    override fun initViews() {
        binding.recyclerViewLanguageList.adapter =
            languageAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_language_setting
    }

    override fun setupData() {
        // The view model is told the tapped position, and the resulting list comes back through
        // languages.
        languageAdapter.setOnItemSelectedListener { position ->
            viewModel.updateLanguages(position)
        }
        binding.buttonLanguageNext.setOnClickListener {
            val language = languageAdapter.getSelectedItem()
            // Nothing is saved or applied while no item is selected.
            language?.let { currentLanguage ->
                viewModel.saveLanguageCode(currentLanguage.code)
                // The code is saved before the locale is applied, so the stored code already
                // matches when activities recreate.
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.create(
                        viewModel.getPrimaryLocale(
                            currentLanguage.code
                        )
                    )
                )
            }
        }
        binding.imvBack.setOnClickListener {
            finish()
        }
    }

    override fun setupListeners() {
        // Collection pauses below STARTED; null lists are skipped and an unchanged list is not
        // pushed to the adapter twice.
        viewModel.languages
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                languageAdapter.setData(it)
            }
            .launchIn(lifecycleScope)
    }
}
