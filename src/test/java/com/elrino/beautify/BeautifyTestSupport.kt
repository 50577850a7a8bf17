/*
 * Shared helpers for the beautify tests. BeautifyTestEnv starts a local AI server from a styles
 * file and writes a remote-values JSON file. It points the AI service and the remote config at
 * these through system properties, then resets FirebaseRemoteConfig. close stops the server and
 * clears both properties, so it belongs at the end of each test. The free functions drive the main
 * looper until a condition holds, click list items once they are laid out, and press the positive
 * button of a result dialog.
 */
package com.elrino.beautify

import aiserver.AiServer
import billing.purchase.BillingLog
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrino.beautify.core.ui.common.dialog.action.DialogActionResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.nio.file.Paths
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The AI server stand-in plus the remote values the beautify module reads, for one test. */
class BeautifyTestEnv(val app: Application, genFreeTimes: Int) {
    val server: AiServer = AiServer.start(0, Paths.get("stubs/aiserver/styles.json"))

    init {
        // Unpaid, whatever an earlier test bought.
        BillingLog.instance = null
        System.setProperty("aiservice.server", server.baseUrl())
        val remote = File(app.cacheDir, "remote.json")
        // Only beautify_gen_free_times changes per test; the other keys are the same for every
        // test and turn each feature and reward offer on.
        remote.writeText(
            """{"service_api_key":"test-key","beautify_gen_free_times":$genFreeTimes,""" +
                """"show_beautify_gen_o_reward":true,"show_beautify_gen_o_reward_high":true,"beauty_down_free_times":3,"failed_times":2,""" +
                """"beautify_skin":true,"beautify_smile":true,"beautify_teeth":true,"beautify_lips":true,"beautify_eyes":true,"beautify_vline":true}"""
        )
        System.setProperty("remote.config.file", remote.path)
        FirebaseRemoteConfig.reset()
    }

    fun close() {
        server.stop()
        System.clearProperty("aiservice.server")
        System.clearProperty("remote.config.file")
    }

    /** A 64x64 gradient "photo" in the cache folder. */
    fun photo(): String {
        val bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        // Green runs 150..213 with x and blue runs 120..183 with y, so no two columns or rows
        // match and the picture is not a flat colour.
        for (x in 0 until 64) for (y in 0 until 64) bmp.setPixel(x, y, Color.rgb(200, 150 + x, 120 + y))
        return File(app.cacheDir, "face.png").apply { outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
    }
}

/**
 * Alternates running main-looper work with 20 ms sleeps so background threads can progress, until
 * done returns true or timeoutMs passes; done is then checked once more, and the test fails with
 * "timed out" if it is still false.
 */
fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}

/** Clicks the item once the list shows it (a list adapter binds its items after a background diff). */
fun RecyclerView.clickItem(position: Int) {
    idleUntil {
        measure(0, 0)
        // Measures and lays out the list at 1080 by 300 on every pass, because a RecyclerView that
        // has not been laid out has no view holders to find.
        layout(0, 0, 1080, 300)
        findViewHolderForAdapterPosition(position) != null
    }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

fun clickDialogPositive(activity: FragmentActivity) {
    shadowOf(Looper.getMainLooper()).idle()
    // single throws unless exactly one DialogActionResult fragment is present, so a dialog left
    // over from an earlier step fails the test here.
    val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogActionResult>().single()
    dialog.dialog!!.findViewById<TextView>(R.id.tvPositive).performClick()
    // Idles again so work posted by the click runs before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}
