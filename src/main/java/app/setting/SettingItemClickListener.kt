/*
 * Invoked as a no-argument function, it runs one settings row's action chosen by type; any type
 * without a branch, 1 included, does nothing.
 */
package app.setting

import android.content.Intent
import android.net.Uri
import billing.BillingConfig
import com.elrino.perfectme.ui.screen.language.LanguageSettingActivity
import com.elrino.perfectme.ui.screen.setting.SettingActivity

/** Click on settings row [type] (see getSettingModel): 0 language, 2 share, 3 policy, 4 ad debugger; 1 has no action. */
class SettingItemClickListener(val activity: SettingActivity, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> activity.startActivity(Intent(activity, LanguageSettingActivity::class.java))
            // The shared text is a store listing link built from the running app's package name,
            // sent through the system chooser with no title.
            2 -> activity.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}"),
                    null
                )
            )
            // While secondaryLink is empty, the click does nothing rather than opening a view
            // intent for an empty URI.
            3 -> BillingConfig.secondaryLink.takeIf { it.isNotEmpty() }
                ?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            // Hands off to SettingClickListener kind 1, passing null as the clicked view.
            4 -> SettingClickListener(activity, 1).onClick(null)
        }
    }
}
