/*
 * Turns a JSON description of clothing styles into a list of ToolsClothesModel for the UI. The
 * JSON saved in SharePref from remote config is used first. When that string is empty, the bundled
 * raw resource is read on the IO dispatcher instead. The StyleToolsDto styles parsed from
 * whichever JSON was chosen then go through Mapper.
 */
package com.elrino.vslclothes.data.repository.impl

import com.elrino.vslclothes.R
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.data.pref.SharePref
import com.elrino.vslclothes.data.repository.IDataUiRepo
import com.elrino.vslclothes.extension.ConvertExt
import com.elrino.vslclothes.model.clothes.StyleToolsDto
import com.elrino.vslclothes.model.clothes.ToolsClothesModel
import com.elrino.vslclothes.util.Mapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DataUiRepoImpl(
    private val pref: SharePref,
    private val convertExt: ConvertExt,
    private val mapper: Mapper
) : IDataUiRepo {
    /**
     * Emits exactly one value: the whole resource as text, or an empty string if opening or
     * reading throws.
     */
    private fun getDefaultStyle(): Flow<String> = flow {
        try {
            val defaultStyle = VslClothesConfig.application.resources.openRawResource(R.raw.style_for_you_config)
                .bufferedReader()
                .use { it.readText() }
            emit(defaultStyle)
        } catch (e: Exception) {
            emit("")
        }
    }.flowOn(Dispatchers.IO)

    override fun getDataStyleFromRemote(): Flow<List<ToolsClothesModel>> {
        return flow {
            // Fall back to the bundled default styles when remote config has none
            val styleJsonString = pref.stylesDataRemote.ifEmpty {
                var data: String? = null
                // The inner flow emits once, so collect returns after that single value and data
                // holds it.
                getDefaultStyle().collect { data = it }
                data
            }
            // Gson returns null for empty input, so a failed resource read yields an empty style
            // list rather than an exception.
            val model =
                convertExt.getGson().fromJson(styleJsonString ?: "", StyleToolsDto::class.java)?.styles
                    ?: emptyList()
            emit(mapper.mapStylesToStyleModels(model))
        }

    }
}
