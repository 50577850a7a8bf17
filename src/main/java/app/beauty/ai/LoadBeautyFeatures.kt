/*
 * Builds a one-shot Flow of the beauty tool list. It first seeds the "beauty_style" preference on
 * the IO dispatcher, then parses that preference with Gson into RenviLioDto and keeps only styles
 * whose lowercased name matches a known tool. A known tool also needs its "beautify_" flag, which
 * counts as true when absent. Disabled or unknown styles are dropped, and the emitted list follows
 * the order of the styles in the JSON.
 */
package app.beauty.ai

import app.renvilio.RenviLioDto
import app.model.ToolsBeautyModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadBeautyFeatures(
    private val repository: RenviLioRepository
) {
    suspend operator fun invoke(): Flow<List<ToolsBeautyModel>> = flow {
        withContext(Dispatchers.IO) {
            CopyDefaultRenviLio(repository).invoke()
        }

        val gson = repository.gson
        val sp = repository.pref.sharedPref
        val raw = sp.getString("beauty_style", "") ?: ""
        val beautyData = gson.fromJson(raw, RenviLioDto::class.java)

        // A null styles list gives an empty list. A name repeated in the JSON gives a repeated
        // model.
        val results = beautyData.styles.orEmpty().mapNotNull {
            when (it.name.lowercase()) {
                "skin" -> if(sp.getBoolean("beautify_skin",true)){
                    ToolsBeautyModel("skin", 2131230967, 2131952509, false)
                }else null

                "smile" -> if(sp.getBoolean("beautify_smile",true)){
                    ToolsBeautyModel("smile", 2131230968, 2131952510, false)
                }else null

                "teeth" -> if(sp.getBoolean("beautify_teeth",true)){
                    ToolsBeautyModel("teeth", 2131230969, 2131952511, false)
                }else null

                "lips" -> if(sp.getBoolean("beautify_lips",true)){
                    ToolsBeautyModel("lips", 2131230959, 2131952508, false)
                }else null

                "eyes" -> if(sp.getBoolean("beautify_eyes",true)){
                    ToolsBeautyModel("eyes", 2131230958, 2131952507, false)
                }else null

                "v line" -> if(sp.getBoolean("beautify_vline",true)){
                    ToolsBeautyModel("v line", 2131230970, 2131952512, false)
                }else null

                else -> null
            }
        }

        emit(results)
    }
}
