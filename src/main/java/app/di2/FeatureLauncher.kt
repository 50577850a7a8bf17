/*
 * Routes a chosen beauty category and an image path to the screen that handles it, or to the
 * all-feature editor as a fallback. openFeature first reads a per-category on/off switch through
 * the FeatureAvailability bound in the global Koin context, then builds an Intent or calls a
 * module entry point. openFeatureForNewImage and openImageEditor both log a click and load the
 * image into the shared ImageCache before opening anything, leaving a new original bitmap and an
 * empty current image. Several module screens require their module object to be initialized
 * earlier, which is enforced with check.
 */
package app.di2

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import app.ads.reward.ImageCache
import app.analytics5.FeatureTracker
import app.elnonex.EditAlleDorPremiumArg
import app.language.LanguagePrefs
import com.elrino.fitting.EntryPointArg
import com.elrino.fitting.VslFittingModule
import com.elrino.fitting.ui.edit.EditFittingArg
import com.elrino.beauty_full.utils.analytics.FeatureConfig
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import app.launcher.VslEditLauncher
import category.BeautyCategory
import com.elrino.beautify.template2.ui.beautify.BeautyV2Activity
import com.elrino.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.elrino.expand.internal.ui.screen.edit.ExpandEditActivity
import com.elrino.removeobject.internal.ui.screen.EraseActivity
import com.elrino.beauty_full.internal.ui.activity.remove_background.RemoveBgActivity
import com.elrino.restore.internal.ui.activity.RestoreActivity
import com.elrino.enhance.VslModuleEnhanceEntry
import com.elrino.expand.VslModuleExpandEntry
import feature.FeatureFlags
import feature.FeatureNavigator
import org.koin.core.context.GlobalContext
import com.elrino.removeobject.VslModuleRemoveObjectEntry
import com.elrino.restore.VslModuleRestoreEntry
import beautifytemplate.VslBeautifyTemplate
import com.elrino.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity

class FeatureLauncher : FeatureNavigator {
    /**
     * Decodes the file synchronously on the calling thread. A path that cannot be decoded is
     * stored beside a null bitmap. The current image is reset to an empty path with no bitmap.
     */
    fun openImageEditor(activity: Activity, image: String) {
        FeatureTracker.logNextClick()

        ImageCache.setOriginalImage((image to BitmapFactory.decodeFile(image)))
        ImageCache.setCurrentImage(("" to null))
        // The editor is the all-feature screen (no intent flags, no style list).
        AllFeatureActivity.start(activity, 0, "")
    }

