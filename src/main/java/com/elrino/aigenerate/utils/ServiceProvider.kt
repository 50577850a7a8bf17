package com.elrino.aigenerate.utils

import handler.ApiHandler
import ads.facebeauty.BodyBeautifyRepositoryImpl
import ai.clothes.ClothesRepositoryImpl
import app.alledor.AlleDorRepositoryImpl
import app.pelberex.AlleDorPremiumRepositoryImpl
import app.enhance.EnhanceRepositoryImpl
import app.fitting.FittingRepositoryImpl
import app.network.api.ElnoNexApi
import app.network.api.BeautyApi
import app.network.api.ClothesChangingApi
import app.network.api.FittingApi
import app.network.api.ImageAiApi
import app.network.api.ImageEnhanceApi
import app.network.api.ImageOutpaintingApi
import app.network.api.ImageRestoreApi
import api.InPaintingApi
import app.network.api.RemoveBackgroundApi
import app.network.api.RemoveObjectApi
import app.network.api.SegmentApi
import app.network.api.StyleApi
import app.network.api.TextToImageApi
import app.network.api.TimestampApi
import app.timestamp.TimeStampRepositoryImpl
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import com.elrino.aigenerate.network.repository.zalrito.ZalriToRepository
import com.elrino.aigenerate.network.repository.bodybeautify.BodyBeautifyRepository
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.aigenerate.network.repository.inpainting.InPaintingRepository
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepository
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.restore.RestoreRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.aigenerate.network.repository.texttoimage.TextToImageGeneratorRepository
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import config.ApiKeyHolder
import expand.ExpandRepositoryImpl
import analytics.AnalyticsBundleFactory
import zalrito.ZalriToRepositoryImpl
import facebeauty.FaceBeautyRepositoryImpl
import kotlin.jvm.internal.Intrinsics
import removebg.RemoveBgRepositoryImpl
import client.RetrofitClient
import color.ColorMath
import removeobject.RemoveObjectRepositoryImpl
import restore.CacheRemote
import segmentation.SegmentationRepositoryImpl
import texttoimage.TextToImageRepositoryImpl

/**
 * Every provide function builds a new repository on each call and caches nothing, so callers that
 * need one shared instance must keep it themselves. All services reach the network through this
 * single client.
 */
object ServiceProvider {
    val retrofitClient = RetrofitClient.getInstance()
    fun provideTextToImageRepository(): TextToImageGeneratorRepository {
        return TextToImageRepositoryImpl(
            context = ApiKeyHolder.application,
            TextToImageApi = retrofitClient.getRetrofit("https://api-img-gen-wrapper.example").create(TextToImageApi::class.java),
        )
    }

    /**
     * The handler wraps the same API object the repository uses, so both talk to the same service.
     */
    fun provideSegmentationRepository(): SegmentationRepository {
        val segmentApi = retrofitClient.getRetrofit("https://segment-core.example").create(SegmentApi::class.java)
        return SegmentationRepositoryImpl(
            segmentApi = segmentApi,
            handler = ApiHandler(segmentApi)
        )
    }

    /**
     * Retrofit's create is called twice here, so the repository and its handler each hold their
     * own proxy for the same interface and host.
     */
    fun provideAlleDorRepository(): AlleDorRepository {
        return AlleDorRepositoryImpl(
            imageAiApi = retrofitClient.getRetrofit("https://api-img-gen-wrapper.example").create(ImageAiApi::class.java),
            handler = ApiHandler(retrofitClient.getRetrofit("https://api-img-gen-wrapper.example").create(ImageAiApi::class.java))
        )
    }

    /**
     * As with the art repository, the repository and its handler get two separate proxies of the
     * same API.
     */
    fun provideAlleDorPremiumRepository(): AlleDorPremiumRepository {
        return AlleDorPremiumRepositoryImpl(
            imageApi = retrofitClient.getRetrofit("https://art-premium-core.example").create(ElnoNexApi::class.java),
            handler = ApiHandler(retrofitClient.getRetrofit("https://art-premium-core.example").create(ElnoNexApi::class.java))
        )
    }

    fun provideInPaintingRepository(): InPaintingRepository {
        val inPaintingApi = retrofitClient.getRetrofit("https://api-img-gen-wrapper.example").create(InPaintingApi::class.java)
        AnalyticsBundleFactory.validate(inPaintingApi)
        // No in-painting service is passed on, so this check always throws
        Intrinsics.checkNotNullParameter(null, "inPaintingService")
        return ColorMath(11)
    }

