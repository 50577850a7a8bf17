/*
 * Runs the whole try-on against the remote config file the build produces, so the styles the app
 * ships are checked end to end. The class setup starts the local AI server and points the
 * remote.config.file property at that file before any test body runs. The test empties the style
 * table and syncs remote config into the fitting module. It opens the fitting feature through the
 * FeatureNavigator that Koin provides, then rebuilds the captured intent as the edit screen. Class
 * teardown clears the property and resets FirebaseRemoteConfig.
 */
package com.elrino.fitting

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import category.BeautyCategory
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.elrino.fitting.ui.ViewModelFactories
import com.elrino.fitting.ui.edit.GenerateState
import com.elrino.fitting.ui.edit.StyleAdapter
import com.elrino.fitting.ui.edit.EditFittingViewModel
import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.fitting.ui.view.CategoryTabLayout
import com.elrino.tools.ToolTestSupport
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import feature.FeatureNavigator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The start command's remote config (the build's filled-in copy): the App's try-on on its shipped cloth pictures. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShippedStylesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theShippedStylesShowTheirClothAndTryOnThroughTheServer() {
        // The style table outlives each test's App in this JVM: emptied, it takes the fetched styles again.
        runBlocking(Dispatchers.IO) { FittingStyleDatabase.getInstance(app).clearAllTables() }
        // This must run after the clear above: the wait below expects exactly two tabs and one
        // "Green top" style, and leftover rows would change that.
        VslFittingModule.syncRemoteConfig(FirebaseRemoteConfig.getInstance())
        // The picture is 40x40, so the pixel read at (20, 20) is its centre.
        val person = ToolTestSupport.picture(app.cacheDir, "person.png", 40, 40)
        // A bare Activity that serves only as the caller whose started intent is captured.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openFeature starts an activity from host instead of returning the screen, so the next
        // line reads it back from the shadow.
        GlobalContext.get().get<FeatureNavigator>().openFeature(host, BeautyCategory.FITTING, person.path)
        val edit = Robolectric.buildActivity(VslEditFittingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val tabs = edit.findViewById<CategoryTabLayout>(R.id.tabCategory)
        val list = edit.findViewById<RecyclerView>(R.id.rvStyle)
        val styles = list.adapter as StyleAdapter
        // This passes only when both tabs are built and the first tab lists exactly one style
        // named Green top.
        ToolTestSupport.waitUntil("the shipped styles") { tabs.tabCount() == 2 && styles.items.map { it.name } == listOf("Green top") }
        assertEquals("Dresses", tabs.tabAt(1).text.toString())
        // Measuring and laying out at 720x300 makes the RecyclerView bind its first view holder.
        // Without that, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 300)
        val thumbnail = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.imgStyle)
        // A drawable appears only once the cloth picture has loaded, which shows the shipped
        // thumbnail link resolves.
        ToolTestSupport.waitUntil("the cloth picture") { thumbnail.drawable != null }

        styles.onItemClick(styles.items[0], 0)
        // With the screen as owner and the same factory, the provider returns the view model the
        // screen already holds, not a new one.
        val vm = ViewModelProvider(edit, ViewModelFactories.provideFactory<EditFittingViewModel>())[EditFittingViewModel::class.java]
        ToolTestSupport.waitUntil("try-on result") { vm.uiState.value.status == GenerateState.Success }
        // the server laid the green top over the person's red middle
        val pixel = BitmapFactory.decodeFile(vm.uiState.value.pathAfterGenerated).getPixel(20, 20)
        // Green must exceed red by more than 60. A pure green pixel passes with 255 > 0 + 60,
        // while the untouched red middle fails with 0 > 255 + 60.
        assertTrue("not the green top: ${Integer.toHexString(pixel)}", Color.green(pixel) > Color.red(pixel) + 60)
    }

    companion object {
        // Read as the App starts, before each test body: the AI server stand-in and the remote config
        // the start command serves (the copy the build fills in, pom.xml).
        @BeforeClass @JvmStatic
        fun startCommandsData() {
            // The server is started once per class, before any test body, so the app reaches it
            // from its first request.
            ToolTestSupport.startServer()
            // The relative path resolves against the test run's working directory, and the
            // assertion stops the class if the build did not write the file.
            val shipped = File("target/remoteconfig/remote_config.json")
            assertTrue("${shipped.path} is made by the build", shipped.isFile)
            System.setProperty("remote.config.file", shipped.absolutePath)
        }

        @AfterClass @JvmStatic
        fun clear() {
            // Removing the property and resetting the singleton means the next test class has to
            // supply its own config.
            System.clearProperty("remote.config.file")
            FirebaseRemoteConfig.reset()
        }
    }
}
