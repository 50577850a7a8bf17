/*
 * Declares a source that emits, as a Flow, the list of styles shown in the UI.
 */
package com.elrino.vslclothes.data.repository

import com.elrino.vslclothes.model.clothes.ToolsClothesModel

import kotlinx.coroutines.flow.Flow

interface IDataUiRepo {
    fun getDataStyleFromRemote(): Flow<List<ToolsClothesModel>>
}
