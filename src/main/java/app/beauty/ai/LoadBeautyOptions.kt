/*
 * Builds a one-shot Flow of option models for one category. After seeding the "beauty_style"
 * preference on the IO dispatcher, it parses the JSON, keeps the styles whose lowercased name
 * equals category, and maps each of their items to a BeautyModel. Each item's param is typed from
 * its text. isLips is set on every model when the category is "lips", and an empty thumbnail is
 * replaced by fallbackLabel.
 */
package app.beauty.ai

import app.renvilio.RenviLioDto
import app.model.BeautyModel
import app.model.BooleanParam
import app.model.IntParam
import app.model.StringParam
import Gm.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadBeautyOptions constructor(
    private val repository: RenviLioRepository,
    private val category: String,
    private val fallbackLabel: String,
) {
    operator fun invoke(): Flow<List<BeautyModel>> = flow {
        withContext(Dispatchers.IO) {
            CopyDefaultRenviLio(repository).invoke()
        }

        val gson = repository.gson
        val sp = repository.pref.sharedPref
        val raw = sp.getString("beauty_style", "") ?: ""
        val beautyData = gson.fromJson(raw, RenviLioDto::class.java)
        LoggerHolder.logger.debug("$beautyData")

        // Only the style name is lowercased, so a category containing capitals matches nothing and
        // the Flow emits an empty list.
        val allCategories = beautyData.styles?.filter {
            it.name.lowercase() == category
        } ?: emptyList()

        val isLips = allCategories.any { it.name.lowercase() == "lips" }

        val models = allCategories.flatMap { category ->
            category.items.map { item ->
                val parsedParam: Any = if (item.param.equals("true", ignoreCase = true) || item.param.equals("false", ignoreCase = true)) {
                    item.param.toBoolean()
                } else if (item.param.toIntOrNull() != null) {
                    item.param.toInt()
                } else {
                    item.param
                }
                val beautyParam = when (parsedParam) {
                    is Int -> IntParam(parsedParam)
                    is Boolean -> BooleanParam(parsedParam)
                    is String -> StringParam(parsedParam)
                    else -> StringParam("")
                }

                BeautyModel(
                    name = item.name,
                    thumbnail = item.thumbnail,
                    model = null,
                    param = beautyParam,
                    isLips = isLips,
                )
            }
        }.map {
            if(it.thumbnail == ""){
                it.copy(
                    thumbnail = fallbackLabel
                )
            }else{
                it
            }
        }
        emit(models)
    }
}
