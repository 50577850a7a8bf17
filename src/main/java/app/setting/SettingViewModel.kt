/*
 * Holds a nullable Int state that starts as null, alongside the saved state handle.
 */
package app.setting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow4.c

class SettingViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    val stateFlow = c<Int?>(null)
}
