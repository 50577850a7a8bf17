/*
 * A single host-provided UI value, reached through DIContainer.uiConfig after init.
 */
package com.elrino.removeobject.api.config

interface VslRemoveObjectUiConfig {
    fun getNumberShowDialogServiceError(): Int
}
