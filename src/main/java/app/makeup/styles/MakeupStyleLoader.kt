package app.makeup.styles

import app.beauty2.BeautyTemplateStyles
import app.beauty2.UiStyleModel
import app.di5.BillingHolder
import com.google.gson.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MakeupStyleLoader(val makeupDependencies:MakeupStyleComponents) {
    suspend fun load(emitter: FlowCollector<List<UiStyleModel>>) {
        // A missing preference and an empty string are treated alike: both fall back to the
        // bundled template.
        var data: String? = makeupDependencies.sharedPref.sharedPreferences.getString("makeup_template_style", "") ?: ""
        if(data.isEmpty()){
            // Nothing cached yet: read the bundled template from the raw resources
            var loaded: String? = null
            // The flow emits exactly once, so collecting it leaves loaded holding either the
            // resource text or an empty string.
            flow {
        try {
            val inputStream = BillingHolder.getAppContext().resources.openRawResource(R.raw.`fun`)
            val text = inputStream.bufferedReader().use { it.readText() }
            emit(text)
        } catch (e: Exception) {
            emit("")
        }
}.flowOn(Dispatchers.IO).collect { loaded = it }
            data = loaded
        }

        // A null parse result or null style list becomes an empty list, so the emitter always
        // receives a list.
        val rawList = ((makeupDependencies.convertExt.gson as m_2).c(BeautyTemplateStyles::class.java, data ?: "") as BeautyTemplateStyles?)
            ?.beautyTemplateStyles?:listOf()

        // Null fields are replaced with empty strings so the UI model never holds nulls.
        val mappedList = rawList.map {
            UiStyleModel(
                image = it.image ?: "",
                styleName = it.styleName ?: "",
                serviceStyle = it.serviceStyle ?: "",
                styleConfigByImage = it.styleConfigByImage ?: ""
            )
        }
        emitter.emit(mappedList)
    }
}
