/*
 * Builds VslOnboardingNextButton from an attribute set that holds only secondText. Without a first
 * text it shows "Next". setFirstState(false) switches it to the XML second text in opaque black.
 */
package com.elrino.firstopen.vsltemplate4

import com.elrino.firstopen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The onboarding pages' Next button: the last page switches it to its second look. */
@RunWith(RobolectricTestRunner::class)
class VslOnboardingNextButtonTest {
    @Test
    fun secondStateUsesTheXmlTextAndFirstFallsBackToNext() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.secondText, "Start").build()
        val button = VslOnboardingNextButton(RuntimeEnvironment.getApplication(), attrs)
        assertEquals("Next", button.text.toString())

        button.setFirstState(false)

        assertEquals("Start", button.text.toString())
        // 0xFF000000 is opaque black, read as a signed Int to match currentTextColor.
        assertEquals(0xFF000000.toInt(), button.currentTextColor)
    }
}
