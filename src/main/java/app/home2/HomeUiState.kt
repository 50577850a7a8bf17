/*
 * Bundles banner, tool and hair style lists into one value with generated equality.
 */
package app.home2

data class HomeUiState(
    val listBanner: List<HomeBanner>,
    val listTool: List<HomeTool>,
    val listHairStyle: List<HomeHairStyle>,
)
