/*
 * Stores the two permission-request flags in the private preferences file Pref_PickPhoto behind
 * one shared instance. Both getters return true until a value has been written. The setters use
 * the core-ktx edit block, which applies changes asynchronously.
 */
package com.elrino.photopicker.util

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.edit

class PrefUtil private constructor(context: Context) {

    companion object {
        private const val KEY_REQUEST_CAMERA = "KEY_REQUEST_CAMERA"
        private const val KEY_REQUEST_STORAGE = "KEY_REQUEST_STORAGE"

        // For Singleton instantiation
        private var instance: PrefUtil? = null

        @SuppressLint("StaticFieldLeak")
        fun getInstance(context: Context): PrefUtil {
            return instance ?: synchronized(this) {
                PrefUtil(context).also { instance = it }
            }
        }
    }

    /**
     * Built from the application context; the constructor's context itself is not kept as a field.
     */
    private val preferencesManager =
        context.applicationContext.getSharedPreferences("Pref_PickPhoto", Context.MODE_PRIVATE)

    fun isFistRequestPermissionCamera() = preferencesManager.getBoolean(KEY_REQUEST_CAMERA, true)
    fun isFistRequestPermissionPhoto() = preferencesManager.getBoolean(KEY_REQUEST_STORAGE, true)
    fun setFistRequestPermissionCamera(value: Boolean) {
        preferencesManager.edit {
            putBoolean(KEY_REQUEST_CAMERA, value)
        }
    }

    fun setFistRequestPermissionPhoto(value: Boolean) {
        preferencesManager.edit {
            putBoolean(KEY_REQUEST_STORAGE, value)
        }
    }

}
