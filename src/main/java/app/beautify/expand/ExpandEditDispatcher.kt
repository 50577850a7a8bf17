/*
 * Adapts several callbacks to one Function1 whose meaning depends on kind, with the three generic
 * fields holding whatever objects that kind needs. Kind 0 forwards a generation failure code to
 * ExpandEditTask on the UI thread, kind 1 swaps the painter in a state object, kind 2 starts a
 * photo-pick launch, and any other kind updates the selection look of a picker item. Each case
 * casts its fields back to the types its constructor stored.
 */
package app.beautify.expand

import android.view.View
import androidx.lifecycle.j0_2
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import com.elrino.photopicker.databinding.ItemPhotoBinding
import app.expand3.ExpandScaleRatioSide
import pickermodel.PickerPhoto
import pickerui.PhotoPickerAdapter
import pickphoto.PickPhotoLaunchTask
import pl.E_2

class ExpandEditDispatcher(
    val context: Any?,
    val value: Any?,
    val kind: Int,
    val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * The two strings are stored swapped, firstValue in extra and secondValue in value, and kind 2
     * passes extra and then value to PickPhotoLaunchTask, so they arrive in their original order.
     */
    constructor(activity: PickPhotoActivity, firstValue: String, secondValue: String): this(
        activity,
        secondValue,
        2,
        firstValue,
    )

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val code = p1 as Int
                val activity = context as ExpandEditActivity
                // The task runs on the UI thread because it touches the activity's views and
                // progress dialog.
                activity.runOnUiThread(
                    ExpandEditTask(
                        activity,
                        code,
                        value as ExpandScaleRatioSide,
                        extra as String
                    )
                )
                Unit
            }
            1 -> {
                // Swaps the painter of loading and error states for the given replacements
                var state = p1 as T4.h_2?
                if (state is T4.f) {
                    // A null replacement leaves the state unchanged, and a null state passes
                    // through as null.
                    val placeholder = context as S0.c_2?
                    if (placeholder != null) {
                        state = T4.f(placeholder)
                    }
                } else if (state is T4.e_2) {
                    val result = state.b
                    // Error states take the replacement from value when the result's c field is a
                    // g5.l_2, and from extra otherwise.
                    if (result.c is g5.l_2) {
                        val fallback = value as S0.c_2?
                        if (fallback != null) {
                            state = T4.e_2(fallback, result)
                        }
                    } else {
                        val error = extra as S0.c_2?
                        if (error != null) {
                            state = T4.e_2(error, result)
                        }
                    }
                }
                state
            }
            2 -> {
                val activity = context as PickPhotoActivity
                E_2.u(
                    j0_2.h(activity),
                    ul.m_2.a,
                    null,
                    PickPhotoLaunchTask(
                        activity,
                        extra as String,
                        value as String,
                        null
                    ),
                    2
                )
                Unit
            }
            else -> {
                val selected = p1 as PickerPhoto
                val photo = context as PickerPhoto
                val holder = value as ItemPhotoBinding
                val adapter = extra as PhotoPickerAdapter
                // Items are matched by id, not by identity; a non-selected item uses INVISIBLE, so
                // its marker keeps its layout space.
                if (photo.id == selected.id) {
                    holder.rbSelect.background = adapter.selectedBackground
                    holder.viewSelected.setVisibility(View.VISIBLE)
                } else {
                    holder.rbSelect.background = adapter.unselectedBackground
                    holder.viewSelected.setVisibility(View.INVISIBLE)
                }
                Unit
            }
        }
    }
}
