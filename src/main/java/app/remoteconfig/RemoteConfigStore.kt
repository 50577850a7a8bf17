/*
 * Abstract base for stores that each name one SharedPreferences file through preferenceName. Typed
 * config values are read from that file, and Firebase Remote Config values are copied into it.
 * Remote billing keys use a second, fixed file, "vsl_billing_remote_config", for both reading and
 * saving. Most of the helpers are member extensions, so callers use them inside a store's scope,
 * such as a subclass or with(store).
 */
package app.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import app.billing.remote.RemoteBooleanKey
import app.billing.remote.RemoteStringKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.timing.BooleanConfig
import app.timing.ConfigKeyType
import app.timing.LayoutConfig
import app.timing.StringConfig
import app.timing.TimedEntry
import com.elrino.perfectme.App

abstract class RemoteConfigStore {
    /** The running App, whose preference files hold the values (nothing in the tree assigns a store one). */
    val application: App get() = App.instance

    constructor() {
        LruCache<Any, Any>(Int.MAX_VALUE)
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int)

    /**
     * Read by the preferences getter on every access, so each subclass gets its own file.
     */
    abstract val preferenceName: String

    /**
     * A blank stored value counts as missing: with default "x", a stored "  " returns "x", as does
     * an absent key.
     */
    fun StringConfig.readString(): String {
        val value = preferences.getString(key, defaultValue)
        return value?.takeIf { it.isNotBlank() } ?: defaultValue
    }

    /**
     * Same blank-falls-back rule, but it reads the fixed billing file, whatever preferenceName is.
     */
    fun RemoteStringKey.readRemoteString(): String {
        val prefs = this@RemoteConfigStore.application.getSharedPreferences("vsl_billing_remote_config", Context.MODE_PRIVATE)
        val value = prefs.getString(key, defaultValue)
        return value?.takeIf { it.isNotBlank() } ?: defaultValue
    }

    /**
     * Android's getBoolean throws ClassCastException if the key already holds a value of another
     * type.
     */
    fun BooleanConfig.readBoolean(): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    /** The same reads for callers that pass the key (RemoteFlags and its users). */
    @JvmName("readBooleanOf")
    fun readBoolean(config: BooleanConfig): Boolean = config.readBoolean()

    /**
     * Without distinct JVM names, these members would have the same JVM signature as the extension
     * functions they wrap, and compilation would fail with a platform declaration clash.
     */
    @JvmName("readStringOf")
    fun readString(config: StringConfig): String = config.readString()

    /**
     * The file is looked up on every access, so it always follows the current preferenceName.
     */
    val preferences: SharedPreferences
        get() = application.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    fun FirebaseRemoteConfig.saveValue(keyType: ConfigKeyType) {
        // Skip only when the remote value is present and empty; a failed read still saves.
        if (!runCatching { getString(keyType.key).isNotEmpty() }.getOrElse { true }) return
        // One editor per call; apply at the end writes asynchronously. Each typed read that throws
        // falls back to the config's own value instead: defaultValue, the TimedEntry timestamp, or
        // provider.get() for LayoutConfig. A key type outside these four changes nothing.
        val prefs = preferences.edit()
        when (keyType) {
            is BooleanConfig -> prefs.putBoolean(keyType.key, runCatching { getBoolean(keyType.key) }.getOrElse { keyType.defaultValue })
            is StringConfig -> prefs.putString(keyType.key, runCatching { getString(keyType.key) }.getOrElse { keyType.defaultValue })
            is TimedEntry -> prefs.putLong(keyType.key, runCatching { getLong(keyType.key) }.getOrElse { keyType.timestamp })
            is LayoutConfig -> prefs.putString(keyType.key, runCatching { getString(keyType.key) }.getOrElse { keyType.provider.get() })
            else -> {}
        }
        prefs.apply()
    }

    fun FirebaseRemoteConfig.saveRemoteValue(keyType: ConfigKeyType) {
        // Same gate as saveValue, but only RemoteBooleanKey and RemoteStringKey are written; any
        // other key type reaches the empty else.
        if (!runCatching { getString(keyType.key).isNotEmpty() }.getOrElse { true }) return
        // This file name must match the one readRemoteString reads, or saved values would not be
        // seen there.
        val prefs = this@RemoteConfigStore.application.getSharedPreferences("vsl_billing_remote_config", Context.MODE_PRIVATE).edit()
        when (keyType) {
            is RemoteBooleanKey -> prefs.putBoolean(keyType.key, runCatching { getBoolean(keyType.key) }.getOrElse { keyType.defaultValue })
            is RemoteStringKey -> prefs.putString(keyType.key, runCatching { getString(keyType.key) }.getOrElse { keyType.defaultValue })
            else -> {}
        }
        prefs.apply()
    }
}
