/*
 * Walks a first launch from the splash through the two language screens, the onboarding pages and
 * the gift screen to the photo picker. Each next screen is built from the intent the previous one
 * recorded. Remote config is reset and the first-open SDK initialised before Koin is rebuilt with
 * the view-model module. The language picked on the first screen must end up as hi in both the
 * saved preference and the gift screen's locale.
 */
package com.elrino.perfectme.ui.screen.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.vsltemplate4.VslTemplate4FirstOpenSDK
import com.elrino.perfectme.R
import com.elrino.perfectme.di.viewModelModule
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A first run through the screens the manifest declares: splash -> language 1 -> language 2 -> onboarding -> gift -> photo picker. */
@RunWith(RobolectricTestRunner::class)
class FirstOpenFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FirebaseRemoteConfig.reset()
        VslTemplate4FirstOpenSDK.initSDK(app, "https://policy.example", "https://terms.example")
        stopKoin() // the App started Koin with the app's modules
        startKoin { androidContext(app); modules(viewModelModule.value) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the activity that [from] started, as the system would. */
    private fun next(from: Activity): Activity {
        // Robolectric records started intents instead of launching them. This takes the next
        // recorded one, so each call must follow a start from that screen.
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start, post-create, resume and visible, so the screen is ready for
        // clicks.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun firstRunGoesFromTheSplashToThePhotoPickerThroughLanguageOnboardingAndGift() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Twenty seconds of looper time let every timed wait in the splash run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))

        val language1 = next(splash)
        val list = language1.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 2 is the third row, and the assertions later expect its code to be hi. Clicking
        // the row is what starts the second language screen.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val language2 = next(language1)
        click(language2, R.id.buttonLanguageNext)

        val onboarding = next(language2) as FragmentActivity
        // Clicks Next four times, each time on the page that is resumed. single fails unless
        // exactly one page is resumed.
        repeat(4) {
            val page = onboarding.supportFragmentManager.fragments.single { it.isResumed }
            page.requireView().findViewById<View>(R.id.btnNextOnboarding).performClick()
            idle()
        }

        val gift = next(onboarding)
        assertEquals(GetGiftActivity::class.java, gift.javaClass)
        // Mode 0 is MODE_PRIVATE, so this reads the app's own preference file.
        assertEquals("hi", app.getSharedPreferences(app.packageName + "_pref", 0).getString("PREF_LANGUAGE_CODE", null))
        assertEquals("hi", gift.resources.configuration.locales[0].language)
        click(gift, R.id.btnOpenBox)
        click(gift, R.id.btnTryNow)

        assertEquals(PickPhotoActivity::class.java.name, shadowOf(gift).nextStartedActivity.component!!.className)
        // Try Now both starts the picker and finishes the gift screen.
        assertTrue(gift.isFinishing)
    }
}
