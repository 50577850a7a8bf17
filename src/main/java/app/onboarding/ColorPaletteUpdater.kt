/*
 * Overwrites the stored colour palette with a list freshly built from the given palette, ignoring
 * whatever was stored before, and returns the written list.
 */
package app.onboarding

import android.util.Log
import app.config.ui.AppColorPalette
import app.onboarding6.CustomColorList

class ColorPaletteUpdater(
    private val palette: AppColorPalette,
    private val repository: UiConfigRepository
) {
    suspend fun update(): CustomColorList {
        Log.d("UiConfigDataStore", "Updating color palette ${palette}")
        return repository.context.colorPaletteStore.updateData {
            ColorPaletteBuilder(palette).build()
        }
    }
}
