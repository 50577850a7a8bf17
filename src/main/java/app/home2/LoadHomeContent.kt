/*
 * Builds the home screen's content and writes it into the view model's state in one update. It
 * makes three banners whose active flag comes from the repository's shared preferences, and a tool
 * list filtered by feature flags taken from the Koin global context. It also loads hair styles on
 * the IO dispatcher. Everything is computed inside the update lambda, so the new lists replace the
 * old ones together and the state's other fields stay as they were.
 */
package app.home2

import app.di2.FeatureAvailability
import com.elrino.perfectme.R
import com.elrino.perfectme.ui.screen.home.HomeViewModel
import feature.FeatureFlags
import org.koin.core.context.GlobalContext
import com.elrino.perfectme.data.model.home.BannerModel
import com.elrino.perfectme.data.model.home.ToolModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine because the hair-style load suspends, and it returns only after
 * the state holds the new lists.
 */
suspend fun loadHomeContent(viewModel: HomeViewModel) {
    // update reruns its lambda whenever the state changed between its read and its compareAndSet,
    // so every step below, the IO load included, can run more than once.
    viewModel.state.update { current ->
        val sharedPref = viewModel.dataRepository.sharedPref.prefs
        // Throws if Koin has not been started, and the cast throws a ClassCastException when the
        // FeatureFlags binding is not a FeatureAvailability.
        val featureAvailability = GlobalContext.get().get<FeatureFlags>() as FeatureAvailability
        // All three banners are always present and only isActiveFeature varies, defaulting to true
        // when a key was never written. For example, with show_remove_feature stored as false the
        // list still has three banners, and the second one is inactive.
        val banners = listOf(
            BannerModel(
                title = R.string.home_banner_enhance_title,
                subTitle = R.string.home_banner_enhance_des,
                background = R.drawable.img_banner_enhance,
                type = "ENHANCE_BANNER",
                isActiveFeature = sharedPref.getBoolean("show_enhance_feature", true)
            ),
            BannerModel(
                title = R.string.home_banner_remove_title,
                subTitle = R.string.home_banner_remove_des,
                background = R.drawable.img_banner_remove,
                type = "REMOVE_OBJ_BANNER",
                isActiveFeature = sharedPref.getBoolean("show_remove_feature", true)
            ),
            BannerModel(
                title = R.string.home_banner_expand_title,
                subTitle = R.string.home_banner_expand_des,
                background = R.drawable.img_banner_expand,
                type = "EXPAND_BANNER",
                isActiveFeature = sharedPref.getBoolean("show_expand_feature", true)
            ),
        )

        // A tool is only listed while its feature flag is on
        val tools = listOfNotNull(
            featureAvailability.config.prefs
                .getBoolean("show_fitting_feature", true).takeIf { it }
                ?.let { ToolModel(id = 1, name = R.string.tool_fitting, icon = R.drawable.ic_tool_fitting, "") },
            featureAvailability.config.prefs
                .getBoolean("show_hair_feature", true).takeIf { it }
                ?.let { ToolModel(id = 2, name = R.string.tool_hairstyle, icon = R.drawable.ic_tool_hairstyle, "") },
            featureAvailability.config.prefs
                .getBoolean("show_beauty_template_feature", true).takeIf { it }
                ?.let { ToolModel(id = 3, name = R.string.tool_makeup, icon = R.drawable.ic_tool_makeup, "FREE_TOOL") },
            featureAvailability.config.prefs
                .getBoolean("show_elnonex_feature", true).takeIf { it }
                ?.let { ToolModel(id = 4, name = R.string.tool_ai_portrait, icon = R.drawable.ic_tool_ai_portrait, "FREE_TOOL") },
            featureAvailability.config.prefs
                .getBoolean("show_outfit_feature", true).takeIf { it }
                ?.let { ToolModel(id = 5, name = R.string.tool_outfit, icon = R.drawable.ic_tool_outfit, "") },
            featureAvailability.config.prefs
                .getBoolean("show_beautify_feature", true).takeIf { it }
                ?.let { ToolModel(id = 6, name = R.string.tool_ai_beauty, icon = R.drawable.ic_tool_ai_beauty, "") },
            featureAvailability.config.prefs
                .getBoolean("show_removebg_feature", true).takeIf { it }
                ?.let { ToolModel(id = 7, name = R.string.tool_remove_bg, icon = R.drawable.ic_tool_remove_bg, "FREE_TOOL") },
            featureAvailability.config.prefs
                .getBoolean("show_remove_feature", true).takeIf { it }
                ?.let { ToolModel(id = 8, name = R.string.tool_magic_remover, icon = R.drawable.ic_tool_magic_remover, "") },
            featureAvailability.config.prefs
                .getBoolean("show_restore_feature", true).takeIf { it }
                ?.let { ToolModel(id = 9, name = R.string.tool_restore, icon = R.drawable.ic_tool_restore, "FREE_TOOL") },
            featureAvailability.config.prefs
                .getBoolean("show_expand_feature", true).takeIf { it }
                ?.let { ToolModel(id = 10, name = R.string.tool_expand, icon = R.drawable.ic_tool_expand, "") },
            featureAvailability.isEnhanceEnabled.takeIf { it }
                ?.let { ToolModel(id = 11, name = R.string.tool_enhance, icon = R.drawable.ic_tool_enhance, "") },
        )

        // Runs getListHairStyle on the IO dispatcher so the read happens off the caller's thread,
        // then the lambda resumes with its result.
        val hairStyleModels = withContext(Dispatchers.IO) { viewModel.dataRepository.getListHairStyle() }

        // copy keeps every other field of current. listTool keeps fixed ids with gaps: with
        // show_hair_feature false it holds ten tools with ids 1 and 3 to 11. Tool 11 follows
        // isEnhanceEnabled rather than a preference.
        current.copy(
            listBanner = banners,
            listTool = tools,
            listHairStyle = hairStyleModels
        )
    }
}
