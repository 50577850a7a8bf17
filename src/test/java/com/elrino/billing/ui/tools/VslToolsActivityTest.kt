package com.elrino.billing.ui.tools

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import billing.BillingConfig
import com.elrino.billing.config.VslBillingSDK
import com.elrino.billing.ui.VslBillingActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VslToolsActivityTest {
    @Test
    fun listsFeaturedCardAndToolsFromBundledConfig() {
        VslBillingSDK.init(RuntimeEnvironment.getApplication(), "https://policy.example", "https://terms.example")
        val controller = Robolectric.buildActivity(VslToolsActivity::class.java).create()
        val activity = controller.get()
        // The screen loads its config in a LaunchedEffect; load it once before the first frame,
        // since Robolectric does not run the follow-up frame of a lazy list.
        val viewModel = ViewModelProvider(activity)[VslToolsViewModel::class.java]
        viewModel.getToolsConfig(activity)
        assertEquals(4, viewModel.toolsConfig.value.listTools!!.size)
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = VslBillingActivityTest.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("AI Enhance", "Try now", "Remove Object", "AI Expand")))
        assertTrue(texts.indexOf("AI Enhance") < texts.indexOf("Remove Object"))

        // A billing event closes the screen; destroying it clears the shared listener.
        BillingConfig.eventListener!!.invoke()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertEquals(null, BillingConfig.eventListener)
    }
}
