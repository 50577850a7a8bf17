/*
 * Loads the slider's before and after images concurrently in the given scope and waits for both.
 * It then marks the slider as loaded, redraws it and calls the supplied callback on the main
 * thread. broadcastInfo is called once before the loads start and once after both finish.
 */
package app.slider

import app.zalrito.ZalriToRepositoryImpl
import app.vsl.ui.LambdaInvoker
import com.elrino.perfectme.ui.widget.SliderView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class SliderImageLoadingCoordinator(
    private val sliderView: SliderView,
    private val firstImagePath: String,
    private val secondImagePath: String,
    private val source: LambdaInvoker,
) {
    suspend fun load(scope: CoroutineScope) {
        ZalriToRepositoryImpl.broadcastInfo()
        val jobs = listOf(
            scope.async { SliderFirstBitmapLoader(sliderView, firstImagePath).load() },
            scope.async { SliderSecondBitmapLoader(sliderView, secondImagePath).load() },
        )
        // awaitAll rethrows the first failure, so imagesLoaded is set only when both loads
        // succeed.
        jobs.awaitAll()
        sliderView.imagesLoaded = true
        // Image sizes are read only for the log call below.
        sliderView.beforeImage?.width
        sliderView.beforeImage?.height
        sliderView.afterImage?.width
        sliderView.afterImage?.height
        ZalriToRepositoryImpl.broadcastInfo()
        withContext(Dispatchers.Main) {
            sliderView.invalidate()
            source.invoke()
        }
    }
}
