/*
 * Property delegate that builds one FileDataStore on the first read and returns that same store on
 * every later read. The store wraps a FileStorage over the file named fileName, uses the given
 * serializer, and runs the produced migrations in a single MigrationInitTask. The third argument
 * is the given handler, or a new AnalyticsLogger when that handler is null.
 */
package app.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.lifecycle.v0_2
import app.upload.AnalyticsLogger
import coroutines.CoroutineScope
import filesystem.FileSystems
import handlers.CorruptionFallback
import reflection.PropertyRef
import storecore.FileDataStore
import storecore.MigrationInitTask
import storefile.FileStorage

class DataStoreDelegate(
    val fileName: String,
    val serializer: v0_2,
    val migrations: CorruptionFallback?,
    val produceMigrations: (Context) -> List<Any>,
    val scope: CoroutineScope,
) {
    /**
     * Volatile so that a store published inside the lock is visible to the unlocked fast-path read
     * in other threads.
     */
    @Volatile
    var cachedStore: FileDataStore? = null
    val lock = Any()

    operator fun getValue(thisRef: Context, property: PropertyRef): FileDataStore {
        return cachedStore ?: synchronized(lock) {
            // This second check, done inside the lock, stops two threads that both missed the
            // cache from building two stores.
            cachedStore ?: run {
                // The file lambda and the migrations get only the application context, never the
                // calling Context.
                val appContext = thisRef.applicationContext
                val storage = FileStorage(
                    FileSystems.system,
                    serializer,
                    { appContext.dataStoreFile(fileName) },
                )
                val migrationList = produceMigrations(appContext)
                FileDataStore(
                    storage,
                    listOf(MigrationInitTask(migrationList, null)),
                    migrations ?: AnalyticsLogger(),
                    scope,
                ).also { cachedStore = it }
            }
        }
    }
}
