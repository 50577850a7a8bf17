package com.elrino.perfectme.ui.screen.setting

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.setting.SettingClickListener
import app.setting.SettingListRenderer
import com.ads.control.billing.AppPurchase
import com.elrino.common.base.BaseActivity
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.ActivitySettingBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings: the premium banner (unpaid users; opens the paywall with source "setting"), the rows
 * of [SettingViewModel] rendered by [SettingListRenderer], and back.
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    override val layoutId: Int = R.layout.activity_setting
    val viewModel: SettingViewModel by viewModel()
    /**
     * Lazy, so the renderer is built on the first list, once the activity exists.
     */
    private val renderer by lazy { SettingListRenderer(this) }

    override fun setupListener() {
        binding.clPremium.setOnClickListener(SettingClickListener(this, 0))
        binding.imvBack.setOnClickListener(SettingClickListener(this, 2))
    }

    override fun setupObserver() {
        // Null values are skipped until the view model holds a list; the collection is tied to
        // lifecycleScope, so it stops with the activity.
        viewModel.listSettingComponent.filterNotNull().onEach { renderer.render(it) }.launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every return, so a purchase made on the paywall hides the banner.
        binding.clPremium.visibility = if (AppPurchase.getInstance().isPurchased) View.GONE else View.VISIBLE
        // Rebuilds the rows on every resume, so they reflect changes made on other screens.
        viewModel.updateSettingComponent()
    }
}
