package com.elrino.beautify.core.data.repository

import android.content.Context
import androidx.core.net.toUri
import com.elrino.aigenerate.AiServiceConfig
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
     * Emits nothing when no key is stored and the remote fetch reports false; collectors then see
     * an empty flow, not an error.
     */
    override suspend fun getDataFromRemote(
        toolsBeautySelected: String,
        imagePathFromBeauty: String
    ): Flow<List<BeautyModel>> = flow {
        readJsonFromRaw()
        if (pref.apikey == "" && !remoteConfigRepo.fetchRemote()) {
            return@flow
        }
        // Set before the config request, which reads the global key.
        AiServiceConfig.apiKey = pref.apikey
        val result = getAiService()
            .getBeauityConfig()
        // Missing styles throw, which ends the flow with an exception for the collector.
        val config = gson.fromJson(result, RenviLioDto::class.java)
        val listData =
            config.styles ?: throw IllegalArgumentException("No styles found in the response.")
        // An unknown tool tag matches no category and yields only the none entry.
        val matchedCategory = listData.firstOrNull { it.category == toolsBeautySelected }
        val beautyItems = (matchedCategory?.items ?: emptyList()).map { beauty ->
            BeautyModel(beauty.thumbnail.toUri(), param = beauty.param)
        }
        // The none entry built from a bundled asset always comes first, so index 0 means no style,
        // e.g. three matched items give a list of four.
        val noneBeautify =
            BeautyModel((ExportConfig.BEAUTIFY_ASSET_THUMBNAIL_PATH + "none.webp").toUri())
        val finalList = listOf(noneBeautify) + beautyItems
        emit(finalList)
    }

    /**
     * Fixed tool list; each tag is the value compared with a category from the remote config.
     */
    override fun getListToolsBeautyModel() = flow {
        emit(
            listOf(
                createToolsBeautyModel(
                    R.drawable.ic_lip,
                    R.string.lip_shape,
                    CategoryCode.LIP_SHAPE
                ),
                createToolsBeautyModel(
                    R.drawable.ic_blush1,
                    R.string.blush,
                    CategoryCode.BLUSH
                ),
                createToolsBeautyModel(
                    R.drawable.ic_brow,
                    R.string.brow,
                    CategoryCode.BROW
                ),
                createToolsBeautyModel(
                    R.drawable.ic_eye,
                    R.string.eye_tag,
                    CategoryCode.EYE_TAG
                ),
                createToolsBeautyModel(
                    R.drawable.ic_lip1,
                    R.string.lip_gloss,
                    CategoryCode.LIP_GLOSS
                )
            )
        )
    }

    private suspend fun readJsonFromRaw() {
        withContext(Dispatchers.IO) {
        }
    }

    /**
     * Every tool starts with the last flag false.
     */
    private fun createToolsBeautyModel(
        thumb: Int,
        title: Int,
        tag: String
    ) = ToolsBeautyModel(
        thumbnail = thumb,
        name = title,
        tag = tag,
        false
    )
}
