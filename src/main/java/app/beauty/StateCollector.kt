/*
 * One collector serves several flows, choosing its work by caseIndex and casting target and value
 * unchecked, so a wrong pairing fails with ClassCastException on the first emission.
 * LoadToolsContinuation uses case 0 with an EditorViewModel; any index outside 0 to 6, negatives
 * included, takes the photo picker branch.
 */
package app.beauty

import Vi.F_2
import beautydata.BeautyData
import beautydata.BeautyDataViewModel
import beautymodel.BeautyCategory
import beautymodel.BeautyItem
import g1.t0_2
import kotlinx.coroutines.flow.FlowCollector
import n2.Q_2
import n2.b0_2
import permissions.StoragePermission
import photopicker.adapter.PhotoAdapter
import photopicker.PhotoPickerHost
import textformat.TextFormatter

class StateCollector(val target: Any?, val caseIndex: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                value as List<*>
                target as EditorViewModel

                target.savedStateHandle.save(value, "list_tools_beauty")
            }

            1 -> {
                value as M0.c_2
                target as Dk.b
                // Assigns and calls a() only when the value differs, so repeated equal emissions
                // cause no extra call.
                if (target.c != value) {
                    target.c = value
                    target.a()
                }
            }

            2 -> {
                value as Vi.n_2
                target as F_2<Vi.n_2?>
                target.c.set(value)
            }

            3 -> {
                // Any Number is accepted and converted, so an Int 3 arrives as 3.0f.
                val floatValue = (value as Number).toFloat()
                target as t0_2
                target.a.g(floatValue)
            }

            4 -> {
                target as Q_2
                if (target.h.A() !is b0_2) Q_2.e(
                    target,
                    true
                )
            }

            5 -> {
                value as List<BeautyCategory>
                target as BeautyDataViewModel
                // Item names have underscores replaced by spaces before capitalizeFirst, so
                // "soft_skin" becomes "soft skin" first; identifiers and thumbnails pass through
                // unchanged.
                val beautyData = value.map { category ->
                    BeautyCategory(
                        TextFormatter.capitalizeFirst(category.categoryName),
                        category.effects.map { item ->
                            val displayName = TextFormatter.capitalizeFirst(
                                item.displayName.split('_').joinToString(" ")
                            )
                            BeautyItem(
                                item.identifier,
                                displayName,
                                item.thumbnail
                            )
                        })
                }
                val dataState = BeautyData(beautyData, value)
                target.beautyDataState.value = dataState
                target.savedStateHandle.save(dataState, "beauty_data")
                // Reads back the state just stored; an empty category list makes index 0 throw.
                target.selectedCategory = target.beautyDataState.value.beautyDataOriginState[0]
            }

            6 -> {
                value as h0.h_2
                target as E0.u_2<h0.h_2>
                // Subtypes f, d and k_2 are added whole, while g_2, e_2, l_2 and j_2 remove their
                // field a; any other subtype changes nothing.
                if (value is h0.f) {
                    target.add(value)
                } else {
                    if (value is h0.g_2) {
                        target.remove(value.a)
                    } else if (value is h0.d) {
                        target.add(value)
                    } else if (value is h0.e_2) {
                        target.remove(value.a)
                    } else if (value is h0.k_2) {
                        target.add(value)
                    } else if (value is h0.l_2) {
                        target.remove(value.a)
                    } else if (value is h0.j_2) {
                        target.remove(value.a)
                    }
                }
            }

            else -> {
                value as Pair<*, *>
                target as PhotoPickerHost
                (target.photoAdapter.value as PhotoAdapter).submitPhotos(
                    value.first as List<*>,
                    value.second as Boolean?,
                    (target.permissionChecker.value as StoragePermission).isGranted()
                )
            }
        }
    }
}
