/*
 * Opens the clothes editing screen, passing the source image path and the chosen clothing type as
 * intent extras.
 */
package app.launcher

import android.app.Activity
import android.content.Intent
import app.task.DiContainer
import clothes.FeatureClothesType
import com.elrino.vslclothes.ui.editclothes.VslEditClothesActivity
import com.elrino.perfectme.App

object VslEditLauncher {
    var launcherInstance: VslEditLauncher? = null
    /**
     * Must be assigned before openEditClothes, which reads it to build the intent; otherwise a
     * lateinit access error is thrown.
     */
    lateinit var application: App
    var router: DiContainer? = null

    fun openEditClothes(
        activity: Activity,
        pathImage: String,
        typeFeatureClothes: FeatureClothesType
    ) {
        val intent = Intent(application, VslEditClothesActivity::class.java)
        intent.putExtra("path_image_origin", pathImage)
        // HAIR maps to Hair and OUTFIT maps to Outfit.
        val typeOption: String = when (typeFeatureClothes) {
            FeatureClothesType.HAIR -> {
                "Hair"
            }

            FeatureClothesType.OUTFIT -> {
                "Outfit"
            }
        }
        intent.putExtra("type_option", typeOption)
        activity.startActivity(intent)
    }
}
