/*
 * Inflates every generated view binding of the ad module, and shows the loading dialog, under an
 * AppCompat theme so themed attributes resolve. The binding classes are found by listing the main
 * classes folder beside this test's compiled class. Each one is inflated by reflection through its
 * static inflate(LayoutInflater), and failures are printed and collected, so a single assertion
 * names them all.
 */
package com.ads.control.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.ads.control.R
import com.ads.control.dialog.PrepareLoadingAdsDialog
import com.ads.control.widget.spinkit.SpinKitView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)

    @Test
    fun everyAdLayoutBindsItsViews() {
        // The folder of this compiled test class locates the test output.
        val dir = File(javaClass.getResource("AdBindingsTest.class")!!.toURI()).parentFile
        val inflater = LayoutInflater.from(context)
        // The bindings are compiled into main classes; list them by the main output's directory.
        val names = File(dir.path.replace("test-classes", "classes")).list()!!.filter { it.endsWith("Binding.class") }
        // Fixes the number of bindings at 38, so adding or removing an ad layout changes this
        // count.
        assertEquals(38, names.size)
        val failed = names.filter { name ->
            val type = Class.forName("com.ads.control.databinding." + name.removeSuffix(".class"))
            // The cause is printed because reflection wraps an inflation error in
            // InvocationTargetException.
            runCatching { type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding }
                .onFailure { println("$name: ${it.cause}") }.isFailure
        }
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun loadingDialogShowsItsSpinner() {
        val dialog = PrepareLoadingAdsDialog(context)
        dialog.show()
        // The dialog's view tree exists only after show, so the spinner is looked up after the
        // call.
        assertTrue(dialog.findViewById<SpinKitView>(R.id.spin_kit) != null)
        dialog.dismiss()
    }
}
