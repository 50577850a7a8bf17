package app.elnonex

import androidx.lifecycle.SavedStateHandle

/** Writes screen values into the view model's saved state, so they survive process recreation. */
class SavedStateHolder(private val handle: SavedStateHandle) {
    /**
     * SavedStateHandle rejects values of a type a Bundle cannot hold.
     */
    fun saveValue(value: Any?, key: String) { handle[key] = value }
}
