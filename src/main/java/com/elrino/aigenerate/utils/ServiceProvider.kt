/*
 * Builds the repository objects for each image feature, creating one Retrofit service per feature
 * from a shared client and a feature-specific base URL. Each provide call constructs a new
 * repository, and the object itself keeps only the client between calls. Most providers pass the
 * same service instance both to the repository and to an ApiHandler wrapping it, so direct calls
 * and handler calls reach the same host. Some repositories get only the service, with no handler.
 * The in-painting provider never yields a repository and throws on every call.
 */
package com.elrino.aigenerate.utils

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.client.RetrofitClient
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepositoryImpl
import com.elrino.aigenerate.network.repository.aiartpremium.ArtPremiumServiceAI
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepositoryImpl
import com.elrino.aigenerate.network.repository.bodybeautify.BodyBeautifyRepository
import com.elrino.aigenerate.network.repository.bodybeautify.BodyBeautifyRepositoryImpl
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.repository.clothes.ClothesRepositoryImpl
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo as ApiHandler
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepositoryImpl
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.repository.expand.ExpandRepositoryImpl
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepositoryImpl
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.aigenerate.network.repository.fitting.FittingRepositoryImpl
import com.elrino.aigenerate.network.repository.inpainting.InPaintingRepository
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepository
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepositoryImpl
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepositoryImpl
import com.elrino.aigenerate.network.repository.restore.RestoreRepository
import com.elrino.aigenerate.network.repository.restore.RestoreRepositoryImpl as CacheRemote
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepositoryImpl
import com.elrino.aigenerate.network.repository.texttoimage.TextToImageGeneratorRepository
import com.elrino.aigenerate.network.repository.texttoimage.TextToImageGeneratorRepositoryImpl as TextToImageRepositoryImpl
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepositoryImpl
import com.elrino.aigenerate.network.repository.zalrito.ZalriToRepository
import com.elrino.aigenerate.network.repository.zalrito.ZalriToRepositoryImpl
import com.elrino.aigenerate.network.request.ArtServiceAI as ImageAiApi
import com.elrino.aigenerate.network.request.BodyBeautifyServiceAI
import com.elrino.aigenerate.network.request.ClothesServiceAI as ClothesChangingApi
import com.elrino.aigenerate.network.request.EnhanceServiceAI as ImageEnhanceApi
import com.elrino.aigenerate.network.request.ExpandServiceAI as ImageOutpaintingApi
import com.elrino.aigenerate.network.request.FaceBeautyServiceAi as BeautyApi
import com.elrino.aigenerate.network.request.FittingService as FittingApi
import com.elrino.aigenerate.network.request.RemoveBgServiceAI as RemoveBackgroundApi
import com.elrino.aigenerate.network.request.RemoveObjectServiceAI as RemoveObjectApi
import com.elrino.aigenerate.network.request.RestoreServiceAI as ImageRestoreApi
import com.elrino.aigenerate.network.request.SegmentationServiceAI as SegmentApi
import com.elrino.aigenerate.network.request.StyleServiceAI as StyleApi
import com.elrino.aigenerate.network.request.TextToImageService as TextToImageApi
import com.elrino.aigenerate.network.request.TimeStampServiceAI as TimestampApi
import kotlin.jvm.internal.Intrinsics

/**
 * A Kotlin object, so there is one instance, created on first access; callers need no setup before
 * calling a provider.
 */
object ServiceProvider {
    /**
     * Fetched once when the object is initialized and reused by every provider below, including
     * the beauty provider that calls getBeautyApi on it instead of getRetrofit.
     */
    val retrofitClient = RetrofitClient.getInstance()
    /**
     * The repository receives AiServiceConfig.application, read at the moment this method runs,
     * alongside a text-to-image service on the wrapper host.
     */
    fun provideTextToImageGeneratorRepository(): TextToImageGeneratorRepository {
        return TextToImageRepositoryImpl(
            AiServiceConfig.application,
            retrofitClient.getRetrofit("https://api-img-gen-wrapper.example").create(TextToImageApi::class.java),
        )
    }

    fun provideSegmentationRepository(): SegmentationRepository {
        // One service instance is held in a local so the repository and its handler share it
        // rather than each building its own.
        val segmentApi = retrofitClient.getRetrofit("https://segment-core.example").create(SegmentApi::class.java)
        return SegmentationRepositoryImpl(
            segmentApi,
            ApiHandler(segmentApi)
        )
    }

    /**
     * Uses the same wrapper host as text-to-image and timestamp but a different service interface,
     * and passes no handler.
     */
    fun provideAlleDorRepository(): AlleDorRepository {
        return AlleDorRepositoryImpl(
            retrofitClient.getRetrofit("https://api-img-gen-wrapper.example").create(ImageAiApi::class.java),
        )
    }

