package com.elrino.perfectme.data.model.settings

import com.elrino.perfectme.R

/** One row of the settings list: its title and icon. */
data class SettingModel(val nameResId: Int, val iconResId: Int)

/** Row 0 language, 1 premium member (purchased users), 2 share app, 3 privacy policy, 4 ad debugger. */
fun getSettingModel(type: Int): SettingModel = when (type) {
    0 -> SettingModel(R.string.setting_language, android.R.drawable.ic_menu_sort_alphabetically)
    1 -> SettingModel(R.string.setting_premium_member, android.R.drawable.btn_star_big_on)
    2 -> SettingModel(R.string.setting_share_app, android.R.drawable.ic_menu_share)
    /**
     * Every other type, including negatives and values above 4, gets the ad debugger row.
     */
    3 -> SettingModel(R.string.setting_privacy_policy, android.R.drawable.ic_menu_info_details)
    else -> SettingModel(R.string.setting_ad_debugger, android.R.drawable.ic_menu_manage)
}
