package com.elrino.billing.ui.tools

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import billing.BillingConfig
import com.bumptech.glide.d
import com.facebook.appevents.j_2
import composebase.BaseComposeActivity
import graphics.ColorDefaults
import theme.VslTheme
import typography.FontWeights
import viewmodel.VslToolsViewModel

/**
 * Compose activity that hosts the Vsl tools screen.
 */
class VslToolsActivity : BaseComposeActivity() {
    /**
     * Holds the backdrop colour despite its name; it starts from the default background and
     * changes only through setBackgroundColor.
     */
    private var savedTimestamp: Long = ColorDefaults.background

    private val viewModel: VslToolsViewModel by viewModels()

    @Composable
    override fun bindContent() {
        // Accessing the delegate creates the view model before composition.
        viewModel
        VslTheme(
            typography = d.d(
                j_2.b(BillingConfig.uiConfig.fontFamily.bold, FontWeights.bold),
                j_2.b(BillingConfig.uiConfig.fontFamily.semiBold, FontWeights.semiBold),
                j_2.b(BillingConfig.uiConfig.fontFamily.medium, FontWeights.medium),
                j_2.b(BillingConfig.uiConfig.fontFamily.regular, FontWeights.regular)
            ),
            darkTheme = false,
            content = {
                VslToolsScreen(this@VslToolsActivity)
            }
        )
    }

    override fun getBackgroundColor(): Long {
        return savedTimestamp
    }

    /** Update the backdrop colour. */
    override fun setBackgroundColor(color: Long) {
        savedTimestamp = color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The source extra is read but its value is not used.
        intent.getStringExtra("source")
        // The listener closes this screen when the billing side reports an event; it is a single
        // shared slot, so the newest activity to set it wins.
        BillingConfig.eventListener = { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared listener stops it holding this destroyed activity and calling finish
        // on it.
        BillingConfig.eventListener = null
    }
}
