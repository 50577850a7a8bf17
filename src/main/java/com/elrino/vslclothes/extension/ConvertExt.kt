package com.elrino.vslclothes.extension

import com.google.gson.Gson

/**
 * Hands the module's shared Gson to the repositories that parse the style JSON.
 */
class ConvertExt(private val gson: Gson) {
    /**
     * Returns the same instance every time, so all callers share its settings.
     */
    fun getGson(): Gson = gson
}
