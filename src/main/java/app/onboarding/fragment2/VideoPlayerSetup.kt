/*
 * Builds an ExoPlayer that plays an onboarding screen's video through the data source factory of
 * the fragment's VideoCacheManager. It then attaches the player to the layout's player view and
 * hands it to the fragment. Each call creates a new player and replaces the fragment's reference.
 */
package app.onboarding.fragment2

import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import app.config.ui.OnboardingUiScreen
import app.onboarding.VideoCacheManager

class VideoPlayerSetup(
    private val rootView: View,
    private val fragment: OnboardingContentFragment,
    private val source: OnboardingUiScreen
) {
    operator fun invoke() {
        // Decoder fallback lets playback try another decoder when the preferred one fails to
        // initialize.
        val renderersFactory =
            DefaultRenderersFactory(rootView.context)
                .setEnableDecoderFallback(true)
        val player =
            ExoPlayer
                .Builder(rootView.context)
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(
                        (fragment.viewLazy.value as VideoCacheManager).buildDataSourceFactory(),
                        DefaultExtractorsFactory()
                    )
                )
                .setRenderersFactory(renderersFactory)
                .build()
        player
            .apply {
                repeatMode = 2
                setMediaItem(
                    MediaItem.fromUri(source.videoUri)
                )
                prepare()
                // Playback starts on its own once preparation completes.
                playWhenReady = true
            }.also { exoPlayer ->
                rootView.findViewById<PlayerView?>(R.id.exoPlayerView)?.apply {
                    resizeMode = 4
                    useController = false
                    this.player = exoPlayer
                }
                // This field is the only reference to the player kept after the call.
                fragment.exoPlayer = exoPlayer
            }
    }
}
