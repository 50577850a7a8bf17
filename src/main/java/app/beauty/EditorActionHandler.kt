/*
 * Click and back handlers for BeautyEditActivity, written as function classes that read the
 * activity's navigator and viewModel2 at call time. Back and done pass the current generated path
 * outward. A tool click opens activity.activityClass through storageLauncher and logs a
 * choose_option event. Download either saves or confirms first, and close runs the onClose
 * callback and then triggers back handling.
 */
package app.beauty

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.analytics7.EventTimer
import app.beauty.dialog.ContentDialogType
import app.model.ToolsBeautyModel
import com.facebook.appevents.m_2

class EditorActionHandler(private val activity: BeautyEditActivity) :
    (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        // backDispatcher may be null, in which case only trackScreen runs.
        activity.navigator.backDispatcher?.invoke(activity)
        val generated = activity.viewModel2.generatedPathState.flow.value
        activity.trackScreen(
            if (generated == activity.viewModel2.originalImagePath) null else generated
        )
    }
}

class DoneClickHandler(private val activity: BeautyEditActivity) :
    (View) -> Unit {
    override fun invoke(v: View) {
        // Does nothing when doneDispatcher is null.
        activity.navigator.doneDispatcher?.invoke(
            activity,
            activity.viewModel2.generatedPathState.flow.value
        )
    }
}

class ToolClickHandler(private val activity: BeautyEditActivity ) :
    (ToolsBeautyModel) -> Unit {
    override fun invoke(tool: ToolsBeautyModel) {
        val intent = Intent(
            activity, activity.activityClass
        ).apply {
            putExtra("tools_beauty_selected", tool.tag)
            putExtra("currentBeautyParams", activity.viewModel2.getCurrentBeautyParams())
            putExtra("image_edit", activity.viewModel2.generatedPathState.flow.value)
            // BeautifyClickResult later reads this tag to mark the chosen tool in the tools list.
            activity.viewModel2.savedStateHandle["last_tools_selected"] = tool.tag
            // When the tag or the m_2.q result is null, there is no selection callback and no
            // event, but the intent is still launched.
            tool.tag?.let { m_2.q(it) }?.let {
                activity.viewModel2.toolModule.chooser.onSelected.invoke(it)
                // Time elapsed since the "choose_option" timer was last started
                val timeToAction =
                    System.currentTimeMillis() - (EventTimer.getInstance().startTimes["choose_option"] ?: 0L)
                val analytics = activity.viewModel2.analytics
                val bundle = Bundle()
                // Values are written by their runtime type, and a value of any other type is left
                // out of the bundle.
                for ((key, value) in mapOf("option" to it, "time_to_action" to timeToAction)) {
                    when (value) {
                        is String -> bundle.putString(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Long -> bundle.putLong(key, value)
                        is Double -> bundle.putDouble(key, value)
                        is Boolean -> bundle.putBoolean(key, value)
                    }
                }
                bundle.putString("feature_name", "beautify")
                bundle.putString("sdk_version", "1.3.1-alpha08")
                Log.d("TAG", "trackEvent: choose_option - $bundle")
                analytics.logger.logEvent(bundle, "choose_option")
            }
        }
        // Launched on every click, so the result always comes back through storageLauncher's
        // callback.
        activity.storageLauncher.launch(intent)
    }
}

class DownloadClickHandler(private val activity: BeautyEditActivity) :
    (View) -> Unit {
    override fun invoke(v: View) {
        val vm = activity.viewModel2
        // When shouldShowReward is true it saves at once. Otherwise it shows the DownloadNow
        // dialog, whose positive click runs DeferredAction (reward ad, then save).
        if (vm.shouldShowReward()) activity.saveWithPermission(false) else activity.showDialog(
            ContentDialogType.DownloadNow,
            onPositiveClick = DeferredAction(activity)
        )
    }
}

class CloseClickHandler(private val activity: BeautyEditActivity) :
    (View) -> Unit {
    override fun invoke(v: View) {
        // onClose runs first, then the normal back-press path, including EditorActionHandler if it
        // is registered.
        activity.viewModel2.dependency.value.callbacks.onClose.invoke()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
