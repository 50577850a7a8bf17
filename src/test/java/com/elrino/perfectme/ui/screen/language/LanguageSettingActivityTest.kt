package com.elrino.perfectme.ui.screen.language

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.R
import com.elrino.perfectme.di.viewModelModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageSettingActivityTest {
    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single { SharedPref(androidApplication()) } }, viewModelModule.value)
        }
    }

    @After
    fun tearDown() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        stopKoin()
    }

    @Test
    fun pickingALanguageSavesItAndChangesTheAppLocale() {
        val activity = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val french = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.titleLanguageItem).text == "Français" }
        french.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.buttonLanguageNext).performClick()
        assertEquals("fr", GlobalContext.get().get<SharedPref>().getLanguageCode())
        assertEquals("fr", AppCompatDelegate.getApplicationLocales()[0]!!.language)
    }
}
