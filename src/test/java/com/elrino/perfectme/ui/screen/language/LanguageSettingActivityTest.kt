/*
 * Drives the language picker from a click on the French row to the Next button. It checks that the
 * code is stored in the SharedPref from the app's Koin graph and applied as the AppCompat
 * application locale. tearDown clears the application locales because that setting is
 * process-wide.
 */
package com.elrino.perfectme.ui.screen.language

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageSettingActivityTest {
    @After
    fun tearDown() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun pickingALanguageSavesItAndChangesTheAppLocale() {
        val activity = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        // A RecyclerView creates no children until it is measured and laid out. The 4000 px height
        // binds enough rows for the French row to be among the children.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val french = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.titleLanguageItem).text == "Français" }
        french.performClick()
        // Idles so the selection click is handled before Next is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.buttonLanguageNext).performClick()
        assertEquals("fr", GlobalContext.get().get<SharedPref>().getLanguageCode())
        assertEquals("fr", AppCompatDelegate.getApplicationLocales()[0]!!.language)
    }
}
