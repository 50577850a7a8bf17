/*
 * Groups the UI config, a DialogStyleFactory, the app callbacks and the ad ID config as read-only
 * properties of a PhotoRepository built with no arguments.
 */
package app.config2

import app.torvinor.TorviNorConfigV2
import app.config5.PhotoRepository
import app.onboarding.flow.DialogStyleFactory
import adconfig.AdIdConfig
import app.config2.AppCallbacks

class ConfigBundle(
    val uiConfig  : TorviNorConfigV2,
    val getSystemConfig: DialogStyleFactory,
    val callbacks : AppCallbacks,
    val adsConfig: AdIdConfig,
) : PhotoRepository()
