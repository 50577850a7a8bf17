/*
 * A single function object whose index picks what invoke builds or fetches, so one class can back
 * many lazy slots, such as CustomColorsConfigDto's serializer slot. Some indexes build objects: a
 * list serializer, a StateHolder, a translucent Paint, adapters or an image disk cache. Others
 * fetch shared instances from the Koin root scope, from AdManagerHolder's config or from the image
 * defaults. Many only read a static value or call FeatureTracker.track before yielding Unit. Any
 * index outside 0 to 28 falls through to ServiceFactory.shared.create().
 */
package app.uiconfig.model

import alledor.CategoryAdapter
import alledor.ToolStylesAdapter
import ads.AdManagerHolder
import app.analytics5.FeatureTracker
import android.graphics.Paint
import android.os.StatFs
import app.di.factories.CoreServiceFacade
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.elrino.beauty_full.common.expand.internal.ui.widgets.ExpandView
import com.elrino.beauty_full.common.expand.internal.ui.widgets.VslBeautyFullQBImageView
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import common.StateHolder
import diskcache.ImageDiskCache
import factory.ServiceFactory
import fileio.FileSystems
import imageload.DefaultImageOptions
import imageload.ImageDefaults
import imageload.ImageLocals
import koinglobal.KoinContext
import prefs.AdFlagPrefs
import serialgen.ElementListSerializer
import kotlin.coroutines.EmptyCoroutineContext

class SwitchedProvider(
    val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // The serializer for List<CustomColorDto>, read through
            // CustomColorsConfigDto.lazySerializers[0].
            0 -> ElementListSerializer(CustomColorDtoSerializer)
            1 -> Unit
            2 -> StateHolder()
            3 -> {
                val defaultCode = ExpandEditActivity.defaultCode
                Unit
            }
            4 -> {
                val defaultCode = ExpandEditActivity.defaultCode
                Unit
            }
            5 -> {
                val defaultCode = ExpandEditActivity.defaultCode
                Unit
            }
            6 -> {
                // Indexes 6 and 7 require Koin to be started first; otherwise they throw
                // IllegalStateException with this message.
                val app = KoinContext.app ?: throw IllegalStateException("KoinApplication has not been started")
                app.koin.rootScope.get(null, CoreServiceFacade::class, null) as CoreServiceFacade
            }
            7 -> {
                val app = KoinContext.app ?: throw IllegalStateException("KoinApplication has not been started")
                app.koin.rootScope.get(null, AdFlagPrefs::class, null) as AdFlagPrefs
            }
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            // Returns the main config section, while index 22 returns the onboarding section of
            // the same config.
            12 -> AdManagerHolder.instance.getConfig().mainConfig
            13 -> {
                val defaultCode = AllFeatureActivity.defaultCode
                Unit
            }
            14 -> Unit
            15 -> Unit
            16 -> {
                val defaultCode = ExpandView.defaultCode
                val paint = Paint()
                paint.color = -16777216
                // Alpha is set after the color, so the paint keeps the color's RGB with an alpha
                // of 80 out of 255.
                paint.alpha = 80
                paint
            }
            17 -> {
                val defaultValue = VslBeautyFullQBImageView.defaultValue
                Unit
            }
            18 -> {
                val defaultCode = VslElnoNexActivity.defaultCode
                CategoryAdapter()
            }
            19 -> {
                val defaultCode = VslElnoNexActivity.defaultCode
                val adapter = ToolStylesAdapter()
                adapter.items = ArrayList()
                adapter.primaryColorRes = 2131099725
                adapter.secondaryColorRes = 2131100721
                // -1 leaves no item selected in a fresh adapter with an empty list.
                adapter.selectedPosition = -1
                adapter.isEnabled = true
                adapter
            }
            20 -> {
                FeatureTracker.track()
                Unit
            }
            21 -> {
                FeatureTracker.track()
                Unit
            }
            22 -> {
                val defaultCode = VslTemplate4OnboardingActivity.defaultCode
                AdManagerHolder.instance.getConfig().onboardingConfig
            }
            23 -> {
                val current = ImageLocals.current
                DefaultImageOptions.INSTANCE
            }
            24 -> ImageDefaults.INSTANCE
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> {
                val fileSystem = FileSystems.SYSTEM
                val cleanupContext = EmptyCoroutineContext
                val directory = FileSystems.TEMP_DIR.resolve("coil3_disk_cache")
                var maxSize = 10485760L
                // If the file calls or StatFs throw, the catch leaves maxSize at its 10485760
                // default.
                try {
                    val file = directory.toFile()
                    file.mkdir()
                    val absolutePath = file.absolutePath
                    val fs = StatFs(absolutePath)
                    // For a 64 GB volume, 2% is about 1.28 GB, so the size is capped at 262144000.
                    // For a 200 MB volume, 2% is 4 MB, so the size is raised to 10485760.
                    val blockCountLong = fs.blockCountLong
                    // 2% of the volume, kept between 10 MB and 250 MB
                    maxSize = (0.02 * (fs.blockSizeLong * blockCountLong)).toLong().coerceIn(10485760L, 262144000L)
                } catch (e: Exception) {
                    // keep the default size
                }
                // The cache lives in the temp directory's coil3_disk_cache folder and is sized
                // once, when this index is invoked.
                ImageDiskCache(maxSize, fileSystem, directory, cleanupContext)
            }

            else -> ServiceFactory.shared.create()
        }
    }
}
