/*
 * Runs the hair editor under Robolectric the way the hub opens it, against a local AI server. For
 * each test, init writes a Remote Config JSON file, points the remote.config.file property at it
 * and starts Firebase. It then initializes VslClothesConfig with a Next callback that saves the
 * result into nextResult. Tests open the editor, tap a style through tapStyle and poll with
 * waitFor, which idles the main looper. They cover a successful generation and save, a missing
 * file, server failure, recreation after a failure, the free-use gate, and the photo picker
 * opening the editor.
 */
package com.elrino.vslclothes

import com.elrino.tools.ToolTestSupport
import android.app.Activity
import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.vslclothes.config.builder.BaseAppConfig
import com.elrino.vslclothes.config.builder.VslClothesBuilder
import com.elrino.vslclothes.model.TypeFeatureClothes
import com.elrino.vslclothes.ui.dialog.action.DialogResult
import com.elrino.vslclothes.ui.editclothes.VslEditClothesActivity
import com.elrino.vslclothes.ui.pickphoto.VslPickPhotoActivity
import testutil.FakeMediaProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The hairstyle editor as the hub opens it (VslClothesConfig.openSdkClothes), through the local
 * AI server: styles come from the bundled list, a style tap generates, the result is shown and the
 * host saves it on Next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClothesEditTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Set only by the actionNextAfterGen callback, so it stays null until Next is tapped; the gate
     * test relies on that.
     */
    private var nextResult: String? = null

    @Before
    fun setUp() {
        ToolTestSupport.startServer()
    }

    @After
    fun tearDown() {
        // Clears the config file property and resets Remote Config so that the next test reads
        // only the values its own init writes.
        System.clearProperty("remote.config.file")
        FirebaseRemoteConfig.reset()
    }

    /** Remote Config as fetched by the module: the given values, no styles_gen (so the bundled list is used). */
    private fun init(apiKey: String, freeHair: Int = 2) {
        val remote = File(app.cacheDir, "remote.json")
        remote.writeText("""{"service_api_key":"$apiKey","styles_gen":"","hair_gen_free_times":$freeHair,"show_442_gen_o_reward":true}""")
        // The property has to be set before the reset and the Firebase start, so that the fetch
        // reads this file.
        System.setProperty("remote.config.file", remote.path)
        FirebaseRemoteConfig.reset()
        ToolTestSupport.initFirebase(app)
        // Every test calls this first; the editor, the picker and the download helper all come
        // from the config it sets up.
        VslClothesConfig.init(
            app,
            BaseAppConfig.Builder().setServiceConfig("APP_PERFECTME_ANDROID").setAppName("Perfect Me").build(),
            VslClothesBuilder()
                .setAdsConfig("hair", "hair_high", "outfit", "outfit_high", { 0 }, { ApRewardAd() }, {}, { _, _ -> }, { _, _ -> })
                .setActionConfig(
                    backNavigationClick = { _, _, _ -> },
                    actionNextAfterGen = { _, result, _, _, _, _ ->
                        nextResult = runBlocking { VslClothesConfig.container.downloadImageHelper.downloadImage(result) }
                    },
                    onExploreMore = { _, _, _, _ -> },
                    onGenClothesClick = { _, _, _ -> },
                    onBackClick = {},
                ),
        )
        // Lets the main-looper work posted during init run before an editor is opened.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A 40x40 photo made here: white with a red square. */
    private fun photo(): File {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        // The red square covers x and y from 10 to 29, a 20x20 block in the middle, so pixel (20,
        // 20) lies inside it.
        for (y in 0 until 40) for (x in 0 until 40) bitmap.setPixel(x, y, if (x in 10..29 && y in 10..29) Color.RED else Color.WHITE)
        return File(app.cacheDir, "person.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Opens the editor the way the hub does and returns it. */
    private fun openHairEditor(path: String): VslEditClothesActivity {
        val hub = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The HAIR feature decides which bundled style category the editor lists.
        VslClothesConfig.openSdkClothes(hub, path, TypeFeatureClothes.HAIR)
        val intent: Intent = shadowOf(hub).nextStartedActivity
        val editor = Robolectric.buildActivity(VslEditClothesActivity::class.java, intent).setup().get()
        idle()
        return editor
    }

    private fun styles(a: Activity) = a.findViewById<RecyclerView>(R.id.rvStyleTools)

    private fun tapStyle(a: Activity, position: Int) {
        val rv = styles(a)
        // Exact 1080x200 measure specs give the list a fixed size, so the view holder at the
        // tapped position exists after layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 200)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Idles the main looper until [done] or 20 s. */
    private fun waitFor(done: () -> Boolean) {
        // Polls every 50 ms, idling the looper each time. It does not fail when the 20 s deadline
        // passes; the test's own assertions after it catch a timeout.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
        idle()
    }

    @Test
    fun hairStyleGeneratesThroughServerShowsAndSavesResult() {
        init(apiKey = "test-key")
        val input = photo()
        val editor = openHairEditor(input.path)
        // remote styles_gen is empty: the bundled list gives the hair category with its 3 styles
        assertEquals(3, styles(editor).adapter!!.itemCount)

        tapStyle(editor, 0)
        val compare = editor.findViewById<View>(R.id.imgCompare)
        // The compare button becoming visible marks a finished generation; the loading view must
        // be gone by then.
        waitFor { compare.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, compare.visibility)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.vLoading).visibility)

        // nextResult is read straight after the click, so the Next callback and its blocking
        // download must finish inside performClick.
        editor.findViewById<View>(R.id.imgNext).performClick()
        val saved = File(nextResult!!)
        assertTrue(saved.exists())
        val out = BitmapFactory.decodeFile(saved.path)
        // The saved image keeps the 40 px width of the input.
        assertEquals(40, out.width)
        // the server changed the picture (hue shift of the red square)
        assertNotEquals(Color.RED, out.getPixel(20, 20))
    }

    @Test
    fun savingAResultThatIsGoneGivesNoPath() {
        init(apiKey = "test-key")
        val gone = File(app.cacheDir, "gone.png").path
        // A path to a file that was never written gives null from the download helper.
        assertNull(runBlocking { VslClothesConfig.container.downloadImageHelper.downloadImage(gone) })
    }

    @Test
    fun serverErrorShowsFailureAndServiceDialog() {
        init(apiKey = "") // no key: the server answers 401 with code 1004
        val editor = openHairEditor(photo().path)
        tapStyle(editor, 1)
        val failed = editor.findViewById<TextView>(R.id.txtTitleFailed)
        // Failure is only checked once the DialogResult fragment exists: the failed title is shown
        // and the compare button stays hidden.
        waitFor { (editor as FragmentActivity).supportFragmentManager.fragments.any { it is DialogResult } }
        assertTrue(editor.supportFragmentManager.fragments.any { it is DialogResult })
        assertEquals(View.VISIBLE, failed.visibility)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.imgCompare).visibility)
    }

    @Test
    fun rotatedScreenShowsOneFailureDialog() {
        init(apiKey = "")
        val hub = Robolectric.buildActivity(Activity::class.java).setup().get()
        VslClothesConfig.openSdkClothes(hub, photo().path, TypeFeatureClothes.HAIR)
        val controller = Robolectric.buildActivity(VslEditClothesActivity::class.java, shadowOf(hub).nextStartedActivity).setup()
        idle()
        tapStyle(controller.get(), 1)
        waitFor { controller.get().supportFragmentManager.fragments.any { it is DialogResult } }
        // Rebuilds the editor while the failure dialog is up; a single DialogResult fragment must
        // remain afterwards.
        controller.recreate()
        idle()
        // the dialog the system restored has no listener left; only the screen's new one stays
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<DialogResult>().size)
    }

    @Test
    fun freeTimesUsedUpAskForRewardBeforeGenerating() {
        init(apiKey = "test-key", freeHair = 1)
        val c = Calendar.getInstance()
        // Today's date in day/month/year form (Calendar.MONTH starts at 0, hence + 1). Together
        // with a count of 1 against the limit of 1 from freeHair, the tap hits the used-up gate.
        VslClothesConfig.container.sharePref.checkLastDay = "${c[Calendar.DAY_OF_MONTH]}/${c[Calendar.MONTH] + 1}/${c[Calendar.YEAR]}"
        VslClothesConfig.container.sharePref.countNumberGenHairFree = 1
        val editor = openHairEditor(photo().path)
        tapStyle(editor, 0)
        // single() fails on zero or on several dialogs, so exactly one reward dialog must be
        // present after the tap.
        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<DialogResult>().single()
        // nothing was sent: the editor waits for the reward offer to be accepted
        assertEquals(View.GONE, editor.findViewById<View>(R.id.vLoading).visibility)
        assertNull(nextResult)
        // A non-null view means the dialog's fragment view was created, not just added.
        assertNotNull(dialog.view)
    }

    @Test
    fun pickedGalleryPhotoOpensTheEditor() {
        init(apiKey = "test-key")
        // Installs the fake media provider and adds one gallery image for the picker to list.
        val media = FakeMediaProvider.install(app.cacheDir)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val path = media.addImage("beach.png")
        val picker = Robolectric.buildActivity(VslPickPhotoActivity::class.java).setup().get()
        val grid = picker.findViewById<RecyclerView>(com.elrino.photopicker.R.id.rcv_list_photo)
        // Measures and lays out the grid again on every poll, because items arrive after setup and
        // holders exist only after layout.
        waitFor {
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 720, 1280)
            (grid.adapter?.itemCount ?: 0) >= 3
        }
        // camera tile, the sample, then the gallery photo
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        picker.findViewById<View>(com.elrino.photopicker.R.id.txt_next).performClick()
        // Peeks without removing, so the nextStartedActivity call below still gets the intent that
        // opens the editor with the picked path.
        waitFor { shadowOf(picker).peekNextStartedActivity() != null }
        val next = shadowOf(picker).nextStartedActivity
        assertEquals(VslEditClothesActivity::class.java.name, next.component!!.className)
        assertEquals(path, next.getStringExtra("path_image_origin"))
    }
}