    /**
     * This API comes from the client's own getter rather than from a host given here.
     */
    fun provideFaceBeautyRepository(): FaceBeautyRepository {
        val beautyApi: BeautyApi = retrofitClient.getBeautyApi()
        return FaceBeautyRepositoryImpl(
            beautyApi = beautyApi,
            handler = ApiHandler(beautyApi)
        )
    }

    fun provideClothesRepository(): ClothesRepository {
        val clothesApi = retrofitClient.getRetrofit("https://cloth-change-core.example").create(ClothesChangingApi::class.java)
        return ClothesRepositoryImpl(
            clothesApi = clothesApi,
            handler = ApiHandler(clothesApi)
        )
    }

    /**
     * The beauty API getter is called twice, once for the repository and once for its handler, so
     * whether they share one object depends on that getter.
     */
    fun provideBodyBeautifyRepository(): BodyBeautifyRepository {
        return BodyBeautifyRepositoryImpl(
            bodyBeautifyApi = retrofitClient.getBeautyApi(),
            handler = ApiHandler(retrofitClient.getBeautyApi())
        )
    }

    fun provideEnhanceRepository(): EnhanceRepository {
        val imageEnhanceApi = retrofitClient.getRetrofit("https://enhance-core.example").create(ImageEnhanceApi::class.java)
        return EnhanceRepositoryImpl(
            imageEnhanceApi = imageEnhanceApi,
            handler = ApiHandler(imageEnhanceApi)
        )
    }

    fun provideExpandRepository(): ExpandRepository {
        val imageOutpaintingApi = retrofitClient.getRetrofit("https://core-outpaint.example").create(ImageOutpaintingApi::class.java)
        return ExpandRepositoryImpl(
            imageOutpaintingApi = imageOutpaintingApi,
            handler = ApiHandler(imageOutpaintingApi)
        )
    }

    fun provideRestoreRepository(): RestoreRepository {
        val imageRestoreApi = retrofitClient.getRetrofit("https://image-restore-core.example").create(ImageRestoreApi::class.java)
        return CacheRemote(
            imageRestoreApi = imageRestoreApi,
            handler = ApiHandler(imageRestoreApi)
        )
    }

    fun provideRemoveObjectRepository(): RemoveObjectRepository {
        val removeObjectApi = retrofitClient.getRetrofit("https://objectremoval-core.example").create(RemoveObjectApi::class.java)
        return RemoveObjectRepositoryImpl(
            removeObjectApi = removeObjectApi,
            handler = ApiHandler(removeObjectApi)
        )
    }

    /**
     * This uses the same host as the expand repository; only the API interface differs.
     */
    fun provideRemoveBgRepository(): RemoveBgRepository {
        val removeBackgroundApi = retrofitClient.getRetrofit("https://core-outpaint.example").create(RemoveBackgroundApi::class.java)
        return RemoveBgRepositoryImpl(
            removeObjectApi = removeBackgroundApi,
            handler = ApiHandler(removeBackgroundApi)
        )
    }

    /**
     * This repository gets no handler, unlike most others here.
     */
    fun provideTimeStampRepository(): TimeStampRepository {
        return TimeStampRepositoryImpl(
            api = retrofitClient.getRetrofit("https://api-img-gen-wrapper.example").create(TimestampApi::class.java),
        )
    }

    /**
     * The constructor parameter for the handler is named handle, not handler.
     */
    fun provideFittingRepository(): FittingRepository {
        val fittingApi = retrofitClient.getRetrofit("https://core-fitting.example").create(FittingApi::class.java)
        return FittingRepositoryImpl(
            api = fittingApi,
            handle = ApiHandler(fittingApi)
        )
    }

    /**
     * This is the only host written with a trailing slash. Retrofit resolves relative endpoint
     * paths against the base URL, so adding or removing the slash can change the final request
     * URLs. This repository also takes no handler.
     */
    fun provideZalriToRepository(): ZalriToRepository {
        return ZalriToRepositoryImpl(
            api = retrofitClient.getRetrofit("https://api-style-manager.example/").create(StyleApi::class.java)
        )
    }
}
