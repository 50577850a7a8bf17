/*
 * Reads two remote flag strings at splash time, decodes them into an onboarding UI config and a
 * color config, and passes the derived pieces to updaters that share one UiConfigRepository. Each
 * decode and mapping step runs in its own runCatching, so one bad section leaves the others
 * usable, and the outer catch logs anything that still escapes. The updater calls run one at a
 * time on the IO dispatcher in the order palette, lfo, onb1, onb2, onb4. Media preloading is
 * launched only after that, in the cache managers' own scopes, so loadConfig returns without
 * waiting for downloads.
 */
package app.splash

import android.util.Log
import app.config.OnboardConfigContent
import app.config.OnboardDesignSystem
import app.config.RemoteFlags
import app.config.ui.LfoUiConfig
import app.config.ui.OnboardSlot
import app.onboarding.ColorPaletteUpdater
import app.onboarding.ImageCacheManager
import app.onboarding.ImagePreloadCoroutine
import app.onboarding.LfoConfigUpdater
import app.onboarding.OnboardingConfigUpdater
import app.onboarding.PreloadCoroutine
import app.onboarding.PreloadVideosCoroutine
import app.onboarding.UiConfigRepository
import app.onboarding.VideoCacheManager
import app.uiconfig.model.CustomColorsConfigDto
import app.uiconfig.model.RemoteUIConfigDto
import com.elrino.perfectme.ui.screen.splash.SplashActivity
import com.google.android.gms.internal.measurement.t1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class SplashConfigLoader(private val activity: SplashActivity) {

    suspend fun loadConfig() {
        // Unknown keys are ignored and lenient parsing is on, so extra or loosely formatted fields
        // in the remote payload do not fail the whole decode.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
        try {
            // config is null when the flag string is blank or fails to decode, and later steps
            // read it through safe calls, so a null config only skips the lfo, onboarding and
            // preload work.
            val config = runCatching {
                val jsonString = RemoteFlags.readString(OnboardConfigContent.instance)
                if (jsonString.isNotBlank()) {
                    json.decodeFromString(RemoteUIConfigDto.serializer(), jsonString)
                } else null
            }.onFailure { exception ->
                Log.e(
                    "VslTemplate4SplashActivity",
                    "Failed to parse onboardConfigContent: ${
                        RemoteFlags.readString(
                            OnboardConfigContent.instance
                        )
                    }",
                    exception
                )
            }.getOrNull()

            // Unlike config, colors never end up null: a blank string and a decode failure both
            // give a config with an empty palette, so the palette step still gets a value.
            val colorsConfig = runCatching {
                val jsonString = RemoteFlags.readString(OnboardDesignSystem.instance)
                if (jsonString.isNotBlank()) {
                    json.decodeFromString(CustomColorsConfigDto.serializer(), jsonString)
                } else {
                    Log.w(
                        "VslTemplate4SplashActivity",
                        "onboardDesignSystem is blank, using default colors"
                    )
                    CustomColorsConfigDto(palette = emptyList())
                }
            }.onFailure { exception ->
                Log.e(
                    "VslTemplate4SplashActivity",
                    "Failed to parse onboardDesignSystem: ${
                        RemoteFlags.readString(
                            OnboardDesignSystem.instance
                        )
                    }",
                    exception
                )
            }.getOrDefault(CustomColorsConfigDto(emptyList()))

            // Null button fields become empty strings here, while a missing lfo section leaves
            // lfoConfig null and skips its updater.
            val lfoConfig = runCatching {
                config?.lfo?.let {
                    LfoUiConfig(
                        lfoButton = it.lfoButton.orEmpty(),
                        lfoButtonColor = it.lfoButtonColor.orEmpty()
                    )
                }
            }.getOrNull()

            // Maps each onboarding screen DTO to the UI config of its slot
            val onb1Config = runCatching {
                config?.onb1?.let { t1_2.z(it, OnboardSlot.ONB1) }
            }.getOrNull()
            val onb2Config = runCatching {
                config?.onb2?.let {
                    t1_2.z(it, OnboardSlot.ONB2)
                }
            }.getOrNull()
            val onb4Config = runCatching {
                config?.onb4?.let {
                    t1_2.z(it, OnboardSlot.ONB4)
                }
            }.getOrNull()

            Log.d("VslTemplate4SplashActivity", "saveConfigUi_lfo: $lfoConfig")
            Log.d("VslTemplate4SplashActivity", "saveConfigUi_onb1: $onb1Config")
            Log.d("VslTemplate4SplashActivity", "saveConfigUi_onb2: $onb2Config")
            Log.d("VslTemplate4SplashActivity", "saveConfigUi_onb4: $onb4Config")
            Log.d("VslTemplate4SplashActivity", "saveConfigUi_color: $colorsConfig")

            val uiRepository = UiConfigRepository(activity)
            // Maps the color DTO to the palette saved by the repository
            val color = t1_2.y(colorsConfig)

            // Each updater call is awaited inside withContext, so the calls run in order off the
            // calling thread and finish before any preload is launched.
            withContext(Dispatchers.IO) {
                ColorPaletteUpdater(color, uiRepository)
            }
            lfoConfig?.let {
                withContext(Dispatchers.IO) {
                    LfoConfigUpdater(it, uiRepository)
                }
            }

            onb1Config?.let {
                withContext(Dispatchers.IO) {
                    OnboardingConfigUpdater(OnboardSlot.ONB1, it, uiRepository)
                }
            }
            onb2Config?.let {
                withContext(Dispatchers.IO) {
                    OnboardingConfigUpdater(OnboardSlot.ONB2, it, uiRepository)
                }
            }
            onb4Config?.let {
                withContext(Dispatchers.IO) {
                    OnboardingConfigUpdater(OnboardSlot.ONB4, it, uiRepository)
                }
            }
            val videoUrls = mutableListOf<String>()
            val imageUrls = mutableListOf<String>()

            // The lfo button value is preloaded as a single image URL, apart from the screen media
            // batches below, and an empty value is skipped.
            config?.lfo?.lfoButton?.let { lfoUrl ->
                if (lfoUrl.isNotEmpty()) {
                    ImageCacheManager.instance.scope.launch {
                        PreloadCoroutine(
                            ImageCacheManager.instance,
                            lfoUrl
                        )
                    }
                }
            }

            // Screens missing from config are dropped by listOfNotNull, and each non-empty
            // mediaUrl is sorted by parseIsImage. For example, onb1 with an image, onb2 with a
            // video and onb4 without a mediaUrl give one onb1 URL in imageUrls and one onb2 URL in
            // videoUrls, while a null result from parseIsImage leaves the URL out.
            listOfNotNull(
                config?.onb1,
                config?.onb2,
                config?.onb4
            ).forEach { onboardScreen ->
                onboardScreen.mediaUrl?.let { url ->
                    if (url.isNotEmpty()) {
                        when (onboardScreen.parseIsImage()) {
                            true -> imageUrls.add(url)
                            false -> videoUrls.add(url)
                            null -> { }
                        }
                    }
                }
            }

            // The job belongs to the video cache manager's scope rather than the caller's, so
            // loadConfig does not wait for it, and an empty list launches nothing.
            if (videoUrls.isNotEmpty()) {
                val videoCacheManager = VideoCacheManager.instance
                videoCacheManager.logD("Preloading videos: $videoUrls")
                videoCacheManager.scope.launch {
                    PreloadVideosCoroutine(videoUrls, videoCacheManager)
                }
            }

            if (imageUrls.isNotEmpty()) {
                ImageCacheManager.instance.scope.launch {
                    ImagePreloadCoroutine(imageUrls, ImageCacheManager.instance)
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable means failures in the mappings or updater calls are logged here
            // and loadConfig returns normally to its caller.
            Log.e("VslTemplate4SplashActivity", "Failed to update UI config: ", e)
        }
    }
}
