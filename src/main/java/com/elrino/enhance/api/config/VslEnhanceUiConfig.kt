/*
 * Host-supplied UI setting exposing a single integer getter.
 */
package com.elrino.enhance.api.config

interface VslEnhanceUiConfig {
    fun getNumberShowDialogServiceError(): Int
}
