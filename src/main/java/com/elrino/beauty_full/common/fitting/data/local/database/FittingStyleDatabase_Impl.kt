/*
 * Room database implementation. It builds the SQLite open helper from the given configuration,
 * wrapping an open delegate bound to this database and two fixed hash strings. It creates an
 * invalidation tracker that watches only the style_items table and declares no auto-migrations.
 * The style DAO is created once, on first request, and reused after that.
 */
package com.elrino.beauty_full.common.fitting.data.local.database

import roomhelper.RoomOpenHelper

import room.DatabaseConfiguration
import room.InvalidationTracker

import sqlite.SupportSQLiteOpenHelper

import database.FittingStyleOpenDelegate

import fitting.data.FittingStyleDaos

import sqliteconfig.Configuration

class FittingStyleDatabase_Impl : FittingStyleDatabase() {
    @Volatile
    private var _styleDao: FittingStyleDaos? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(
            config,
            FittingStyleOpenDelegate(
                this
            ),
            "c29d7b3fc5b18b696cd57bc2b806eac9",
            "2df4e0d83a5af8d6f7fec2873e29bc39"
        )
        // The context and name come straight from the Room configuration, and the helper factory
        // in that configuration decides the concrete helper.
        val helperConfig = Configuration(config.context, config.name, callback, false)
        return config.sqliteOpenHelperFactory.create(helperConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty, so style_items has no shadow tables and no views depend on it.
        val shadowTables = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTables, viewTables, "style_items")
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> =
        ArrayList()
    override fun getRequiredAutoMigrationSpecs(): Set<Class<*>> = HashSet()
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConverters = HashMap<Class<*>, List<Class<*>>>()
        // FittingStyleDaos is registered with an empty list, so it requires no type converters.
        typeConverters[FittingStyleDaos::class.java] = emptyList<Class<*>>()
        return typeConverters
    }

    override fun getStyleDao(): FittingStyleDaos {
        // Fast path without a lock once the DAO exists; the field is volatile, so a DAO published
        // by another thread is seen here.
        _styleDao?.let { return it }
        return synchronized(this) {
            // The second null check inside the lock keeps two threads that race on the first call
            // from each building a DAO.
            if (_styleDao == null) {
                _styleDao = FittingStyleDaos(this)
            }
            _styleDao!!
        }
    }
}
