/*
 * Holds the app context and four lazy dependencies, each built by ServiceProvider2 from its kind
 * number, which reads back appContext, apiClient and state through this hub.
 */
package app.aigenerate.di

import android.content.Context
import ads.fullscreen.ServiceFactory2
import app.lazy.LazyFactory
import app.removeobject2.RemoveObjectPrefs

class AiServiceHub(appContext: Context) {
    val appContext: Context = appContext

    @JvmField
    val apiClient = LazyFactory.create(ServiceProvider2(this, 0))

    @JvmField
    val state = LazyFactory.create(ServiceProvider2(this, 1))

    init {
        LazyFactory.create(ServiceFactory2(9))
    }

    @JvmField
    val useCase = LazyFactory.create(ServiceProvider2(this, 2))

    @JvmField
    val artService = LazyFactory.create(ServiceProvider2(this, 3))

    /**
     * Forces the kind 0 value and casts it.
     */
    fun getApiClient(): RemoveObjectPrefs = apiClient.getValue() as RemoveObjectPrefs
}
