package com.elrino.billing.ui.tools

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import billing.BillingConfig
import com.elrino.billing.style.AppTheme
import com.elrino.billing.style.urbanistFont
import composebase.BaseComposeActivity

/**
 * Compose activity that hosts the Vsl tools screen.
 */
class VslToolsActivity : BaseComposeActivity() {
    /**
     * Holds the backdrop colour despite its name; it starts from the default background and
     * changes only through setBackgroundColor.
     */
    private var savedTimestamp: Long = Color(BillingConfig.uiConfig.backgroundColor).value.toLong()

    private val viewModel: VslToolsViewModel by viewModels()

    @Composable
    override fun bindContent() {
        // Accessing the delegate creates the view model before composition.
        viewModel
        AppTheme(urbanistFont) {
            VslToolsScreen(this@VslToolsActivity)
        }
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