    /**
     * Disabled categories never reach the second when. They go to openImageEditor instead, which
     * logs a click and reloads the cache. Categories named in neither when count as enabled but
     * open nothing.
     */
    override fun openFeature(activity: Activity, subFeature: BeautyCategory, image: String) {
        val featureFlags = GlobalContext.get().get<FeatureFlags>()
        // The cast throws ClassCastException if Koin binds FeatureFlags to any other
        // implementation. It is needed because config and isEnhanceEnabled exist only on
        // FeatureAvailability.
        val featureAvailability = featureFlags as FeatureAvailability
        val isFeatureEnabled = when (subFeature) {
            // Each switch is read on every call with true as the fallback, so a missing key leaves
            // the feature on. For example, with no show_expand_feature stored, EXPAND opens
            // ExpandEditActivity.
            BeautyCategory.AI_ART_PREMIUM -> featureAvailability.config.prefs.getBoolean("show_elnonex_feature", true)
            // AI art is never opened directly; it always falls back to the image editor
            BeautyCategory.AI_ART -> false
            BeautyCategory.EXPAND -> featureAvailability.config.prefs.getBoolean("show_expand_feature", true)
            BeautyCategory.FITTING -> featureAvailability.config.prefs.getBoolean("show_fitting_feature", true)
            BeautyCategory.OUTFIT -> featureAvailability.config.prefs.getBoolean("show_outfit_feature", true)
            BeautyCategory.AI_HAIR -> featureAvailability.config.prefs.getBoolean("show_hair_feature", true)
            // Enhance uses the same kind of lookup, but through the property on
            // FeatureAvailability rather than an inline key.
            BeautyCategory.ENHANCE -> featureAvailability.isEnhanceEnabled
            BeautyCategory.BEAUTY_TEMPLATE -> featureAvailability.config.prefs.getBoolean("show_beauty_template_feature", true)
            BeautyCategory.REMOVE -> featureAvailability.config.prefs.getBoolean("show_remove_feature", true)
            BeautyCategory.RESTORE -> featureAvailability.config.prefs.getBoolean("show_restore_feature", true)
            BeautyCategory.BEAUTIFY -> featureAvailability.config.prefs.getBoolean("show_beautify_feature", true)
            BeautyCategory.REMOVE_BG -> featureAvailability.config.prefs.getBoolean("show_removebg_feature", true)
            else -> true
        }

        if (isFeatureEnabled == false) {
            openImageEditor(activity, image)
            return
        }

        when (subFeature) {
            BeautyCategory.AI_ART_PREMIUM -> {
                // An empty path returns without opening anything, not even the editor fallback.
                if (image.isEmpty()) return
                val arg = EditAlleDorPremiumArg(image, "", "", false)
                val intent = Intent(activity, VslElnoNexActivity::class.java)
                val bundle = Bundle()
                // This argument travels as a Parcelable inside a Bundle. The other screens receive
                // the raw path as a String extra.
                bundle.putParcelable("KEY_EDIT_ALLEDOR_ARG", arg)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }

            BeautyCategory.REMOVE_BG -> {
                val intent = Intent(activity, RemoveBgActivity::class.java)
                intent.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", image)
                activity.startActivity(intent)
            }

            // AI art is treated as switched off above, so it always lands in the editor.
            BeautyCategory.AI_ART -> openImageEditor(activity, image)

            BeautyCategory.FITTING -> {
                val editFittingArg = EditFittingArg(image)
                // When LanguagePrefs holds no code, English is passed.
                val languageCode = GlobalContext.get().get<LanguagePrefs>().languageCode ?: "en"

                // The fitting module reads the UI language from its own preferences
                VslFittingModule.startEntryPoint(activity, editFittingArg, EntryPointArg(languageCode))
            }

            BeautyCategory.OUTFIT -> {
                // Outfit and hair share the clothes editor and differ only in FeatureClothesType.
                VslEditLauncher.openEditClothes(activity, image, clothes.FeatureClothesType.OUTFIT)
            }

            BeautyCategory.BEAUTY_TEMPLATE -> {
                // check throws IllegalStateException with this message when the module object is
                // not initialized, so the call fails instead of opening the screen. The same guard
                // precedes enhance, expand, remove and restore.
                check(VslBeautifyTemplate.isInitialized) {
                    "VslBeautifyTemplate must be initialized first. Call VslBeautifyTemplate.initialize(context, config)"
                }
                val intent = Intent(activity, BeautifyTemplateActivity::class.java)
                intent.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", image)
                activity.startActivity(intent)
            }

            BeautyCategory.BEAUTIFY -> {
                val intent = Intent(activity, BeautyV2Activity::class.java)
                intent.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", image)
                activity.startActivity(intent)
            }

            BeautyCategory.ENHANCE -> {
                check(VslModuleEnhanceEntry.isInitialized) {
                    "VslModuleEnhanceEntry must be initialized first. Call VslModuleEnhanceEntry.initialize(context, config)"
                }
                val intent = Intent(activity, EnhanceEditActivity::class.java)
                intent.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", image)
                // KEY_BUNDLE_IS_SINGLE_FEATURE is set to false for enhance, expand and remove.
                // Restore and the other intents carry no such extra.
                intent.putExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)
                activity.startActivity(intent)
            }

            BeautyCategory.EXPAND -> {
                check(VslModuleExpandEntry.isInitialized) {
                    "VslModuleExpandEntry must be initialized first. Call VslModuleExpandEntry.initialize(context, config)"
                }
                val intent = Intent(activity, ExpandEditActivity::class.java)
                intent.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", image)
                intent.putExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)
                activity.startActivity(intent)
            }

            BeautyCategory.REMOVE -> {
                check(VslModuleRemoveObjectEntry.isInitialized) {
                    "VslModuleRemoveObjectEntry must be initialized first. Call VslModuleRemoveObjectEntry.initialize(context, config)"
                }
                val intent = Intent(activity, EraseActivity::class.java)
                intent.putExtra("key_bundle_path_image_origin", image)
                intent.putExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)
                activity.startActivity(intent)
            }

            BeautyCategory.RESTORE -> {
                check(VslModuleRestoreEntry.isInitialized) {
                    "VslModuleEnhanceEntry must be initialized first. Call VslModuleEnhanceEntry.initialize(context, config)"
                }
                val intent = Intent(activity, RestoreActivity::class.java)
                intent.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", image)
                activity.startActivity(intent)
            }

            BeautyCategory.AI_HAIR -> {
                VslEditLauncher.openEditClothes(activity, image, clothes.FeatureClothesType.HAIR)
            }
            else -> {}
        }
    }

    /**
     * Used when a new image is picked. It records analytics and the chosen feature name, caches
     * the new image, then delegates to openFeature.
     */
    override fun openFeatureForNewImage(
        activity: Activity,
        subFeature: BeautyCategory,
        newImage: String
    ) {
        FeatureTracker.logNextClick()

        // Only BEAUTIFY sets a non-empty name, KEY_FEATURE_OPEN_BEAUTIFY. Any other category logs
        // a style view with select_photo and sets the name to an empty string.
        FeatureConfig.currentFeatureNameChoose =
            if (subFeature == BeautyCategory.BEAUTIFY)
                "KEY_FEATURE_OPEN_BEAUTIFY"
            else {
                FeatureTracker.logStyleView("select_photo")
                ""
            }

        // The cache is loaded before openFeature, so it holds the new image whichever screen is
        // started. If openFeature falls back to the editor, the file is decoded again and a click
        // is logged a second time.
        ImageCache.setOriginalImage((newImage to BitmapFactory.decodeFile(newImage)))
        ImageCache.setCurrentImage(("" to null))
        openFeature(activity, subFeature, newImage)
    }
}
