package com.elrino.firstopen.core.data.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote values kept in a preferences file of their own. sync() copies the keys a template reads
 * from Firebase into the file; the getters read the file, so a value lasts until the next sync and
 * a key never synced reads as its default.
 */
abstract class BaseRemoteConfiguration {
    abstract val prefsName: String

    /**
     * prefs is null until init; before that every getter returns the key's default and saveToLocal
     * stores nothing.
     */
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        // The application context keeps the prefs from holding an activity.
        prefs = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    abstract fun sync(remoteConfig: FirebaseRemoteConfig)

    /**
     * Stores the key's current value. A key Firebase holds no value for (neither fetched nor a
     * default set in the app) is left as it was.
     */
    protected fun saveToLocal(remoteConfig: FirebaseRemoteConfig, key: RemoteKeys<*>) {
        val value = remoteConfig.getValue(key.key)
        // Skipping here keeps a value synced earlier instead of overwriting it with the static
        // default.
        if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) return
        // apply writes to disk later, but reads in this process see the new value at once.
        prefs?.edit()?.putString(key.key, value.asString())?.apply()
    }

    private fun raw(key: RemoteKeys<*>): String? = prefs?.getString(key.key, null)

    protected fun get(key: RemoteKeys.BooleanKey): Boolean =
        raw(key)?.let { it.equals("true", true) || it == "1" } ?: key.defaultValue

    protected fun get(key: RemoteKeys.StringKey): String = raw(key) ?: key.defaultValue

    protected fun get(key: RemoteKeys.LongKey): Long = raw(key)?.trim()?.toLongOrNull() ?: key.defaultValue

    protected fun <E : Enum<E>> get(key: RemoteKeys.StringEnumKey<E>): E =
        raw(key)?.let { key.parse(it.trim()) } ?: key.defaultValue
}
