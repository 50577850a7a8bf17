package app.home2

import app.di2.FeatureAvailability
import com.elrino.perfectme.ui.screen.home.HomeViewModel
import feature.FeatureFlags
import org.koin.core.context.GlobalContext
import com.elrino.perfectme.data.model.home.BannerModel
import com.elrino.perfectme.data.model.home.ToolModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Rebuilds the home lists from the current feature flags and leaves every other field of the state
 * as it was.
 */
suspend fun loadHomeContent(viewModel: HomeViewModel) {
    // Banner flags are read from the repository preferences. Tool flags are read from the
    // FeatureAvailability preferences, so the same key such as show_remove_feature can differ
    // between the two.
    viewModel.state.update { current ->
        val sharedPref = viewModel.dataRepository.sharedPref.prefs
        val featureAvailability = GlobalContext.get().get<FeatureFlags>() as FeatureAvailability
        // All three banners are always listed. A disabled feature keeps its banner with isEnabled
        // false, and a flag that has never been stored counts as on.
        val banners = listOf(
            BannerModel(
                title = 2131951946,
                subTitle = 2131951945,
                background = 2131231010,
                type = "ENHANCE_BANNER",
                isActiveFeature = sharedPref.getBoolean("show_enhance_feature", true)
            ),
            BannerModel(
                title = 2131951951,
                subTitle = 2131951950,
                background = 2131231012,
                type = "REMOVE_OBJ_BANNER",
                isActiveFeature = sharedPref.getBoolean("show_remove_feature", true)
            ),
            BannerModel(
                title = 2131951948,
                subTitle = 2131951947,
                background = 2131231011,
                type = "EXPAND_BANNER",
                isActiveFeature = sharedPref.getBoolean("show_expand_feature", true)
            ),
        )

        // A tool is only listed while its feature flag is on
        val tools = listOfNotNull(
            featureAvailability.config.prefs
                .getBoolean("show_fitting_feature", true).takeIf { it }
                ?.let { ToolModel(id = 1, name = 2131951962, icon = 2131231529, "") },
            featureAvailability.config.prefs
                .getBoolean("show_hair_feature", true).takeIf { it }
                ?.let { ToolModel(id = 2, name = 2131951965, icon = 2131231531, "") },
            featureAvailability.config.prefs
                .getBoolean("show_beauty_template_feature", true).takeIf { it }
                ?.let { ToolModel(id = 3, name = 2131951967, icon = 2131231533, "FREE_TOOL") },
            featureAvailability.config.prefs
                .getBoolean("show_elnonex_feature", true).takeIf { it }
                ?.let { ToolModel(id = 4, name = 2131951958, icon = 2131231536, "FREE_TOOL") },
            featureAvailability.config.prefs
                .getBoolean("show_outfit_feature", true).takeIf { it }
                ?.let { ToolModel(id = 5, name = 2131951968, icon = 2131231535, "") },
            featureAvailability.config.prefs
                .getBoolean("show_beautify_feature", true).takeIf { it }
                ?.let { ToolModel(id = 6, name = 2131951957, icon = 2131231526, "") },
            featureAvailability.config.prefs
                .getBoolean("show_removebg_feature", true).takeIf { it }
                ?.let { ToolModel(id = 7, name = 2131951969, icon = 2131231537, "FREE_TOOL") },
            featureAvailability.config.prefs
                .getBoolean("show_remove_feature", true).takeIf { it }
                ?.let { ToolModel(id = 8, name = 2131951970, icon = 2131231532, "") },
            featureAvailability.config.prefs
                .getBoolean("show_restore_feature", true).takeIf { it }
                ?.let { ToolModel(id = 9, name = 2131951971, icon = 2131231539, "FREE_TOOL") },
            featureAvailability.config.prefs
                .getBoolean("show_expand_feature", true).takeIf { it }
                ?.let { ToolModel(id = 10, name = 2131951961, icon = 2131231528, "") },
            featureAvailability.isEnhanceEnabled.takeIf { it }
                ?.let { ToolModel(id = 11, name = 2131951960, icon = 2131231429, "") },
        )

        // Runs inside the update lambda, which may be rerun if the state changes concurrently, so
        // the hair style list can be loaded more than once per call.
        val hairStyleModels = withContext(Dispatchers.IO) { viewModel.dataRepository.getListHairStyle() }

        // Only the banner, tool and hair style lists are replaced. The list order is the order the
        // entries are written above.
        current.copy(
            listBanner = banners,
            listTool = tools,
            listHairStyle = hairStyleModels
        )
    }
}
