/*
 * A ViewModel whose only member is the store the tutorial uses for preferences.
 */
package app.fitting.tutorial

import androidx.lifecycle.ViewModel
import app.apikey2.ServiceApiKeyStore

class FittingPrefViewModel(
    val fittingPref: ServiceApiKeyStore
) : ViewModel()
