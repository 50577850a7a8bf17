package com.elrino.perfectme.utils.setupremoveobject

import android.app.Activity
import android.content.Intent
import com.elrino.beauty_full.di.apiModule
import com.elrino.beauty_full.di.commonModule
import com.elrino.beauty_full.di.getConfigModule
import com.elrino.beauty_full.di.getViewModelModule
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.elrino.perfectme.utils.all_feature.ImageManager
import com.elrino.removeobject.di.DIContainer
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The host config the App's start-up gives the remove-object module: Next leads to the all-feature editor. */
@RunWith(RobolectricTestRunner::class)
class SetupRemoveObjectTest {
    @Test
    fun nextOpensTheAllFeatureEditorOnTheResult() {
        // the beauty SDK keeps its first initialisation for the process: its modules go into this App's Koin
        loadKoinModules(listOf(commonModule, apiModule, getConfigModule(GlobalContext.get().get()), getViewModelModule()))
        // A plain activity stands as the module's caller; the editor must be started from it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val actions = DIContainer.actionConfig
        // The first path is the result. It, not the original "/img/a.jpg", must become the current
        // image.
        actions.actionAfterApprove("/cache/removed.png", "/img/a.jpg", WeakReference(activity), "", "", "", 0L)
        assertEquals(AllFeatureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // ImageManager is process-wide, so AllFeatureHubTest clears currentImage in its setUp.
        assertEquals("/cache/removed.png", ImageManager.currentImage)
    }
}
