/*
 * Checks that the tools screen lists its featured card and tools from its bundled config and sends
 * each tap to the right place. The first test loads the config into the view model before the
 * activity resumes and reads the shown texts through the billing test's helper. It then checks
 * that firing the shared billing listener finishes the screen and that destroying the screen
 * clears that listener. The second test collects each clickable semantics node with its texts,
 * taps every tool and expects PickPhotoActivity with that tool's category. It then taps the last
 * clickable without text and expects the settings screen.
 */
package com.elrino.billing.ui.tools

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import billing.BillingConfig
import category.BeautyCategory
import com.elrino.billing.config.VslBillingSDK
import com.elrino.billing.ui.VslBillingActivityTest
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import com.elrino.perfectme.ui.screen.setting.SettingActivity
import feature.FeatureNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VslToolsActivityTest {
    @Test
    fun listsFeaturedCardAndToolsFromBundledConfig() {
        VslBillingSDK.init(RuntimeEnvironment.getApplication(), "https://policy.example", "https://terms.example")
        // Only created here, so the view model can be filled before the first frame.
        val controller = Robolectric.buildActivity(VslToolsActivity::class.java).create()
        val activity = controller.get()
        // The screen loads its config in a LaunchedEffect; load it once before the first frame,
        // since Robolectric does not run the follow-up frame of a lazy list.
        val viewModel = ViewModelProvider(activity)[VslToolsViewModel::class.java]
        viewModel.getToolsConfig(activity)
        // Four tools in the list; together with the featured card, these are the five titles
        // tapped in the next test.
        assertEquals(4, viewModel.toolsConfig.value.listTools!!.size)
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = VslBillingActivityTest.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("AI Enhance", "Try now", "Remove Object", "AI Expand")))
        // indexOf finds the first occurrence, so the first AI Enhance text must come before the
        // first Remove Object text in tree order.
        assertTrue(texts.indexOf("AI Enhance") < texts.indexOf("Remove Object"))

        // A billing event closes the screen; destroying it clears the shared listener.
        BillingConfig.eventListener!!.invoke()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertEquals(null, BillingConfig.eventListener)
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp") // tall enough for the card and all four tools
    fun toolsCardAndSettingsOpenThePickerForTheirToolAndTheSettingsScreen() {
        // Started as the host starts it: on the real App, whose set-up hands the screen's listeners on.
        val controller = Robolectric.buildActivity(VslToolsActivity::class.java).create()
        val activity = controller.get()
        ViewModelProvider(activity)[VslToolsViewModel::class.java].getToolsConfig(activity)
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the taps' 500 ms guard
        // The clickable nodes in screen order (back, premium, settings, card, tools), each with its texts.
        val clickables = mutableListOf<Pair<SemanticsNode, List<String>>>()
        // A node's texts are its own plus all of its descendants', so a card lists every label
        // inside it and an icon button lists none.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        fun walk(n: SemanticsNode) {
            // Any node with a click action is recorded, even one nested in another clickable, in
            // pre-order.
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) clickables += n to texts(n)
            n.children.forEach { walk(it) }
        }
        fun find(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(activity.window.decorView)
        // Calls the click action directly; the !! fails if the node has no action.
        val tap = { node: SemanticsNode -> node.config[SemanticsActions.OnClick].action!!.invoke() }
        // Robolectric's shadow of the application records started activities, and each
        // nextStartedActivity call takes the next one.
        val started = shadowOf(RuntimeEnvironment.getApplication())

        val tools = mapOf(
            "AI Enhance" to BeautyCategory.ENHANCE, "Remove Object" to BeautyCategory.REMOVE,
            "AI Expand" to BeautyCategory.EXPAND, "Remove Background" to BeautyCategory.REMOVE_BG, "Restore" to BeautyCategory.RESTORE,
        )
        for ((title, kind) in tools) {
            // Picks the earliest clickable whose texts include the title; the title also serves as
            // the assertion message.
            tap(clickables.first { title in it.second }.first)
            val intent = started.nextStartedActivity
            assertEquals(title, PickPhotoActivity::class.java.name, intent.component!!.className)
            // The category travels as a Parcelable extra under FeatureNavigator.KEY_OPEN_FEATURE.
            assertEquals(title, kind, intent.getParcelableExtra<BeautyCategory>(FeatureNavigator.KEY_OPEN_FEATURE))
        }
        // The card and the tools all carry text, so in the order above the last clickable with
        // none is settings.
        tap(clickables.last { it.second.isEmpty() }.first)
        assertEquals(SettingActivity::class.java.name, started.nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }
}
