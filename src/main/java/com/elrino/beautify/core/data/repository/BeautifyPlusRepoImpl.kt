/*
 * Builds the beauty tool list and each tool's style list from a JSON style config kept in shared
 * preferences. Both public paths first call readJsonFromRaw, which seeds the preference from a
 * bundled raw resource when it is empty, then parse it with Gson into RenviLioDto. A tool appears
 * for a category only when the matching preference flag is on, and a style list always starts with
 * a None entry.
 */
package com.elrino.beautify.core.data.repository

import android.content.Context
import com.elrino.beautify.R
import com.elrino.beautify.core.data.model.beautifyPlusDto.RenviLioDto
import com.elrino.beautify.core.domain.model.BeautyModel
import com.elrino.beautify.core.domain.model.ToolsBeautyModel
import com.elrino.beautify.core.domain.repository.BeautifyPlusRepo
import com.elrino.beautify.core.domain.repository.RemoteConfigRepo
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class BeautifyPlusRepoImpl(
    private val pref: SharedPrefRepo,
    private val gson: Gson,
    private val context: Context,
    private val remoteConfigRepo: RemoteConfigRepo
) : BeautifyPlusRepo {
    /**
     * Styles of one tool from the style config: a "None" entry first, then the tool's levels.
     */
    override suspend fun getDataFromRemote(
        toolsBeautySelected: String,
        imagePathFromBeauty: String
    ): Flow<List<BeautyModel>> = flow { emit(getBeautyStyles(toolsBeautySelected)) }

    /**
     * The tool code is matched against category codes and the first match wins; an unknown code or
     * null styles gives only the None entry. Example: a matched category with three items yields
     * four models, None first.
     */
    override suspend fun getBeautyStyles(toolsBeautySelected: String): List<BeautyModel> {
        readJsonFromRaw()
        // The preference is parsed on every call, so a replaced config is read on the next call.
        val config = gson.fromJson(pref.beautifyJsonStyle, RenviLioDto::class.java)
        val matchedCategory = config.styles.orEmpty().firstOrNull { it.category == toolsBeautySelected }
        val beautyItems = matchedCategory?.items.orEmpty().map { beauty ->
            BeautyModel(beauty.name, beauty.thumbnail, param = beauty.param, isEnable = true)
        }
        // None carries an empty param and a thumbnail under the export asset path.
        val noneBeautify = BeautyModel(
            "None", ExportConfig.BEAUTIFY_ASSET_THUMBNAIL_PATH + "none.webp", param = "", isEnable = true
        )
        return listOf(noneBeautify) + beautyItems
    }

    /**
     * One tool for each category of the style config that remote config has not switched off.
     */
    override fun getListToolsBeautyModel() = flow {
        // Seeded before parsing so a first run has a config to read.
        readJsonFromRaw()
        val config = gson.fromJson(pref.beautifyJsonStyle, RenviLioDto::class.java)
        // Order follows the config's categories; unknown codes and codes whose preference flag is
        // off become null and are dropped by mapNotNull.
        emit(config.styles.orEmpty().mapNotNull { category ->
            when (category.category) {
                CategoryCode.SKIN -> createToolsBeautyModel(R.drawable.beautify_ic_tool_skin, R.string.beautify_tool_skin, CategoryCode.SKIN).takeIf { pref.skinBeautify }
                CategoryCode.SMILE -> createToolsBeautyModel(R.drawable.beautify_ic_tool_smile, R.string.beautify_tool_smile, CategoryCode.SMILE).takeIf { pref.smileBeautify }
                CategoryCode.TEETH -> createToolsBeautyModel(R.drawable.beautify_ic_tool_teeth, R.string.beautify_tool_teeth, CategoryCode.TEETH).takeIf { pref.teethBeautify }
                CategoryCode.LIPS -> createToolsBeautyModel(R.drawable.beautify_ic_tool_lips, R.string.beautify_tool_lips, CategoryCode.LIPS).takeIf { pref.lipsBeautify }
                CategoryCode.EYES -> createToolsBeautyModel(R.drawable.beautify_ic_tool_eyes, R.string.beautify_tool_eyes, CategoryCode.EYES).takeIf { pref.eyesBeautify }
                CategoryCode.V_LINE -> createToolsBeautyModel(R.drawable.beautify_ic_tool_vline, R.string.beautify_tool_vline, CategoryCode.V_LINE).takeIf { pref.vlineBeautify }
                else -> null
            }
        })
    }

    /**
     * The blocking resource read runs on the IO dispatcher, and a non-empty stored config is left
     * untouched.
     */
    private suspend fun readJsonFromRaw() {
        // The default style config ships in res/raw; remote config replaces it when fetched.
        if (pref.beautifyJsonStyle.isEmpty()) withContext(Dispatchers.IO) {
            pref.beautifyJsonStyle =
                context.resources.openRawResource(R.raw.tools_api).bufferedReader().use { it.readText() }
        }
    }

    /**
     * The fourth constructor argument is always false here.
     */
    private fun createToolsBeautyModel(
        thumb: Int,
        title: Int,
        tag: String
    ) = ToolsBeautyModel(
        thumbResId = thumb,
        title = title,
        tag = tag,
        false
    )
}
