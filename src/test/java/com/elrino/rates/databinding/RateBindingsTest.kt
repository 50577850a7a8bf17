/*
 * Inflates each rate layout through its generated binding and checks one view per binding, so a
 * layout that fails to inflate or lacks that id breaks the test.
 */
package com.elrino.rates.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RateBindingsTest {
    @Test
    fun everyRateLayoutBindsItsViews() {
        // AppCompat widgets need an AppCompat theme to inflate, hence the wrapper around the
        // application.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        )
        assertNotNull(RateDialogRateAppBinding.inflate(inflater).lavSmile)
        assertNotNull(RateBottomSheetChooseRateBinding.inflate(inflater).btnSatisfied)
        assertNotNull(RateActivityFeedbackBinding.inflate(inflater).edtFeedback)
        assertNotNull(RateItemRatingBinding.inflate(inflater).root)
        assertNotNull(RateItemSuggestionBinding.inflate(inflater).root)
        assertNotNull(RateItemSelectMediaBinding.inflate(inflater).imgRemoveMedia)
    }
}
