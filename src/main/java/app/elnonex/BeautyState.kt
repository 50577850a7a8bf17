package app.elnonex

import art.premium.StyleItem
import elnonex.HandlerState

/**
 * Screen state for the premium art editor: the category tabs and the styles of the selected one,
 * the origin and the displayed image, undo/redo backups and the status of the running job.
 */
data class BeautyState(
    val categories: List<String>? = null,
    val indexCategory: Int = 0,
    val categorySelected: String = "",
    val styleSelected: String = "",
    val listStyleWithCategory: List<StyleItem>? = null,
    val pathImageOrigin: String? = null,
    val currentPathDisplay: String? = null,
    val backupUndo: List<String> = emptyList(),
    val backupRedo: List<String> = emptyList(),
    val status: HandlerState = HandlerState.IDLE,
    val isResetSelect: Boolean = false,
    val isSelectStyleCustom: Boolean = false,
    val shouldSyncSelection: Boolean = false,
)
