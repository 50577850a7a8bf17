/*
 * Checks which feature ActivityHelper.showProcessPhotoScreen forwards a picked photo to: the
 * category carried by the picker's intent, or ALL when the intent carries none. Each test replaces
 * the App's Koin graph with a single recording FeatureNavigator. Its openFeatureForNewImage
 * appends the category and path to a list, and the assertion compares that list.
 */
package app.helper

import android.app.Activity
import android.content.Intent
import category.BeautyCategory
import feature.FeatureNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityHelperTest {
    private val opened = ArrayList<Pair<BeautyCategory, String>>()

    private val navigator = object : FeatureNavigator {
        // openFeature records nothing, so any call to it would leave the list empty and fail the
        // assertion.
        override fun openFeature(activity: Activity, subFeature: BeautyCategory, image: String) {}
        override fun openFeatureForNewImage(activity: Activity, subFeature: BeautyCategory, newImage: String) {
            opened.add(subFeature to newImage)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Any activity can serve as the picker; between the tests only its intent differs.
     */
    private fun picker(intent: Intent) = Robolectric.buildActivity(Activity::class.java, intent).setup().get()

    @Test
    fun aPickedPhotoGoesToTheFeatureThePickerWasOpenedFor() {
        stopKoin() // the App started Koin with the app's modules
        startKoin { modules(module { single<FeatureNavigator> { navigator } }) }
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // createIntent puts the EXPAND category on the intent the helper reads.
        val activity = picker(FeatureNavigator.createIntent(context, false, BeautyCategory.EXPAND, false))
        ActivityHelper.showProcessPhotoScreen(activity, "/img/a.jpg", "/img/a.jpg", "IMAGE_FROM_GALLERY")
        assertEquals(listOf(BeautyCategory.EXPAND to "/img/a.jpg"), opened)
    }

    @Test
    fun withoutAFeatureThePhotoGoesToAll() {
        stopKoin() // the App started Koin with the app's modules
        startKoin { modules(module { single<FeatureNavigator> { navigator } }) }
        // An empty Intent carries no category, so the helper falls back to ALL.
        ActivityHelper.showProcessPhotoScreen(picker(Intent()), "/img/b.jpg", "/img/b.jpg", "IMAGE_FROM_CAMERA")
        assertEquals(listOf(BeautyCategory.ALL to "/img/b.jpg"), opened)
    }
}
