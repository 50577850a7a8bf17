/*
 * Maps a kind number to a network repository class and asks ServiceFactory to create an instance;
 * ServiceProvider2 passes it, wrapped in FunctionAdapter, to computeIfAbsent on ServiceFactory's
 * instance map.
 */
package app.aigenerate.di

import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository

/**
 * Creates the repository selected by [kind] through [ServiceFactory]; the requested class is ignored.
 */
class ServiceCreator(private val kind: Int) : (Class<*>) -> Any {
    /**
     * Whatever key computeIfAbsent supplies, the result depends only on kind, so the caller must
     * pair each kind with its matching key class, e.g. kind 0 with SegmentationRepository.
     */
    override fun invoke(serviceClass: Class<*>): Any {
        // Kinds 5 and 6 both give ClothesRepository, and any number outside 0 to 7 falls to
        // FaceBeautyRepository, e.g. kind 9.
        return when (kind) {
            0 -> ServiceFactory.createInstance(SegmentationRepository::class.java)
            1 -> ServiceFactory.createInstance(RemoveObjectRepository::class.java)
            2 -> ServiceFactory.createInstance(ExpandRepository::class.java)
            3 -> ServiceFactory.createInstance(AlleDorPremiumRepository::class.java)
            4 -> ServiceFactory.createInstance(AlleDorRepository::class.java)
            5 -> ServiceFactory.createInstance(ClothesRepository::class.java)
            6 -> ServiceFactory.createInstance(ClothesRepository::class.java)
            7 -> ServiceFactory.createInstance(EnhanceRepository::class.java)
            else -> ServiceFactory.createInstance(FaceBeautyRepository::class.java)
        }
    }
}
