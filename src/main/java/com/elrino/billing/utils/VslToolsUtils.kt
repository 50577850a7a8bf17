/*
 * Builds a ToolsConfig by parsing JSON with Gson. The remote config string is tried first. When
 * that string is empty or parsing it throws, the bundled raw resource is parsed instead, and a
 * failure there gives null.
 */
package com.elrino.billing.utils

import android.content.Context
import android.util.Log
import com.elrino.billing.R
import com.elrino.billing.data.remoteconfig.vslBillingRemoteConfig
import com.elrino.billing.model.ToolsConfig
import com.google.gson.Gson

object VslToolsUtils {
    /**
     * Reads the whole raw resource as text, with use closing the reader, then parses it. Any
     * exception is logged and turned into null rather than rethrown.
     */
    private fun loadDefaultToolsConfig(context: Context): ToolsConfig? {
        try {
            val inputStream = context.resources.openRawResource(R.raw.vsl_tools_config_default)
            val jsonString = inputStream.bufferedReader().use { it.readText() }
            val gson = Gson()
            return gson.fromJson(jsonString, ToolsConfig::class.java)

        } catch (e: Exception) {
            Log.e("Tool config", "Get default config error: $e", e)
            return null
        }
    }

    internal fun generateVslTools(context: Context): ToolsConfig? {
        // An empty remote string skips parsing entirely. A non-empty but malformed string reaches
        // the catch and also falls back to the bundled file.
        if (vslBillingRemoteConfig.toolsConfig.isNotEmpty()) {
            try {
                val gson = Gson()
                val toolDataRemote =
                    gson.fromJson(vslBillingRemoteConfig.toolsConfig, ToolsConfig::class.java)
                return toolDataRemote
            } catch (e: Exception) {
                Log.e("Tool config", "Get from remote error: $e", e)
                return loadDefaultToolsConfig(context)
            }

        } else {
            return loadDefaultToolsConfig(context)
        }
    }
}
