/*
 * Maps each BeautyState status onto the edit-clothes screen: it toggles the loading view and the
 * next control, keeps the style adapter's selection in step with the activity's pendingIndex, and
 * loads the result preview. On failure it restores or clears that selection and may show a service
 * error dialog whose retry calls regenerate with the view model's selected style. The activity's
 * pendingIndex and selectedPair carry state between calls, so a Failed state reselects whatever
 * index a Cached state last copied from requestedIndex.
 */
package app.beauty4

import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.s0_2
import androidx.lifecycle.lifecycleScope
import app.dialog.ElnoNexErrorType
import app.freemium.FreemiumManager
import app.image.loadSizeReady
import app.util.setViewState
import com.elrino.beauty_full.R
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

// ─────────────────────────────────────────────────────────────────────────────
//  EditClothesStateCollector.kt
//  Encapsulates the logic for collecting [BeautyState] changes and updating the UI
//  of [VslEditClothesActivity].
// ─────────────────────────────────────────────────────────────────────────────

internal class EditClothesStateCollector(
    private val activity: VslEditClothesActivity,
) {
    suspend operator fun invoke(state: BeautyState) {
        when (val s = state.status) {
            is Caching -> {
                activity.setLoadingVisible(true)
                activity.setNextEnabled(true)
            }

            is Cached -> {
                activity.setLoadingVisible(false)
                activity.setNextEnabled(false)

                // Commits the requested index so that a later Failed state can reselect it.
                activity.pendingIndex = activity.requestedIndex
                activity.styleAdapter.selectPosition(activity.pendingIndex)

                activity.binding.imgCompare.isVisible = true
                activity.binding.imgReport.isVisible = true
                activity.binding.imgReport.setViewState(true)
                with(activity) {
                    viewModel.isGenerating = false
                    viewModel.isFailed = false
                    // selectedPair pairs the selected tool's category (empty when there is none)
                    // with the committed index, and a second value of -1 means no style is chosen.
                    selectedPair = viewModel.selectedTool?.category.orEmpty() to pendingIndex
                }

                // A null result path leaves the preview untouched.
                state.resultImagePath?.let { path ->
                    activity.binding.imgPreview.loadSizeReady(path) { width, height ->
                        activity.onPreviewSizeReady(width, height)
                    }
                }

                if (activity.selectedPair.second != -1) {
                    activity.binding.txtTitleNone.setTextColor(activity.getColor(R.color.vsl_beauty_primary60))
                }
            }

            is Failed -> {
                activity.setLoadingVisible(false)
                activity.setNextEnabled(false)

                // A committed index is reselected; with none (-1), the adapter's highlight is
                // cleared instead.
                val lastSelectedIndex = activity.pendingIndex
                if (lastSelectedIndex != -1) {
                    activity.styleAdapter.selectPosition(lastSelectedIndex)
                } else {
                    if (activity.selectedPair.second == -1) {
                        activity.binding.txtTitleNone.setTextColor(activity.getColor(R.color.vsl_beauty_gray_dd))
                    }
                    // Clear the current selection of the style adapter
                    val adapter = activity.styleAdapter
                    val selected = adapter.selectedPosition
                    // Only the row that was highlighted is redrawn, and only when one was
                    // highlighted.
                    if (selected != -1) {
                        adapter.selectedPosition = -1
                        adapter.notifyItemChanged(selected)
                    }
                }
                s0_2.j(activity.binding.txtTitleFailed)

                // This is an exact message match, and a network failure returns here without
                // counting the failure or showing the dialog.
                if (s.message == "Network error occurred") return

                // Without a selected style there is nothing to regenerate, so handling stops here;
                // a missing style index becomes -1.
                val style = activity.viewModel.selectedStyle ?: return
                val index = activity.viewModel.selectedStyleIndex ?: -1
                val failedTimes = GlobalContext.get().get<FreemiumManager>().failedTimes()

                if (activity.viewModel.isHairStyle) {
                    // The dialog appears only while failedTimes is at or below the stored hair
                    // failure count. For example, failedTimes 3 against a stored 1 raises the
                    // stored count to 2 and shows no dialog, while 3 against 3 shows it.
                    if (failedTimes > activity.appPrefs.countNumberHairFailure) {
                        activity.appPrefs.incCountNumberHairFailure()
                    } else {
                        activity.showContentDialog(
                            ElnoNexErrorType.SERVICE_ERROR,
                            { activity.onDialogDismiss() },
                            { activity.onDialogReport() },
                            { activity.regenerate(index, style) },
                            { activity.onDialogCancel() },
                            false
                        )
                    }
                } else {
                    // Applies the same rule as the hair branch, using the outfit failure count.
                    if (failedTimes > activity.appPrefs.countNumberOutfitFailure) {
                        activity.appPrefs.incCountNumberOutfitFailure()
                    } else {
                        activity.showContentDialog(
                            ElnoNexErrorType.SERVICE_ERROR,
                            { activity.onDialogDismiss() },
                            { activity.onDialogReport() },
                            { activity.regenerate(index, style) },
                            { activity.onDialogCancel() },
                            false
                        )
                    }
                }
            }

            else -> {
                activity.setLoadingVisible(false)
                activity.setNextEnabled(false)

                // Each such state starts another collection of clothesFlow in the activity's
                // lifecycleScope and passes every emission to refreshClothes.
                activity.viewModel.clothesFlow
                    .onEach { activity.refreshClothes(it) }
                    .launchIn(activity.lifecycleScope)
            }
        }
    }
}
