/*
 * Abstract Room database that exposes one DAO accessor and keeps a volatile static slot where a
 * shared instance can be held.
 */
package com.elrino.beauty_full.common.fitting.data.local.database

import room.RoomDatabase

import fitting.data.FittingStyleDaos

abstract class FittingStyleDatabase : RoomDatabase() {
    abstract fun getStyleDao(): FittingStyleDaos

    companion object {
        @Volatile
        @JvmField
        var instance: FittingStyleDatabase? = null
    }
}
