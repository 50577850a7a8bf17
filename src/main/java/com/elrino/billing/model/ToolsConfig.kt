package com.elrino.billing.model

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.google.gson.annotations.SerializedName as JsonKey

/** The tools screen: one featured banner and the list of tools (remote JSON, else raw/vsl_tools_config_default). */
@Keep
data class ToolsConfig(
    @JsonKey("banner_tool") val bannerTool: VslBannerToolConfig? = null,
    @JsonKey("list_tools") val listTools: List<VslToolConfig>? = null,
)

/** A tool; [toolDirection] names the feature it opens. */
@Keep
data class VslToolConfig(
    @JsonKey("is_feature") val isFeature: Boolean?,
    @JsonKey("tool_title") val toolTitle: String,
    @JsonKey("tool_subtitle") val toolSubtitle: String,
    @JsonKey("image_url") val imageUrl: String,
    @JsonKey("tool_direction") val toolDirection: String,
)

@Keep
data class VslBannerToolConfig(
    @JsonKey("is_feature") val isFeature: Boolean?,
    @JsonKey("banner_title") val bannerTitle: String,
    @JsonKey("banner_description") val bannerDescription: String,
    @JsonKey("image_url") val imageUrl: String,
    @JsonKey("banner_direction") val bannerDirection: String,
)

/** Resolved colours and icons of the tools screen. */
data class VslStyleConfig(
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
    val backgroundColor: Color,
    val gradientBrush: Brush,
    val iconPremium: Int,
    val iconSetting: Int,
)
