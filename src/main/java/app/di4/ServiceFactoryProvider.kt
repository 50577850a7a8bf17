/*
 * Acts as a factory function whose id picks what it builds from the container. Id 0 gives
 * StyleModule, 1 gives ClothesRepository, 2 gives GsonHolder, and any other id gives
 * StyleDependencies.
 */
package app.di4

import apikey.ApiKeyHolder
import app.alledor.styles.StyleDependencies
import app.alledor.styles.StyleModule
import app.aigenerate.di.FunctionAdapter
import app.aigenerate.di.ServiceCreator
import app.json.GsonHolder
import app.task.DiContainer
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository

class ServiceFactoryProvider(
    val holder: DiContainer,
    val id: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> StyleModule(holder.preferences())
            1 ->  {
                val cur = holder.preferences().prefs.getString("service_api_key", "") ?: ""
                // An empty or missing key uses ServiceCreator(5); otherwise the key is first
                // published to ApiKeyHolder and ServiceCreator(6) is used. Because computeIfAbsent
                // returns an already stored ClothesRepository, whichever branch runs first decides
                // the instance that later calls get.
                val cur2 = if (cur.length == 0) {
                    ServiceFactory.getServiceInstances()
                        .computeIfAbsent(ClothesRepository::class.java, FunctionAdapter(1, ServiceCreator(5))) as ClothesRepository
                } else {
                    // Reads the same preference again, so it holds the non-empty key tested above.
                    val apiKey = holder.preferences().prefs.getString("service_api_key", "") ?: ""
                    ApiKeyHolder.SetupWorkerRunnable = apiKey
                    ServiceFactory.getServiceInstances()
                        .computeIfAbsent(ClothesRepository::class.java, FunctionAdapter(1, ServiceCreator(6))) as ClothesRepository
                }

                cur2
            }
            2 -> GsonHolder(holder.gsonLazy.value)
            else -> StyleDependencies(holder.preferences(), holder.gsonHolderLazy.value, holder.rewardLazy.value)
        }
    }
}
