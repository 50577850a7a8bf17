/*
 * Parcelable holder for the chosen style tag, stored under data_select_state.
 */
package app.beauty4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataSelectedState(val tagStyleSelected: String) : Parcelable
