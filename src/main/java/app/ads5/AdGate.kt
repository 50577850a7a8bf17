package app.ads5

import android.content.Context
import android.os.Bundle
import app.ads6.AdManager
import app.di3.ProviderFactory
import base.AppPreferences

class AdGate : AppPreferences() {

    companion object {
        val instance = AdGate()

        val provider = lazy(ProviderFactory(8))
    }

    override fun handle(context: Context, outPutFileLabelPrefsKeyAndValue: Bundle?) {
        val manager = AdManager.getInstance()

        // When ads are enabled the provider is still forced before throwing, so its lazy setup
        // runs; the superclass handler only runs with ads disabled.
        if (manager.enabled) {
            // Reading the provider here always ends in a failed cast.
            provider.value
            throw ClassCastException()
        }
        super.handle(context, outPutFileLabelPrefsKeyAndValue)
    }
}
