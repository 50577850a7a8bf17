/*
 * Rebuilds the settings list by clearing the container, then inflating one row per item id. Each
 * row's title and icon come from that item's setting model, and its click listener is built from
 * the activity and the id.
 */
package app.setting

import android.view.View
import com.elrino.perfectme.data.model.language.Language
import com.elrino.perfectme.data.model.settings.getSettingModel
import com.elrino.perfectme.databinding.LayoutItemSettingBinding
import com.elrino.perfectme.ui.screen.setting.SettingActivity

class SettingListRenderer(val activity: SettingActivity) {
    suspend fun render(list: List<Int>) {
        // Clearing first keeps repeated calls from appending duplicate rows.
        activity.binding.llSettingComponent.removeAllViews()
        list.forEach { item ->
            val settingModel = getSettingModel(item)
            // item 0 is the language row
            val language = item == 0
            val listener = SettingItemClickListener(activity, item)
            val itemBinding = LayoutItemSettingBinding.inflate(activity.layoutInflater, null, false)
            itemBinding.txtTitle.text = activity.getString(settingModel.nameResId)
            itemBinding.imvIcon.setBackgroundResource(settingModel.iconResId)
            // The language row shows the current language name in place of the next arrow; every
            // row still sets that text, but it stays hidden on the other rows.
            itemBinding.imvNext.visibility = if (language) View.GONE else View.VISIBLE
            itemBinding.txtLanguage!!.visibility = if (language) View.VISIBLE else View.GONE
            itemBinding.txtLanguage!!.text =
                activity.getString(Language.currentLanguage.languageNameStrId)
            itemBinding.root.setOnClickListener { listener() }
            activity.binding.llSettingComponent.addView(itemBinding.root)
        }
    }
}
