package app.beautify3

import com.elrino.beauty_full.R
import com.facebook.appevents.j_2
import kotlinx.coroutines.flow.update

class FlagMessageHandler(
    private val activity: BeautifyEditActivity
) {
    fun handle(showMessage: Boolean) = with(activity) {
        // False means there is nothing to show; true shows the message once.
        if (showMessage) {
            val msg = getString(R.string.beauty_report_msg)
            j_2.r(this, msg)
            // isReported stays true, so the same image is not reported again; a new generation
            // sets it back to false.
            viewModel.reportStateFlow.update { i -> i.copy(isOpenReportScreen = null) }
        }
    }
}
