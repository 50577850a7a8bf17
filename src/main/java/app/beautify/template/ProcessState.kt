package app.beautify.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the makeup generation stands; GenerateError carries a failure. */
sealed interface ProcessState : Parcelable

/**
 * Data objects are single instances with no fields, so they parcel to just their type and compare
 * by type.
 */
@Parcelize data object Idle : ProcessState
@Parcelize data object Generating : ProcessState
@Parcelize data object GenerateSuccess : ProcessState
@Parcelize data object DoneState : ProcessState
