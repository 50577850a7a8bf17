/*
 * Wires core services from the application context, each built lazily on first access. Building
 * clothesService first builds storageService and ioService, and storageService in turn builds
 * imageService.
 */
package app.core

import android.content.Context

/**
 * Application-level service locator.
 *
 * Holds lazily created core services.
 */
class AppServiceLocator(appContext: Context) {

    /**
     * The context is kept because the factory calls run later, on the first access of each
     * service.
     */
    private val context: Context = appContext

    private val imageService: ImageService by lazy {
        app.di.ImageServiceFactory.create(context)
    }

    private val storageService: StakeholderLoggingConfig by lazy {
        app.di.StorageServiceFactory.create(
            androidContext = context,
            imageService = imageService,
        )
    }

    private val ioService: IOService by lazy { IOService() }

    private val clothesService: ClothesService by lazy {
        app.di.ClothesServiceFactory.create(
            context = context,
            storageService = storageService,
            iOService = ioService,
        )
    }
}