    /**
     * Unlike the other handler-based providers, this builds two separate service instances from
     * the same base URL, one for the repository and one for the handler, so each call performs
     * create twice.
     */
    fun provideAlleDorPremiumRepository(): AlleDorPremiumRepository {
        return AlleDorPremiumRepositoryImpl(
            retrofitClient.getRetrofit("https://art-premium-core.example").create(ArtPremiumServiceAI::class.java),
            ApiHandler(retrofitClient.getRetrofit("https://art-premium-core.example").create(ArtPremiumServiceAI::class.java))
        )
    }

    fun provideInPaintingRepository(): InPaintingRepository {
        // No in-painting service is passed on, so this check always throws
        Intrinsics.checkNotNullParameter(null, "inPaintingService")
        // Ending in a throw gives the function the Nothing type at this point, which lets it
        // declare a repository return type without any return statement.
        throw IllegalStateException("inPaintingService")
    }

    fun provideFaceBeautyRepository(): FaceBeautyRepository {
        // The base URL for this service is chosen inside the client's getBeautyApi, not by a
        // string here, so changing the host means changing that method.
        val beautyApi: BeautyApi = retrofitClient.getBeautyApi()
        return FaceBeautyRepositoryImpl(
            beautyApi,
            ApiHandler(beautyApi)
        )
    }

    /**
     * Follows the shared pattern: one service instance, handed to both the repository and an
     * ApiHandler built around it.
     */
    fun provideClothesRepository(): ClothesRepository {
        val clothesApi = retrofitClient.getRetrofit("https://cloth-change-core.example").create(ClothesChangingApi::class.java)
        return ClothesRepositoryImpl(
            clothesApi,
            ApiHandler(clothesApi)
        )
    }

    /**
     * Only the service is passed; this repository gets no ApiHandler.
     */
    fun provideBodyBeautifyRepository(): BodyBeautifyRepository {
        return BodyBeautifyRepositoryImpl(
            retrofitClient.getRetrofit("https://beauty-core.example").create(BodyBeautifyServiceAI::class.java),
        )
    }

    /**
     * Same single-instance pattern as segmentation, against the enhance host.
     */
    fun provideEnhanceRepository(): EnhanceRepository {
        val imageEnhanceApi = retrofitClient.getRetrofit("https://enhance-core.example").create(ImageEnhanceApi::class.java)
        return EnhanceRepositoryImpl(
            imageEnhanceApi,
            ApiHandler(imageEnhanceApi)
        )
    }

    /**
     * Builds the outpainting service on the core-outpaint host and shares it with the handler.
     */
    fun provideExpandRepository(): ExpandRepository {
        val imageOutpaintingApi = retrofitClient.getRetrofit("https://core-outpaint.example").create(ImageOutpaintingApi::class.java)
        return ExpandRepositoryImpl(
            imageOutpaintingApi,
            ApiHandler(imageOutpaintingApi)
        )
    }

    /**
     * CacheRemote is the import alias for the restore repository implementation, so this returns
     * that implementation typed as RestoreRepository.
     */
    fun provideRestoreRepository(): RestoreRepository {
        val imageRestoreApi = retrofitClient.getRetrofit("https://image-restore-core.example").create(ImageRestoreApi::class.java)
        return CacheRemote(
            imageRestoreApi,
            ApiHandler(imageRestoreApi)
        )
    }

    /**
     * Shares one object-removal service between the repository and its handler.
     */
    fun provideRemoveObjectRepository(): RemoveObjectRepository {
        val removeObjectApi = retrofitClient.getRetrofit("https://objectremoval-core.example").create(RemoveObjectApi::class.java)
        return RemoveObjectRepositoryImpl(
            removeObjectApi,
            ApiHandler(removeObjectApi)
        )
    }

    /**
     * Its base URL is the same core-outpaint host used by the expand provider, but the service is
     * created from the remove-background interface.
     */
    fun provideRemoveBgRepository(): RemoveBgRepository {
        val removeBackgroundApi = retrofitClient.getRetrofit("https://core-outpaint.example").create(RemoveBackgroundApi::class.java)
        return RemoveBgRepositoryImpl(
            removeBackgroundApi,
            ApiHandler(removeBackgroundApi)
        )
    }

    /**
     * Returns a timestamp repository on the wrapper host with no handler, so every call builds a
     * fresh service and repository.
     */
    fun provideTimeStampRepository(): TimeStampRepository {
        return TimeStampRepositoryImpl(
            retrofitClient.getRetrofit("https://api-img-gen-wrapper.example").create(TimestampApi::class.java),
        )
    }

    /**
     * Shares one fitting service between the repository and its handler, like the other
     * handler-based providers.
     */
    fun provideFittingRepository(): FittingRepository {
        val fittingApi = retrofitClient.getRetrofit("https://core-fitting.example").create(FittingApi::class.java)
        return FittingRepositoryImpl(
            fittingApi,
            ApiHandler(fittingApi)
        )
    }

    fun provideZalriToRepository(): ZalriToRepository {
        // Passes only the style service, with no handler; this is the one base URL in the object
        // that ends with a slash.
        return ZalriToRepositoryImpl(
            retrofitClient.getRetrofit("https://api-style-manager.example/").create(StyleApi::class.java)
        )
    }
}
