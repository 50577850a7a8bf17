/*
 * Contract for beauty tool data: a stream of available tools, a remote fetch of results for a
 * chosen tool and image, and a tool's style list.
 */
package com.elrino.beautify.core.domain.repository

import com.elrino.beautify.core.domain.model.BeautyModel
import com.elrino.beautify.core.domain.model.ToolsBeautyModel
import kotlinx.coroutines.flow.Flow

interface BeautifyPlusRepo {
    fun getListToolsBeautyModel(): Flow<List<ToolsBeautyModel>>
    /**
     * Suspends and then hands back a Flow, so it is called from a coroutine before the flow is
     * collected.
     */
    suspend fun getDataFromRemote(toolsBeautySelected: String, imagePathFromBeauty: String): Flow<List<BeautyModel>>
    /** The styles of one tool, "None" first. */
    suspend fun getBeautyStyles(toolsBeautySelected: String): List<BeautyModel>
}
