/*
 * UI setting the host supplies, held as DIContainer.uiConfig after init.
 */
package com.elrino.expand.api.config

interface VslExpandUiConfig {
    val numberShowDialogServiceError: Int
}
