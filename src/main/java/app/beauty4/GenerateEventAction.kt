/*
 * Wraps one style-selection action as a zero-argument callback; kind picks which one. Kind 0
 * updates the UI and view model selection before selecting the item. Kinds 1 and 2 log a hair or
 * outfit generate event and then select. Any other kind logs a beautify generate event to
 * analytics and applies the style only when it differs from the current one.
 */
package app.beauty4

import android.os.Bundle
import android.os.Parcelable
import app.analytics.FeatureNames
import androidx.appcompat.app.AppCompatActivity
import app.beautify3.BeautifyEditActivity
import app.model.BeautyModel
import app.style3.StylesClothesModel
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.databinding.VslBeautyActivityEditClothesBinding
import java.lang.ref.WeakReference

class GenerateEventAction(
    private val target: AppCompatActivity,
    private val payload: Parcelable,
    private val index: Int,
    private val kind: Int,
) : () -> Any? {

    /**
     * This convenience form fixes kind to 0 and stores the style as payload ahead of index.
     */
    constructor(
        activity: VslEditClothesActivity,
        index: Int,
        item: StylesClothesModel,
    ) : this(activity, item, index, 0)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = target as VslEditClothesActivity
            (activity.binding as VslBeautyActivityEditClothesBinding).txtTitleNone.setTextColor(
                activity.getColor(2131100765)
            )
            activity.styleAdapter.selectPosition(index)
            val item = payload as StylesClothesModel
            // The current item and index are stored in the view model before selectItem runs.
            activity.viewModel4.currentItem = item
            activity.viewModel4.selectedIndex = index
            activity.selectItem(item, index)
            Unit
        }

        1 -> {
            val activity = target as VslEditClothesActivity
            activity.trackGenerateEvent("hair")
            activity.selectItem(payload as StylesClothesModel, index)
            Unit
        }

        2 -> {
            val activity = target as VslEditClothesActivity
            activity.trackGenerateEvent("outfit")
            activity.selectItem(payload as StylesClothesModel, index)
            Unit
        }

        else -> {
            val activity = target as BeautifyEditActivity
            // time_to_action is milliseconds since FeatureNames.startTime, for example "1500" for
            // 1.5 seconds. option is empty when nothing is selected, and style is the lowercased
            // name, so Natural becomes natural.
            val params = mapOf(
                "feature_name" to "beautify",
                "sdk_version" to "1.3.1-alpha08",
                "time_to_action" to (System.currentTimeMillis() - FeatureNames.startTime).toString(),
                "option" to (activity.viewModel3.selectedOption?.let {
                    com.facebook.appevents.m_2.q(it)
                } ?: ""),
                "style" to (payload as BeautyModel).name.lowercase()
            )
            val item = payload as BeautyModel
            // Each map entry becomes a string value in the bundle under its key.
            val bundle = Bundle().apply {
                params.forEach { (key, value) ->
                    putString(key, value)
                }
            }
            FeatureNames.firebaseAnalytics.a(bundle, "generate")
            // Tapping the already selected position still logs the event but does not reapply the
            // style.
            if (activity.viewModel3.selectedPosition.value != index) {
                activity.viewModel3.applyStyle(item, index, WeakReference(activity))
            }
            Unit
        }
    }
}
