/*
 * Forwards each load request to the config view model with the stored context.
 */
package app.paywall.ui

import android.content.Context

import viewmodel.ConfigViewModel

class PaywallLoader(
    private val repository: ConfigViewModel,
    private val context: Context,
) {
    fun load() {
        repository.load(context)
    }
}
