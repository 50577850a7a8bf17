/*
 * Seeds the style database with one style, opens the collection and taps it. It follows the
 * started intents: first to VslUploadTutorialActivity, then to VslPickPhotoActivity. A second tap
 * skips the tutorial once it has been seen. styleId is taken from TutorialArg and compared with
 * each PickPhotoArg, so the picked style must pass through unchanged.
 */
package com.elrino.fitting.ui.collection

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrino.fitting.R
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.elrino.fitting.repository.StyleRepositoryImpl
import com.elrino.fitting.ui.photo.PickPhotoArg
import com.elrino.fitting.ui.photo.VslPickPhotoActivity
import app.fitting.tutorial.TutorialArg
import com.elrino.fitting.ui.tutorial.VslUploadTutorialActivity
import com.elrino.tools.ToolTestSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The style collection: the first pick goes through the upload tutorial, later picks straight to the photo picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VslCollectionActivityTest {
    /**
     * The Robolectric application, used both for the database and as the context of the started
     * screens.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Polls until position 0 has a view holder, then clicks it. The collection only ever holds one
     * style here.
     */
    private fun tapFirst(activity: Activity) {
        val grid = activity.findViewById<RecyclerView>(R.id.rvCollection)
        ToolTestSupport.waitUntil("styles in the grid") {
            // A RecyclerView binds view holders only during layout, so each poll measures and lays
            // out the grid at 720 by 1280.
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 720, 1280)
            grid.findViewHolderForAdapterPosition(0) != null
        }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun firstPickShowsTheTutorialThenThePicker() {
        // Clears the per-process database and inserts a single style, so position 0 in the grid is
        // always "Blue tee".
        runBlocking(Dispatchers.IO) {
            FittingStyleDatabase.getInstance(app).clearAllTables()
            StyleRepositoryImpl(FittingStyleDatabase.getInstance(app).styleDao()).insertDataFromJson(
                """{"styles":[{"category":"Tops","id":"c1","items":[{"name":"Blue tee","thumbnail":"file:///none.png"}]}]}""",
            )
        }
        val collection = Robolectric.buildActivity(VslCollectionActivity::class.java).setup().get()
        tapFirst(collection)
        val toTutorial = shadowOf(collection).nextStartedActivity
        // The first pick opens the tutorial, not the picker.
        assertEquals(VslUploadTutorialActivity::class.java.name, toTutorial.component!!.className)
        val styleId = toTutorial.getParcelableExtra<TutorialArg>("TUTORIAL_ARG")!!.styleId

        val tutorial = Robolectric.buildActivity(VslUploadTutorialActivity::class.java, toTutorial).setup().get()
        // The tutorial shows two pages.
        assertEquals(2, tutorial.findViewById<RecyclerView>(R.id.rvTutorial).adapter!!.itemCount)
        tutorial.findViewById<View>(R.id.ctlTryNowButton).performClick()
        // The try-now click finishes the tutorial, maybe after background work, so the test waits
        // before reading the intent it started.
        ToolTestSupport.waitUntil("tutorial done") { tutorial.isFinishing }
        val toPicker = shadowOf(tutorial).nextStartedActivity
        assertEquals(VslPickPhotoActivity::class.java.name, toPicker.component!!.className)
        // The picker receives the same style id the collection passed to the tutorial.
        assertEquals(styleId, toPicker.getParcelableExtra<PickPhotoArg>("PICK_PHOTO_ARG")!!.source.selectedStyleId)

        // the tutorial was seen: the next pick opens the picker directly
        tapFirst(collection)
        // The collection is still live, so its second started intent can be read from its own
        // shadow.
        val next = shadowOf(collection).nextStartedActivity
        assertEquals(VslPickPhotoActivity::class.java.name, next.component!!.className)
        assertTrue(next.getParcelableExtra<PickPhotoArg>("PICK_PHOTO_ARG")!!.source.selectedStyleId == styleId)
    }
}
