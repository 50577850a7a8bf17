/*
 * Declares two Context-scoped DataStore files and decides whether an onboarding UI config can be
 * used. validateConfig runs in stages, and each stage can return false early. The stages are a
 * null check, a pass for blank text and color fields, a check that every tracked video is cached
 * and every tracked image is loaded, and a second pass. That second pass parses colors and matches
 * each screen's content file type to its isImageDisplayed flag. Error messages are collected per
 * screen, but only the final Boolean leaves the function.
 */
package app.onboarding

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.datastore.dataStore
import app.config.ui.AppUiConfig
import app.utils.isImageFileName
import java.util.Locale

/**
 * This property delegate builds one DataStore for this file name on first access, with data
 * serialized by DefaultProtoSerializer.
 */
val Context.tutorialUIConfig by dataStore("app_config.pb", DefaultProtoSerializer)
/**
 * The color palette lives in a separate file, serialized by AppUiPreferencesSerializer.
 */
val Context.tutorialColorPalette by dataStore("onboarding_color_palette.pb", AppUiPreferencesSerializer)

fun validateConfig(appUiConfig: AppUiConfig?): Boolean {
    if(appUiConfig == null){
        return false
    }else {
        // These messages are only used through isEmpty below, so any single blank field fails the
        // whole config.
        val allErrors = mutableListOf<String>()

        // Validate all onboarding screens
        appUiConfig.onboardingScreens.forEachIndexed { index, screen ->
            val screenErrors = mutableListOf<String>()

            // Validate required text fields
            if (screen.content.isBlank()) {
                screenErrors.add("Content cannot be empty")
            }

            if (screen.title.isBlank()) {
                screenErrors.add("Title cannot be empty")
            }

            if (screen.subtitle.isBlank()) {
                screenErrors.add("Subtitle cannot be empty")
            }

            // Validate color hex values
            val colorFields = listOf(
                "backgroundTextColorHex" to screen.backgroundTextColorHex,
                "titleColorHex" to screen.titleColorHex,
                "subtitleColorHex" to screen.subtitleColorHex,
                "sliderColorHex" to screen.sliderColorHex
            )

            colorFields.forEach { (fieldName, colorHex) ->
                if (colorHex.isBlank()) {
                    screenErrors.add("$fieldName cannot be empty")
                }
            }


            // isImageDisplayed may be null. A null value fails here, before the second pass, where
            // its null branch adds nothing.
            val isImage = screen.isImageDisplayed
            Log.d("OnboardingUiScreen", "validate: $isImage")
            if(isImage == null) screenErrors.add("IsImage not correct format")

            // Validate button configuration
            val buttonErrors = mutableListOf<String>()
            if (screen.buttonConfig.text.isBlank()) {
                buttonErrors.add("Button text cannot be empty")
            }

            if (screen.buttonConfig.textColorHex.isBlank()) {
                buttonErrors.add("Button text color cannot be empty")
            }

            // Add button errors to screen errors
            screenErrors.addAll(buttonErrors.map { "Button: $it" })

            // Add screen-specific errors to all errors
            allErrors.addAll(screenErrors.map { "Onboarding Screen $index: $it" })
        }

        // Returns before the cache checks, so cache state is only consulted for configs whose
        // fields are all filled.
        if(!allErrors.isEmpty()){
            return false
        }

        // Check if all videos are cached
        val videos = VideoCacheManager.INSTANCE
        // Any entry not yet CacheSuccess fails validation, including in-progress and failed
        // downloads; an empty map, or no manager yet, passes.
        for (status in videos?._cacheStatusFlow?.value?.values.orEmpty()) {
            if (status !is CacheSuccess) return false
        }

        // Check if all images are loaded
        val images = ImageCacheManager.instance
        // An empty image cache, or no manager yet, passes; a single false value fails.
        for (isLoaded in images?.cache?.values.orEmpty()) {
            if (!isLoaded) return false
        }

        // Validate config
        val result1 = if (appUiConfig == null) {
            ValidationResult(false, listOf("AppUiConfig is null"))
        } else {
            // This list shadows the outer allErrors, which is empty at this point. It collects
            // only the format errors of the second pass.
            val allErrors = mutableListOf<String>()

            // Validate all onboarding screens
            appUiConfig.onboardingScreens.forEachIndexed { index, screen ->
                val screenErrors = mutableListOf<String>()

                // Validate color hex values
                val colorFields = listOf(
                    "backgroundTextColorHex" to screen.backgroundTextColorHex,
                    "titleColorHex" to screen.titleColorHex,
                    "subtitleColorHex" to screen.subtitleColorHex,
                    "sliderColorHex" to screen.sliderColorHex
                )

                colorFields.forEach { (fieldName, colorHex) ->
                    if (colorHex.isBlank()) {
                        screenErrors.add("$fieldName cannot be empty")
                    } else {
                        try {
                            // Color.parseColor throws for strings it cannot read, such as "#12"
                            // with the wrong digit count. Catching Throwable turns any such
                            // failure into a message.
                            Color.parseColor(colorHex)
                        } catch (e: Throwable) {
                            screenErrors.add("Invalid $fieldName format: $colorHex")
                        }
                    }
                }

                // Validate button configuration
                val buttonErrors = mutableListOf<String>()
                try {
                    // The button text color is only parsed here. A blank value already failed in
                    // the first pass, so this always sees a non-blank string.
                    Color.parseColor(screen.buttonConfig.textColorHex)
                } catch (e: Throwable) {
                    buttonErrors.add("Invalid button text color format: ${screen.buttonConfig.textColorHex}")
                }

                screenErrors.addAll(buttonErrors.map { "Button: $it" })

                // Validate content based on isImageDisplayed flag
                val content = screen.content
                val isImageDisplayed = screen.isImageDisplayed

                if (content.isNotBlank()) {
                    // Both extension checks run on every non-blank content, but only the one
                    // matching the flag is used. For example, with the flag false, "intro.MOV"
                    // passes because isVideoFile lowercases first, while "intro.gif" adds an
                    // error.
                    val isImage = isImageFileName(content)
                    val isVideo = isVideoFile(content)
                    when (isImageDisplayed) {
                        true -> {
                            if (!isImage) {
                                screenErrors.add("Content must be an image when isImageDisplayed is true, but got: $content")
                            }
                        }
                        false -> {
                            if (!isVideo) {
                                screenErrors.add("Content must be a video when isImageDisplayed is false, but got: $content")
                            }
                        }
                        // A null flag was already rejected in the first pass, so this branch only
                        // completes the when.
                        null -> {}
                    }
                }

                allErrors.addAll(screenErrors.map { "Onboarding Screen $index: $it" })
            }

            // The result is valid only when no screen produced an error; an empty
            // onboardingScreens list is valid.
            ValidationResult(allErrors.isEmpty(), allErrors)
        }

        // Only the flag is returned; the collected messages are not passed on.
        return result1.isValid
    }

}

// Matches common video file extensions and URLs ending in "=mp4"
private fun isVideoFile(content: String): Boolean {
    // Locale.ROOT keeps the lowercasing independent of the device language.
    val lower = content.lowercase(Locale.ROOT)
    // Only the end of the string is matched, so a URL with a query after the extension, such as
    // "clip.mp4?x=1", is not treated as a video.
    return lower.endsWith(".mp4") || lower.endsWith(".avi")
            || lower.endsWith(".mov") || lower.endsWith(".wmv")
            || lower.endsWith(".flv") || lower.endsWith(".webm")
            || lower.endsWith(".mkv") || lower.endsWith(".3gp")
            || lower.endsWith("=mp4")
}
