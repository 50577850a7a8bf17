/*
 * Maps each ElnoNexEvent onto the VslElnoNexActivity's screen. On success it restores the preview
 * controls and commits the chosen style. On error it hides loading, resyncs the selection and
 * picks a failure message or dialog. The failure count is kept in AdFlagPrefs under
 * count_art_premium_number_gen_failure and persists across calls, so repeated errors escalate to
 * the service error dialog.
 */
package app.elnonex

import androidx.datastore.preferences.protobuf.s0_2
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity
import com.facebook.appevents.j_2
import java.lang.ref.WeakReference
import prefs.AdFlagPrefs

class ElnoNexStateHandler(
    private val activity: VslElnoNexActivity
) {

    fun handle(state: ElnoNexEvent) {
        when (state) {

            is ElnoNexLoadingEvent.Loading -> {
                // Loading passes true to both setters, while every other branch passes false to
                // both.
                activity.setLoadingVisible(true)
                activity.setInteractionEnabled(true)
            }

            is Success -> {

                val imgPreview = activity.binding.imgPreview

                imgPreview.setIconReportAlpha(1f)
                imgPreview.setEnableCompare(true)

                imgPreview.setEnableReport(true)

                imgPreview.setReportIconAlphaReduce(false)
                // Both flags are reset so the view model no longer reports a run or a reward as
                // pending.
                activity.viewModel.isLoading = false
                activity.viewModel.isRewardPending = false
                // Pairs the style name, or an empty string when it is null, with the current
                // index.
                activity.selectedPair = Pair(activity.viewModel.selectedStyleName.orEmpty(), activity.selectedIndex)

                activity.setLoadingVisible(false)
                activity.setInteractionEnabled(false)

                activity.styleAdapter.selectStyle(activity.selectedIndex)
                activity.updateTitleColor()

                // The WeakReference lets the activity be collected even if the view model keeps
                // the reference.
                activity.viewModel.onGenerateSucceed(WeakReference(activity))
            }

            is Error -> {
                activity.setLoadingVisible(false)
                activity.setInteractionEnabled(false)

                // The selection is resynced before either failure path runs.
                activity.syncSelection()

                // When this check is false, the failure is logged with reason
                // no_internet_connection and the network text is shown, without touching the
                // failure counter.
                if (!j_2.l()) {
                    ElnoNexViewModel.logGenerateResult(
                        status = "failed",
                        reason = "no_internet_connection",
                        styleName = activity.viewModel.selectedStyle?.name
                    )

                    s0_2.j(activity.binding.txtTitleNetworkFailed)

                } else {
                    val prefs: AdFlagPrefs = activity.viewModel.pref
                    val numberFailures =
                        prefs.prefs.getInt("count_art_premium_number_gen_failure", 0)
                    // Show the service error dialog once the failure limit is reached
                    if (numberFailures > prefs.getGenFailureLimit() - 1) {
                        // The test means count >= limit. With a limit of 3, counts 0, 1 and 2 are
                        // incremented and show the generic failure text. From count 3 on, the
                        // dialog appears and the count stops growing. Cancel calls
                        // ElnoNexUtils.openContact, while OK and dismiss do nothing.
                        activity.showContentDialog(
                            type = ElnoNexErrorType.SERVICE_ERROR,
                            onClickOk = { },
                            onClickCancel = { ElnoNexUtils.openContact(activity) },
                            onDismiss = { },
                            false
                        )
                    } else {
                        val sharePref = prefs.prefs
                        // apply updates the in-memory value at once and writes it to disk
                        // asynchronously.
                        sharePref.edit()
                            .putInt(
                                "count_art_premium_number_gen_failure",
                                sharePref.getInt("count_art_premium_number_gen_failure", 0) + 1
                            )
                            .apply()
                        s0_2.j(activity.binding.txtTitleFailed)
                    }
                }
            }

            else -> {
                activity.setLoadingVisible(false)
                activity.setInteractionEnabled(false)
            }
        }
    }
}
