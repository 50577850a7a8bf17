/*
 * Persists the current and original image strings in AdFlagPrefs' preferences and mirrors each one
 * in a StateFlow for observers. Getters read the preferences directly and return an empty string
 * when the key is unset. Setters push the value to the flow and write it in one edit. Each flow is
 * created lazily and seeded from the stored value on first use.
 */
package com.elrino.perfectme.utils.all_feature

import android.content.SharedPreferences

import androidx.core.content.edit

import prefs.AdFlagPrefs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.koin.mp.KoinPlatform

object ImageManager {
    /**
     * Resolved through Koin on first use, so Koin must be started before any image property or
     * flow is read or set.
     */
    private val sharedPref: SharedPreferences by lazy {
        KoinPlatform.getKoin().get<AdFlagPrefs>().prefs
    }
    
    private val _currentImageFlow: MutableStateFlow<String> by lazy {
        MutableStateFlow(currentImage)
    }
    private val _originalImageFlow: MutableStateFlow<String> by lazy {
        MutableStateFlow(originalImage)
    }

    
    var currentImage: String
        get() = sharedPref.getString("current_image", "") ?: ""
        set(value) {
            sharedPref.edit { 
                _currentImageFlow.value = value
                putString("current_image", value) 
            }
        }
    val currentImageFlow: StateFlow<String> get() = _currentImageFlow
    var originalImage: String
        get() = sharedPref.getString("original_image", "") ?: ""
        set(value) {
            sharedPref.edit { 
                _originalImageFlow.value = value
                putString("original_image", value) 
            }
        }
    val originalImageFlow: StateFlow<String> get() = _originalImageFlow


}
