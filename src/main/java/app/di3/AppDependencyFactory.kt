/*
 * Maps an integer kind to one app-level dependency, built from the App each time invoke is called.
 * Kind 0 returns the style DAO of a process-wide database, kinds 1 to 3 wrap the application
 * context, and any other kind returns a new ServiceLock.
 */
package app.di3

import android.os.Build
import android.provider.MediaStore
import app.apikey2.ServiceApiKeyStore
import app.clothes.ClothesPrefs
import com.elrino.beauty_full.common.fitting.data.local.database.FittingStyleDatabase
import com.elrino.perfectme.App
import app.analytics5.DatabaseFactory
import services.ServiceLock
import util.LazyFactory

class AppDependencyFactory(val app: App, val kind: Int) : Function0<Any?> {

    override fun invoke() = when (kind) {
        0 -> {
            val lock = FittingStyleDatabase.lock
            val context = app.applicationContext
            (FittingStyleDatabase.instance ?: synchronized(lock) {
                FittingStyleDatabase.instance?.let { return@synchronized it }
                val database = DatabaseFactory.newBuilder(
                    context.applicationContext,
                    FittingStyleDatabase::class.java,
                    "beauty_full_fitting_style_database"
                ).build()
                // Stored before returning so that later calls take the fast path.
                FittingStyleDatabase.instance = database
                database
            }).getStyleDao()
        }
        1 -> app.applicationContext
        2 -> ServiceApiKeyStore(app.applicationContext)
        3 -> ClothesPrefs(app)
        else -> {
            ServiceLock.defaultLock
            val serviceLock = ServiceLock(22)
            // Only the lock is returned; the lazy and the URI lookup below are not kept
            LazyFactory.create(ProviderFactory(12))
            if (Build.VERSION.SDK_INT >= 29) {
                MediaStore.Images.Media.getContentUri("external_primary")!!
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI!!
            }
            serviceLock
        }
    }
}
